/*
 * OK handler for a confirm dialog that calls onOkClick on its DialogClickListener and then
 * dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认框OK事件监听
 */
final class ConfirmOkListener implements View.OnClickListener {
	
	/**
	 * 对话框OK,Cancel接口
	 */
	final DialogClickListener listener;
	/**
	 * 对话框对象
	 */
	final AlertDialog dialog;
	
	ConfirmOkListener(DialogClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener must be non-null; the dialog closes after onOkClick returns.
		listener.onOkClick();
		dialog.dismiss();
	}

}
