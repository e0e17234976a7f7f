/*
 * On message what 1, reloads the amount fragment's price label from the cached buyGoldPrice
 * preference, defaulting to 235.00; other messages are ignored, and the label is touched on the
 * handler's thread.
 */
package com.weldetec.gold.ui.home.buy;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.SharedPrefsHelper;

class AmountPriceHandler extends Handler {

	final BuyByAmountFragment fragment;

	AmountPriceHandler(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String cachePrice = (String) SharedPrefsHelper.get(fragment.getActivity(),
					"buyGoldPrice", "235.00");
			if (cachePrice != null) {
				fragment.priceView.setText(cachePrice);
			}
			break;
		}
	}
}
