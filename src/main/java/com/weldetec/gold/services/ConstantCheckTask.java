/*
 * Timer tick for the constant poll: it calls refreshConstants while running is true, then cancels
 * the service's timer.
 */
package com.weldetec.gold.services;

import java.util.TimerTask;

class ConstantCheckTask extends TimerTask {
	
	final ConstantBinder binder;

	ConstantCheckTask(ConstantBinder binder) {
		this.binder = binder;
	}

	@Override
	public void run() {
		if (binder.service.running)
			binder.service.refreshConstants();
		else
			binder.service.timer.cancel();
	}
}
