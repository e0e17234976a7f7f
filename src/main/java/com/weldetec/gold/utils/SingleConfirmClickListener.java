/*
 * Confirm-button handler that runs ConfirmCallback.doConfirm, when a callback is present, and then
 * dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认框确认按钮点击DialogClick事件
 */
final class SingleConfirmClickListener implements View.OnClickListener {
	
	/**
	 * 对话框点击接口
	 */
	final ConfirmCallback listener;
	/**
	 * 公用对话框对象
	 */
	final AlertDialog dialog;
	
	SingleConfirmClickListener(ConfirmCallback listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null callback is allowed, and the dialog still closes.
		if (listener != null) {
			listener.doConfirm();
		}
		dialog.dismiss();
	}

}
