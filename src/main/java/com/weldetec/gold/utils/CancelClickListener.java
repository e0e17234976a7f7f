/*
 * Cancel-button handler for a confirm dialog that notifies an optional DialogClickListener and
 * then dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认框Cancel点击监听
 */
final class CancelClickListener implements View.OnClickListener {
	
	/**
	 * 对话框点击事件接口
	 */
	final DialogClickListener listener;
	/**
	 * 公用对话框
	 */
	final AlertDialog dialog;
	
	CancelClickListener(DialogClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 执行
	 */
	@Override
	public void onClick(View v) {
		// A null listener is allowed, and the dialog still closes.
		if (listener != null) {
			listener.onCancelClick();
		}
		dialog.dismiss();
	}

}
