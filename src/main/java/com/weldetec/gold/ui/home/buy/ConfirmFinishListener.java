/*
 * Confirm action of the order time-out alert: finishes the confirm activity reached through the
 * countdown handler.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.ConfirmCallback;

class ConfirmFinishListener implements ConfirmCallback {

	final ConfirmCountdownHandler handler;

	ConfirmFinishListener(ConfirmCountdownHandler handler) {
		this.handler = handler;
	}

	@Override
	public void doConfirm() {
		handler.activity.finish();
	}
}
