/*
 * Click handler that tells the NavigationListener to go back to the home page and then dismisses
 * the dialog it was built for.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

import com.weldetec.gold.callback.NavigationListener;

/**
 * 导航事件OK事件
 */
final class BackHomeDialogOkListener implements View.OnClickListener {
	
	/**
	 * 导航监听接口
	 */
	final NavigationListener listener;
	/**
	 * 对话框对象
	 */
	final AlertDialog dialog;
	
	BackHomeDialogOkListener(NavigationListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// There is no null check, so a listener must be supplied.
		listener.onBackToHome();
		dialog.dismiss();
	}

}
