/*
 * Reacts to broadcasts from the settings screens. A newly added card stores its number and reloads
 * the card list, so WithdrawActivity can auto-select it. A recovered trade password resets the
 * failure count, hides the error and captcha rows and clears the password field.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldetec.gold.utils.RequestParams;

class CardChangeReceiver extends BroadcastReceiver {
	final WithdrawActivity activity;

	CardChangeReceiver(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.weldetec.gold.ui.setting.add_bank_card".equals(action)) {
			activity.selectedCardNo = intent.getStringExtra("bankCardNo");
			activity.postRequest("https://www.server.example/platform/user/v1/bankBindingCardList", new RequestParams(), WithdrawActivity.REQUEST_BANK_LIST);
		}
		
		if ("com.weldetec.gold.ui.setting.find_trade_pwd_success".equals(action)) {
			activity.errorCount = 0;
			activity.errorLayout.setVisibility(View.GONE);
			activity.captchaContainer.setVisibility(View.GONE);
			activity.tradePwdEdit.setText("");
		}
	}
}
