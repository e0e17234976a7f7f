/*
 * Click handler that passes any click straight to submitVerifyCode on the BindEmailActivity passed
 * at construction.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class BindEmailSubmitListener implements View.OnClickListener {

	final BindEmailActivity activity;
	
	BindEmailSubmitListener(BindEmailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitVerifyCode();
	}

}
