/*
 * Countdown that keeps ChangeBindEmailActivity's changeButton unclickable and grey while it shows
 * the seconds left. On finish it puts back the code label, the blue background and clickability.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class ChangeBindEmailCountDownTimer extends CountDownTimer {

	final ChangeBindEmailActivity activity;
	
	public ChangeBindEmailCountDownTimer(ChangeBindEmailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.changeButton.setText(activity.getString(R.string.code));
		activity.changeButton.setClickable(true);
		activity.changeButton.setBackgroundResource(R.drawable.btn_blue_selector_round);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Clickability is reset on every tick, so the button stays blocked for the whole
		// countdown.
		activity.changeButton.setClickable(false);
		activity.changeButton.setText((millisUntilFinished / 1000) + "秒后重试");
		activity.changeButton.setBackgroundResource(R.drawable.btn_gray2_round);
	}
}
