/*
 * Drives the confirm screen's countdown: while active and seconds remain, it updates the display
 * and re-posts message 0 after 1000 ms; at zero it shows the time-out alert, whose confirm closes
 * the screen.
 */
package com.weldetec.gold.ui.home.buy;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;

class ConfirmCountdownHandler extends Handler {

	final BuyGoldConfirmActivity activity;

	ConfirmCountdownHandler(BuyGoldConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.active) {
			if (activity.countdownSeconds > 0) {
				activity.updateCountdown();
				activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				DialogUtils.alert(activity.context, activity.context.getString(R.string.orderitme_out), new ConfirmFinishListener(this));
			}
		}
	}
}
