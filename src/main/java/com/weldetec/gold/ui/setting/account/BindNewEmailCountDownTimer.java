/*
 * Locks and relabels emailHintText on BindNewEmailActivity while a resend wait runs. Ticks show
 * the remaining whole seconds on a gray background. onFinish puts back the send-code text,
 * clickability and blue background.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class BindNewEmailCountDownTimer extends CountDownTimer {

	final BindNewEmailActivity activity;

	public BindNewEmailCountDownTimer(BindNewEmailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.emailHintText.setText(activity.getString(R.string.find_login_send_code));
		activity.emailHintText.setClickable(true);
		activity.emailHintText.setBackgroundResource(R.drawable.blue_btn_selector);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.emailHintText.setClickable(false);
		// For example, 9,500 ms left gives 9 after integer division and shows as 9秒后重试.
		activity.emailHintText.setText(millisUntilFinished / 1000 +"秒后重试");
		activity.emailHintText.setBackgroundResource(R.drawable.gray_btn_radio_shape);
	}
}
