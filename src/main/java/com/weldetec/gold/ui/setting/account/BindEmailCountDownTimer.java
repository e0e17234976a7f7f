/*
 * Drives sendCodeButton on BindEmailActivity during the resend wait. Each tick disables it, grays
 * it and shows the whole seconds left. onFinish restores the send-code label, clickability and
 * blue background.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class BindEmailCountDownTimer extends CountDownTimer {

	final BindEmailActivity activity;

	public BindEmailCountDownTimer(BindEmailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.find_login_send_code));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.blue_btn_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// Integer division drops the fraction, so 42,700 ms left shows as 42秒后重试.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 +"秒后重试");
		activity.sendCodeButton.setBackgroundResource(R.drawable.gray_btn_radio_shape);
	}
}
