/*
 * Keeps the latest gold price in shared preferences. getGoldPrice posts to the price endpoint with
 * a GoldPriceCallback built from this service, and saveGoldPrice stores the prices from a reply.
 */
package com.weldetec.gold.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldPriceService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private GoldPriceBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new GoldPriceBinder(this);
	}

	// 保存最新金价
	protected void saveGoldPrice(String responseCode, String content) {

		// Something is written only for code 000000 with a singleResult object that holds
		// newPrice; otherwise the stored prices stay as they were.
		if ("000000".equals(responseCode)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.has("singleResult")) {
					jsonObject = jsonObject.getJSONObject("singleResult");
					if (jsonObject.has("newPrice")) {
						String price = jsonObject.getString("newPrice");
						SharedPrefsHelper.put(getApplicationContext(),
								"goldPrice", price);
						// optString does not throw when buyNewPrice is absent. Such a reply still
						// stores goldPrice and overwrites buyGoldPrice with optString's default.
						String buyNewPrice = jsonObject
								.optString("buyNewPrice");
						SharedPrefsHelper.put(getApplicationContext(),
								"buyGoldPrice", buyNewPrice);
					}
				}
			} catch (JSONException e) {
				Logger.e(GoldPriceService.this.getClass().getSimpleName(),
						"JSONException");
			}
		}
	}

	Timer timer;

	/** 获取实时金价 */
	public void getGoldPrice() {

		String url = "https://www.server.example/platform/treasury/goldPrice/v1/findUpToDateOfGoldPrice";
		HttpRequestUtil.getInstance().post(url, new GoldPriceCallback(this));
	}
}
