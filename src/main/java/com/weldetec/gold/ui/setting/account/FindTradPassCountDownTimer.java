/*
 * Countdown that keeps FindTradPassActivity's sendCodeView unclickable and grey while showing the
 * whole seconds left. On finish it puts back the code label, the blue background and clickability.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class FindTradPassCountDownTimer extends CountDownTimer {

	final FindTradPassActivity activity;
	
	public FindTradPassCountDownTimer(FindTradPassActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeView.setText(activity.getString(R.string.code));
		activity.sendCodeView.setClickable(true);
		activity.sendCodeView.setBackgroundResource(R.drawable.btn_blue_selector_round);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Set on every tick, so the view stays locked from the first tick until onFinish.
		activity.sendCodeView.setClickable(false);
		activity.sendCodeView.setText((millisUntilFinished / 1000) + "秒后重试");
		activity.sendCodeView.setBackgroundResource(R.drawable.btn_gray2_round);
	}
}
