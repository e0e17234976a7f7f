/*
 * Drives the confirmation countdown. On each tick while the activity is active, it redraws the
 * remaining time and posts another tick one second later. Once countdownSeconds is no longer
 * positive, it stops posting and shows an alert whose confirm button closes the activity.
 */
package com.weldetec.gold.ui.home.sell;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;

class ConfirmTimerHandler extends Handler {
	
	final ConfirmSellActivity confirmActivity;
	ConfirmTimerHandler(ConfirmSellActivity confirmSellActivity){
		this.confirmActivity=confirmSellActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (!confirmActivity.active) {
			return;
		}
		// The value tested is the one computed on the previous tick, so the alert appears one tick
		// after the display reaches zero or below.
		if (confirmActivity.countdownSeconds > 0) {
			confirmActivity.updateCountdown();
			confirmActivity.timerHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			DialogUtils.alert(confirmActivity.context,
					confirmActivity.context.getString(R.string.message_confirm_sell),
					new ConfirmDoneListener(this));
		}
	}
}
