/*
 * Countdown that shows the seconds left on ChangeBindPhoneActivity's sendCodeButton and keeps it
 * unclickable on a grey background. On finish it puts back the code label, the blue background and
 * clickability.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class ChangeBindPhoneCountDownTimer extends CountDownTimer {

	final ChangeBindPhoneActivity activity;
	public ChangeBindPhoneCountDownTimer(ChangeBindPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.code));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.btn_blue_selector_round);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Only whole seconds are shown: 4500 ms left displays as 4.
		activity.sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重试");
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setBackgroundResource(R.drawable.btn_gray2_round);
	}
}
