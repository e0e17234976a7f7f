/*
 * Handles one page of trading records for TradingRecordFragment. On code 000000 it reads
 * pageResult, stores the next-page flag and the parsed list in the fragment, and calls updateList.
 * A JSON error or any other code ends loading and calls dismiss. A connection failure only ends
 * loading.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TradingRecordCallback extends HttpCallback {

	final TradingRecordFragment fragment;

	TradingRecordCallback(TradingRecordFragment fragmentRef) {
		fragment = fragmentRef;
	}
	
	@Override
	public void onConnectFailure(DMException ex){
		fragment.finishLoading();
	}

	@Override
	public void onSuccess(String json) {
		initData(json);
		if ("000000".equals(code)) {
			try {
				JSONObject object = new JSONObject(data);
				String temp = object.getString("pageResult");
				JSONObject page = new JSONObject(temp);
				// hasMore is set first because both updateList and finishLoading pass it to the
				// list widget.
				fragment.hasMore = page.getBoolean("hasNextPage");
				temp = page.getString("list");
				fragment.records = BeanParser.getInstance().analyTradingRecord(temp);
				fragment.updateList();
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.finishLoading();
				fragment.dismiss();
			}
		} else {
			fragment.finishLoading();
			ToastUtils.getInstant().show(fragment.getActivity(), description);
			fragment.dismiss();
		}
	}
}
