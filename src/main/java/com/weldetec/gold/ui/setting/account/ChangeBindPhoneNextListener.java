/*
 * Click handler that calls sendCode on the ChangeBindPhoneActivity it was built with, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeBindPhoneNextListener implements View.OnClickListener {

	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneNextListener(ChangeBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendCode();
	}
}
