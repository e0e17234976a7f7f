/*
 * Controls codeHintText on BindNewPhoneActivity during the resend wait. Each tick disables it,
 * grays it and shows the whole seconds left. onFinish restores the send-code text, clickability
 * and blue background.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class BindNewPhoneCountDownTimer extends CountDownTimer {

	final BindNewPhoneActivity activity;

	public BindNewPhoneCountDownTimer(BindNewPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.codeHintText.setText(activity.getString(R.string.find_login_send_code));
		activity.codeHintText.setClickable(true);
		activity.codeHintText.setBackgroundResource(R.drawable.blue_btn_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.codeHintText.setClickable(false);
		// Whole seconds come from integer division, so 30,999 ms left shows as 30秒后重试.
		activity.codeHintText.setText(millisUntilFinished / 1000 +"秒后重试");
		activity.codeHintText.setBackgroundResource(R.drawable.gray_btn_radio_shape);
	}
}
