/*
 * Click handler that calls submitChange on the ChangeTradPassActivity it was built with, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeTradPassSendCodeListener implements View.OnClickListener {

	final ChangeTradPassActivity activity;
	
	ChangeTradPassSendCodeListener(ChangeTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitChange();
	}
}
