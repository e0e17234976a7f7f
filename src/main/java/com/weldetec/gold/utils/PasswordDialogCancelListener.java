/*
 * Cancel handler for the trade-password dialog that notifies an optional PasswordDialogListener
 * and then dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 交易密码框cancel按钮监听事件
 */
final class PasswordDialogCancelListener implements View.OnClickListener {
	
	/**
	 * CancelClick回掉接口监听
	 */
	final PasswordDialogListener listener;
	
	/**
	 * 弹出对话框对象
	 */
	final AlertDialog dialog;
	
	PasswordDialogCancelListener(PasswordDialogListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 实现onCancelClick接口并将对话框消失
	 */
	@Override
	public void onClick(View v) {
		// A null listener is skipped; the dialog is dismissed in every case.
		if (listener != null) {
			listener.onCancelClick();
		}
		dialog.dismiss();
	}

}
