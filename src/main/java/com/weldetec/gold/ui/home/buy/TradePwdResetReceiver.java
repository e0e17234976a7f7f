/*
 * On the find_trade_pwd_success broadcast, resets the confirm screen's password entry: the error
 * count goes to 0, the input panel and captcha are hidden, the loading view is shown and the typed
 * password is cleared. Other actions are ignored.
 */
package com.weldetec.gold.ui.home.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class TradePwdResetReceiver extends BroadcastReceiver {

	final BuyGoldConfirmActivity activity;

	TradePwdResetReceiver(BuyGoldConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.weldetec.gold.ui.setting.find_trade_pwd_success".equals(intent.getAction())) {
			updateUi();
		}
	}

	public void updateUi() {
		activity.errorCount = 0;
		activity.inputPanel.setVisibility(View.GONE);
		activity.captchaLayout.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.dealPasswordInput.setText("");
	}
}
