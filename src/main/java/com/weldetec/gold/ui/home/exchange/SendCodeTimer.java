/*
 * Counts down after a verification code is sent, keeping the activity's send button disabled and
 * grey with the remaining seconds shown. When it finishes, it restores the button's normal text
 * and background and enables it again.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class SendCodeTimer extends CountDownTimer {
	final BaseExchangeActivity exchange;

	SendCodeTimer(BaseExchangeActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		exchange = activity;
	}

	@Override
	public void onFinish() {
		exchange.sendCodeButton.setEnabled(true);
		exchange.sendCodeButton.setText(exchange.getString(R.string.send_code));
		exchange.sendCodeButton.setBackgroundResource(R.drawable.shape_bg_btn);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms shows 59.
		int remainingSeconds = (int) (millisUntilFinished / 1000);
		exchange.sendCodeButton.setText(exchange.getString(
				R.string.send_code_wait_format, remainingSeconds));
		exchange.sendCodeButton.setEnabled(false);
		exchange.sendCodeButton.setBackgroundResource(R.drawable.shape_bg_btn_grey);
	}
}
