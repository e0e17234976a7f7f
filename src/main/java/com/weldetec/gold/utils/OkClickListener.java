/*
 * OK handler for a confirm dialog that calls onOkClick on an optional DialogClickListener and then
 * dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认框事件监听
 */
final class OkClickListener implements View.OnClickListener {
	
	/**
	 * 对话框确定点击接口
	 */
	final DialogClickListener listener;
	/**
	 * 公用对话框
	 */
	final AlertDialog dialog;
	
	OkClickListener(DialogClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 具体执行
	 */
	@Override
	public void onClick(View v) {
		// A null listener is allowed, and the dialog still closes.
		if (listener != null) {
			listener.onOkClick();
		}
		dialog.dismiss();
	}

}
