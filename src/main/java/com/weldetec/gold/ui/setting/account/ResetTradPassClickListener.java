/*
 * On click, runs ResetTradPassActivity.checkInput and calls submitSetDealPwd2 only when the check
 * returns true, so a failed check stops the submit.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 重置交易密码事件类
 */
class ResetTradPassClickListener implements View.OnClickListener {

	final ResetTradPassActivity activity;

	ResetTradPassClickListener(ResetTradPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.checkInput()) {
			activity.submitSetDealPwd2();
		}
	}

}
