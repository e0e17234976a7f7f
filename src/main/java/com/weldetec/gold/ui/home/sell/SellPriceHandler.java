/*
 * Handles only messages whose what is 1. It copies the cached gold price from shared preferences,
 * with a fallback default, into the sell screen's price view as a bare two-decimal number, which
 * updateFee later parses.
 */
package com.weldetec.gold.ui.home.sell;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.SharedPrefsHelper;

class SellPriceHandler extends Handler {
	
	final SellActivity sellActivity;
	SellPriceHandler(SellActivity sellActivity){
		this.sellActivity=sellActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String price = (String) SharedPrefsHelper.get(sellActivity,
					"goldPrice", "235.00");
			sellActivity.priceView.setText(NumberFormatUtils.formatStr2(price));
		}
	}
	
}
