/*
 * Click handler that opens ChangeBindEmailActivity, using the BindEmailActivity passed at
 * construction as both the Intent's context and its launcher.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;
import android.view.View;

class BindEmailChangeListener implements View.OnClickListener {

	final BindEmailActivity activity;

	BindEmailChangeListener(BindEmailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ChangeBindEmailActivity.class);
		activity.startActivity(intent);
	};
}
