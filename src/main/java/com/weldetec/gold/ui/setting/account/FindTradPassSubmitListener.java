/*
 * Click handler that calls verifyCode on the FindTradPassActivity it was built with, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class FindTradPassSubmitListener implements View.OnClickListener {

	final FindTradPassActivity activity;
	
	FindTradPassSubmitListener(FindTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.verifyCode();
	}
}
