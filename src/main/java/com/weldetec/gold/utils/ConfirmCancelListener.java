/*
 * Cancel handler for a confirm dialog that calls onCancelClick and then dismisses the dialog.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认框Cancel事件监听
 */
final class ConfirmCancelListener implements View.OnClickListener {
	
	/**
	 * 对话框接口类回掉监听事件
	 */
	final DialogClickListener listener;
	/**
	 * 对话框弹出对象
	 */
	final AlertDialog dialog;
	
	ConfirmCancelListener(DialogClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 具体执行
	 */
	@Override
	public void onClick(View v) {
		// There is no null check here, so the listener must be non-null.
		listener.onCancelClick();
		dialog.dismiss();
	}

}
