/*
 * Click handler that calls onBackToHome on its NavigationListener and then closes the dialog it
 * was created with.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

import com.weldetec.gold.callback.NavigationListener;

/**
 * 返回首页OK事件
 */
final class BackHomeOkListener implements View.OnClickListener {
	
	/**
	 * 返回首页导航事件监听接口
	 */
	final NavigationListener listener;
	/**
	 * 对话框对象
	 */
	final AlertDialog dialog;
	
	BackHomeOkListener(NavigationListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 执行
	 */
	@Override
	public void onClick(View v) {
		// The listener must not be null; the dialog is dismissed only after navigation has been
		// requested.
		listener.onBackToHome();
		dialog.dismiss();
	}

}
