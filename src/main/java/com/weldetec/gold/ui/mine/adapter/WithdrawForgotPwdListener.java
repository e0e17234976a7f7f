/*
 * Handles the buttons of the confirm dialog that WithdrawPwdListener.overMaxInput shows. OK starts
 * FindTradPassActivity from the order list adapter's context, reached through the parent chain,
 * and cancel finishes MyOrderActivity through AppManager.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Intent;

import com.weldetec.gold.ui.mine.order.MyOrderActivity;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class WithdrawForgotPwdListener implements DialogClickListener {
	
	final WithdrawPwdListener parent;

	WithdrawForgotPwdListener(WithdrawPwdListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCancelClick() {
		AppManager.getAppManager().finishActivity(MyOrderActivity.class);
	}

	@Override
	public void onOkClick() {
		parent.parent.owner.context.startActivity(new Intent(parent.parent.owner.context, FindTradPassActivity.class));
	}

}
