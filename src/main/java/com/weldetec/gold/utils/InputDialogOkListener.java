/*
 * OK handler for a text-input dialog that passes the EditText to the listener so it can read the
 * entry, then dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * 输入对话框OK按钮监听事件
 */
final class InputDialogOkListener implements View.OnClickListener {
	
	/**
	 * 点击事件监听接口
	 */
	final EditTextDialogListener listener;
	/**
	 * 输入框
	 */
	final EditText editText;
	/**
	 * 输入对话框
	 */
	final AlertDialog dialog;
	
	InputDialogOkListener(EditTextDialogListener listener, EditText editText, AlertDialog dialog) {
		this.listener = listener;
		this.editText = editText;
		this.dialog = dialog;
	}

	/**
	 * 执行
	 */
	@Override
	public void onClick(View v) {
		// A null listener is skipped. The dialog is dismissed only after the listener has had the
		// chance to read the field.
		if (listener != null) {
			listener.onOkClick(editText);
		}
		dialog.dismiss();
	}

}
