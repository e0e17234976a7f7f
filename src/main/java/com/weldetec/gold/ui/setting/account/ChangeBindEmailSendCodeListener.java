/*
 * Click handler that calls submitVerifyCode on the ChangeBindEmailActivity it was built with,
 * whichever view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeBindEmailSendCodeListener  implements View.OnClickListener {

	final ChangeBindEmailActivity activity;
	
	ChangeBindEmailSendCodeListener(ChangeBindEmailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitVerifyCode();
	}
}
