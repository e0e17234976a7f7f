/*
 * Click handler that calls submitBind on the ChangeBindPhoneActivity it was built with, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeBindPhoneSubmitListener implements View.OnClickListener {

	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneSubmitListener(ChangeBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitBind();
	}
}
