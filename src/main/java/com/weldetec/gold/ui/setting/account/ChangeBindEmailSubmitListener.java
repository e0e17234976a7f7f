/*
 * Click handler that calls requestSendCode on the ChangeBindEmailActivity it was built with,
 * whichever view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeBindEmailSubmitListener implements View.OnClickListener {

	final ChangeBindEmailActivity activity;
	
	ChangeBindEmailSubmitListener(ChangeBindEmailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSendCode();
	}
}
