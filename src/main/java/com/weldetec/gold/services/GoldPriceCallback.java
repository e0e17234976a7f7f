/*
 * HTTP callback for the gold price request. It hides the progress indicator and ignores failures.
 * On success it parses the response and passes the resulting code and data to the service for
 * saving.
 */
package com.weldetec.gold.services;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class GoldPriceCallback extends HttpCallback {
	final GoldPriceService priceService;

	GoldPriceCallback(GoldPriceService goldPriceService) {
		this.priceService = goldPriceService;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onFailure(Throwable e) {

	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String json) {
		initData(json);
		priceService.saveGoldPrice(code, data);
	}
}
