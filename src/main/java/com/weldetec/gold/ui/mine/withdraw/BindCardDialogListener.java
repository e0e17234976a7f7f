/*
 * Answers the no-bank-card dialog: OK opens the bind-card screen, and cancel leaves the withdraw
 * screen open with no card selected.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.content.Intent;

import com.weldetec.gold.ui.setting.BindBankCardActivity;
import com.weldetec.gold.utils.DialogClickListener;

class BindCardDialogListener implements DialogClickListener {
	final WithdrawActivity activity;

	BindCardDialogListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOkClick() {
		activity.startActivity(new Intent(activity, BindBankCardActivity.class));
	}
}
