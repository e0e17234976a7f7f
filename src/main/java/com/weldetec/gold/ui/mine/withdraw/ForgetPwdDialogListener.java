/*
 * Answers the non-cancelable password-lock dialog: OK opens trade password recovery, and cancel
 * finishes the withdraw screen. After a successful recovery, CardChangeReceiver clears the error
 * state.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.DialogClickListener;

class ForgetPwdDialogListener implements DialogClickListener {
	final WithdrawActivity activity;

	ForgetPwdDialogListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {
		activity.finish();
	}

	@Override
	public void onOkClick() {
		activity.startActivity(new Intent(activity, FindTradPassActivity.class));
	}
}
