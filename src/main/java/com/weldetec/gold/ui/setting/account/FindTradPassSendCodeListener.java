/*
 * Click handler that calls sendCode on the FindTradPassActivity it was built with, whichever view
 * was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class FindTradPassSendCodeListener implements View.OnClickListener {

	final FindTradPassActivity activity;
	
	FindTradPassSendCodeListener(FindTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendCode();
	}
}
