/*
 * Repeats the constant fetch every 20 minutes. Each message, whatever its content, calls
 * getAPPConstants and posts a new message 1,200,000 ms later.
 */
package com.weldetec.gold.services;

import android.os.Handler;
import android.os.Message;

class AppConstantHandler extends Handler {
	
	final APPConstantService service;

	AppConstantHandler(APPConstantService appConstantService) {
		service = appConstantService;
	}

	@Override
	public void handleMessage(Message msg) {
		service.getAPPConstants();
		service.handler.sendEmptyMessageDelayed(0, 20 * 60 * 1000l);
	}
}
