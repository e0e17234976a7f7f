/*
 * Binder returned by APPConstantService. start stores a new Timer in the service and runs
 * ConstantCheckTask at once, then every 1000 ms.
 */
package com.weldetec.gold.services;

import android.os.Binder;

import java.util.Timer;

public class ConstantBinder extends Binder {

	final APPConstantService service;

	public ConstantBinder(APPConstantService appConstantService) {
		service = appConstantService;
	}

	public void start() {
		service.timer = new Timer();
		ConstantCheckTask task = new ConstantCheckTask(this);
		service.timer.schedule(task, 0, 1000);
	}
}
