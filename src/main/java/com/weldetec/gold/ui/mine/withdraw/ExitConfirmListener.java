/*
 * Closes the withdraw screen once the user confirms the withdrawal-success alert.
 */
package com.weldetec.gold.ui.mine.withdraw;

import com.weldetec.gold.utils.ConfirmCallback;

class ExitConfirmListener implements ConfirmCallback {
	final WithdrawActivity activity;

	ExitConfirmListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doConfirm() {
		activity.finish();
	}
}
