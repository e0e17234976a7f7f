/*
 * Timer task that asks the binder's price service to fetch the gold price on each tick of the
 * Timer.
 */
package com.weldetec.gold.services;

import java.util.TimerTask;

class PollTask extends TimerTask {
	final GoldPriceBinder binder;

	PollTask(GoldPriceBinder binder) {
		this.binder = binder;
	}

	@Override
	public void run() {
		/* 定时任务：在Timer线程中获取金价 */
		this.binder.priceService.getGoldPrice();
	}
}
