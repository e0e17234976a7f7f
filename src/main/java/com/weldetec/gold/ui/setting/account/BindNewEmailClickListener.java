/*
 * Forwards a click on the change-email page's send-code control to
 * BindNewEmailActivity.requestSendCode.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class BindNewEmailClickListener implements View.OnClickListener {

	final BindNewEmailActivity activity;

	BindNewEmailClickListener(BindNewEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSendCode();
	}
}
