/*
 * Posts message 1 to the weight fragment's priceHandler, so the price refresh runs there and not
 * on the timer thread.
 */
package com.weldetec.gold.ui.home.buy;

import java.util.TimerTask;

class WeightPriceTask extends TimerTask {

	final BuyByWeightFragment fragment;

	WeightPriceTask(BuyByWeightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.priceHandler.sendEmptyMessage(1);
	}
}
