/*
 * Click handler that calls submitReset on the ResetLoginPassActivity it was built with, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ResetLoginPassSubmitListener implements View.OnClickListener {

	final ResetLoginPassActivity activity;
	
	ResetLoginPassSubmitListener(ResetLoginPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitReset();
	}
}
