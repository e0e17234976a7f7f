/*
 * Handles the pre-order reply for the amount screen. On success it stores orderBookId, overwrites
 * the price, amount and weight views with the server's values, caches the returned available
 * balance and opens the confirm screen with the returned lock time; other codes toast the
 * description.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderBookCallback extends HttpCallback {

	final BuyByAmountFragment fragment;

	OrderBookCallback(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			// The pre-order id comes from the "singleResult" JSON string inside data. A
			// missing, empty or literal "null" id aborts with a toast.
			int goldPriceLockTime;
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONObject obj = new JSONObject(jsonObject.getString("singleResult"));
				fragment.orderBookId = obj.optString("orderBookId");
				if (fragment.orderBookId == null || "".equals(fragment.orderBookId)
						|| "null".equals(fragment.orderBookId)) {
					ToastUtils.getInstant().show(fragment.getActivity(), "预买订单生成失败");
					return;
				}
				fragment.orderBookReady = true;
				// The price is set first because the amount write fires AmountTextWatcher, which
				// recomputes the weight from that price before the server weight overwrites it.
				fragment.priceView.setText(obj.optString("price"));
				fragment.amountEdit.setText(obj.optString("amount"));
				fragment.weightView.setText(obj.optString("weight"));

				String availableAmount = obj.optString("availableAmount");
				// optInt yields 0 when goldPriceLockTime is missing or not a number.
				goldPriceLockTime = obj.optInt("goldPriceLockTime");
				// gotoConfirm compares the amount against this cached balance to choose type 1 or
				// 2.
				GoldApplication.getInstance().getUserLoginInfo().getAccountInfo()
						.setAvailableAmount(availableAmount);
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.getInstant().show(fragment.getActivity(), "预买订单生成失败");
				return;
			}
			fragment.gotoConfirm(goldPriceLockTime);
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), description);
		}
	}

	@Override
	public void onConnectFailure(DMException exception) {
	}
}
