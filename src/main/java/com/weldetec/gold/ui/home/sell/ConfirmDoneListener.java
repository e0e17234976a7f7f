/*
 * Callback for the alert shown when the confirm countdown runs out; confirming closes the
 * confirmation activity, which it reaches through the timer handler.
 */
package com.weldetec.gold.ui.home.sell;

import com.weldetec.gold.utils.ConfirmCallback;

class ConfirmDoneListener implements ConfirmCallback {
	
	final ConfirmTimerHandler timerHandler;
	ConfirmDoneListener(ConfirmTimerHandler timerHandler){
		this.timerHandler=timerHandler;
	}
	
	@Override
	public void doConfirm() {
		timerHandler.confirmActivity.finish();
	}
}
