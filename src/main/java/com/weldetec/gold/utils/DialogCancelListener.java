/*
 * Cancel handler for a text-input dialog that notifies the EditTextDialogListener, if one was
 * given, and then dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 弹出对话框取消按钮事件监听
 */
final class DialogCancelListener implements View.OnClickListener {
	
	/**
	 * 输入框点击事件
	 */
	final EditTextDialogListener listener;
	/**
	 * 对话框对象
	 */
	final AlertDialog dialog;
	
	DialogCancelListener(EditTextDialogListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 具体执行
	 */
	@Override
	public void onClick(View v) {
		// A null listener is skipped, and the dialog closes either way.
		if (listener != null) {
			listener.onCancelClick();
		}
		dialog.dismiss();
	}

}
