/*
 * Receives the constant-fetch reply for APPConstantService. Failures are ignored, which leaves
 * refreshConstants' throttled retry to ask again. On success, code and data are read after
 * initData and passed to saveConstants.
 */
package com.weldetec.gold.services;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class AppConstantCallback extends HttpCallback {
	
	final APPConstantService service;

	AppConstantCallback(APPConstantService appConstantService) {
		service = appConstantService;
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onFailure(Throwable t) {

	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		service.saveConstants(this.code, this.data);
	}
}
