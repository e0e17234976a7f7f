/*
 * Validates the entered sell weight. If the weight passes, it books a pre-sell order by posting
 * the weight, without its gram suffix, through SellActivity.postRequest as request type 5.
 */
package com.weldetec.gold.ui.home.sell;

import android.view.View;

import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

class SubmitSellClickListener implements View.OnClickListener {
	
	final SellActivity sellActivity;
	SubmitSellClickListener(SellActivity sellActivity){
		this.sellActivity=sellActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Checks run in order: empty text, not a number once the suffix is removed, then below
		// minSaleGold. The first two failures show the same toast.
		if (sellActivity.weightInput.getText().toString().trim().length() == 0) {
			ToastUtils.getInstant().show(sellActivity, "请输入卖出克数");
		} else if (!isNumber(sellActivity.weightInput.getText().toString().trim().replace("克", ""))) {
			ToastUtils.getInstant().show(sellActivity, "请输入卖出克数");
		} else if (Double.parseDouble(sellActivity.weightInput.getText().toString().trim().replace("克", "")) < sellActivity.minSaleGold) {
			ToastUtils.getInstant().show(sellActivity, "最小卖金克重为：" + sellActivity.minSaleGold + "克");
		} else {
			RequestParams params = new RequestParams();
			params.put("weight", sellActivity.weightInput
					.getText().toString().trim().replace("克", ""));
			sellActivity.postRequest("https://www.platform.example/platform/orderBook/v1/bookSale/insert", params,
					5);
		}
	}

	/**
	 * Accepts any string that Double.parseDouble accepts, including forms such as "1e2".
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
