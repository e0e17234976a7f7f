/*
 * OK handler for the trade-password dialog that hands both the password field and the dialog to
 * the PasswordDialogListener.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

import com.weldetec.gold.widgets.TraderPWDEditText;

/**
 * 交易密码框OK事件 
 */
final class PasswordDialogOkListener implements View.OnClickListener {
	
	/**
	 * 弹出密码对话框点击事件监听
	 */
	final PasswordDialogListener listener;
	/**
	 * 密码输入框
	 */
	final TraderPWDEditText passwordEditText;
	/**
	 * 对话框对象
	 */
	final AlertDialog dialog;
	
	PasswordDialogOkListener(PasswordDialogListener listener, 
							TraderPWDEditText passwordEditText, AlertDialog dialog) {
		this.listener = listener;
		this.passwordEditText = passwordEditText;
		this.dialog = dialog;
	}

	/**
	 * 执行
	 */
	@Override
	public void onClick(View v) {
		// Unlike the other handlers, this one never dismisses the dialog itself. The listener
		// receives the dialog and decides when to close it, so with a null listener the dialog
		// stays open.
		if (listener != null) {
			listener.onOkClick(passwordEditText, dialog);
		}
	}

}
