/*
 * Drives the "get code" button on the registration screen through a resend countdown. Each tick
 * disables the button, greys it and shows the remaining seconds. Finishing re-enables it and
 * restores its label and blue background.
 */
package com.weldetec.gold.ui.login;

import android.os.CountDownTimer;

import com.weldetec.gold.R;

class CodeCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    CodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Reads the package-private getCodeButton field of RegisterActivity directly, so that
        // field must stay visible within this package.
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(activity.getString(R.string.text_get_verify_code));
        activity.getCodeButton.setBackgroundResource(R.drawable.btn_blue_round_selector);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates toward zero, so 59,400 ms remaining shows 59 seconds.
        int interval = (int) (millisUntilFinished / 1000);
        activity.getCodeButton.setText(activity.getString(R.string.text_get_verify_count,
                interval));
        // Re-disabled on every tick, so the button stays unclickable for the whole countdown.
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setBackgroundResource(R.drawable.btn_gray_round_normal_bg);
    }
}
