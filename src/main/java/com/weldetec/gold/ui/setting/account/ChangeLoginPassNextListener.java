/*
 * Click handler that calls submitChange on the ChangeLoginPassActivity it was built with,
 * whichever view was clicked.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

class ChangeLoginPassNextListener  implements View.OnClickListener {

	final ChangeLoginPassActivity activity;
	
	ChangeLoginPassNextListener(ChangeLoginPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitChange();
	}
}
