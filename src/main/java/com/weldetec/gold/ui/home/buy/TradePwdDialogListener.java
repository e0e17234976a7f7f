/*
 * Buttons of a trade-password dialog for BuyGoldConfirmActivity: cancel closes the BuyGoldActivity
 * tracked by AppManager and then the confirm activity, while OK opens FindTradPassActivity and
 * leaves the confirm screen open.
 */
package com.weldetec.gold.ui.home.buy;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class TradePwdDialogListener implements DialogClickListener {

	final BuyGoldConfirmActivity activity;

	TradePwdDialogListener(BuyGoldConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {
		AppManager.getAppManager().finishActivity(BuyGoldActivity.class);
		activity.finish();
	}

	@Override
	public void onOkClick() {
		activity.startActivity(new Intent(activity, FindTradPassActivity.class));
	}
}
