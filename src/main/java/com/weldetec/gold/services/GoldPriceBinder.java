/*
 * Binder that schedules gold price polling on the service. Each start call runs a PollTask at once
 * and then every 60 seconds on a new Timer.
 */
package com.weldetec.gold.services;

import android.os.Binder;

import java.util.Timer;

public class GoldPriceBinder extends Binder {
	final GoldPriceService priceService;

	public GoldPriceBinder(GoldPriceService goldPriceService) {
		this.priceService = goldPriceService;
	}

	/**
	 * 开始任务
	 */
	public void start() {
		/* 任务开始调度的延迟 */
		long delay = 0;
		/** 时间间隔 60*1000 */
		long intevalPeriod = 60 * 1000;
		/* 调度任务 */
		if (this.priceService.timer != null) {
			// The earlier Timer is cancelled first, so repeated start calls do not leave several
			// timers polling at the same time.
			this.priceService.timer.cancel();
		}
		this.priceService.timer = new Timer();
		PollTask task = new PollTask(this);
		this.priceService.timer.schedule(task, delay, intevalPeriod);
	}
}
