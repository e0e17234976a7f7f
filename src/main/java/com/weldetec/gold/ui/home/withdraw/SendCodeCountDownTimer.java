/*
 * Countdown for WithdrawFragment's verification-code button. Each tick shows the seconds left and
 * keeps the button disabled and gray; when the countdown finishes, the button is enabled again
 * with its normal text and background.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class SendCodeCountDownTimer extends CountDownTimer {
    final WithdrawFragment fragment;

    SendCodeCountDownTimer(WithdrawFragment withdrawFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = withdrawFragment;
    }

    @Override
    public void onFinish() {
        this.fragment.verifyButton.setEnabled(true);
        this.fragment.verifyButton.setText(this.fragment.getString(R.string.get_code));
        this.fragment.verifyButton.setBackgroundResource(R.drawable.btn_common_selector);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows 59.
        int last = (int) (millisUntilFinished / 1000);
        this.fragment.verifyButton.setText(this.fragment.getString(R.string.code_last_time, last));
        this.fragment.verifyButton.setEnabled(false);
        this.fragment.verifyButton.setBackgroundResource(R.drawable.btn_gray);
    }
}
