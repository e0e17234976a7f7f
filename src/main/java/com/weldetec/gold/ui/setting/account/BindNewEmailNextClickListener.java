/*
 * Forwards a click on the change-email page's next control to
 * BindNewEmailActivity.submitVerifyCode.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class BindNewEmailNextClickListener implements View.OnClickListener {

	final BindNewEmailActivity activity;

	BindNewEmailNextClickListener(BindNewEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitVerifyCode();
	}
}
