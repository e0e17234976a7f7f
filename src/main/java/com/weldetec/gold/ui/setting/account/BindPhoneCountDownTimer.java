/*
 * Countdown that locks BindPhoneActivity's verifyButton while it runs, showing the whole seconds
 * left on a grey background. When it finishes, it puts back the code label, the blue background
 * and clickability.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class BindPhoneCountDownTimer extends CountDownTimer {

	final BindPhoneActivity activity;
	
	public BindPhoneCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.verifyButton.setText(activity.getString(R.string.code));
		activity.verifyButton.setClickable(true);
		activity.verifyButton.setBackgroundResource(R.drawable.btn_blue_selector_round);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.verifyButton.setClickable(false);
		// Integer division drops the remainder, so 59999 ms left shows as 59.
		activity.verifyButton.setText((millisUntilFinished / 1000) + "秒后重试");
		activity.verifyButton.setBackgroundResource(R.drawable.btn_gray2_round);
	}
}
