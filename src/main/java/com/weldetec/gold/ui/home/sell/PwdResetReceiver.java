/*
 * After a trade password reset broadcast, clears the confirmation screen's password field and
 * hides its error and captcha rows so the user can try again.
 */
package com.weldetec.gold.ui.home.sell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class PwdResetReceiver extends BroadcastReceiver {
	
	final ConfirmSellActivity confirmActivity;
	PwdResetReceiver(ConfirmSellActivity confirmActivity){
		this.confirmActivity=confirmActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// ConfirmSellActivity registers this receiver for this action alone, and only this action
		// triggers the update.
		if ("com.weldetec.gold.ui.setting.find_trade_pwd_success".equals(action)) {
			updateUi();
		}
	}
	
	public void updateUi() {
		confirmActivity.errorLayout.setVisibility(View.GONE);
		confirmActivity.captchaLayout.setVisibility(View.GONE);
		confirmActivity.pwdEdit.setText("");
	}
	
}
