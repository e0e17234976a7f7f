/*
 * Parses the boxed-gold summary and the first record page for BoxInGoldFragment and hands both
 * back to it. On code 000000 it copies three summary strings and the parsed record list into the
 * fragment, then calls updateView. A parsing error, any other code or a connection failure instead
 * ends the fragment's loading state.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONObject;

class BoxInGoldCallback extends HttpCallback {

	final BoxInGoldFragment fragment;

	BoxInGoldCallback(BoxInGoldFragment fragmentRef) {
		fragment = fragmentRef;
	}
	
	@Override
	public void onConnectFailure(DMException e){
		fragment.finishLoading();
	}

	@Override
	public void onSuccess(String json) {
		initData(json);
		if ("000000".equals(code)) {
			try {
				JSONObject object = new JSONObject(data);
				
				// data carries singleResult and pageResult as nested JSON strings, and each is
				// parsed a second time.
				String temp = object.getString("singleResult");
				JSONObject singleResultJson = new JSONObject(temp);
				fragment.termWeight = singleResultJson.getString("termWeight");
				fragment.waitAmount = singleResultJson.getString("waitAmount");
				fragment.totalAmount = singleResultJson.getString("totalAmount");
				
				temp = object.getString("pageResult");
				JSONObject page = new JSONObject(temp);
				temp = page.getString("list");
				fragment.records = BeanParser.getInstance().analyBoxInGold(temp);
				
				
				fragment.updateView();
			} catch (Exception e) {
				fragment.dismiss();
				fragment.finishLoading();
			}
		} else {
			fragment.finishLoading();
		}
	}
}
