/*
 * Handles the total-assets response for AssetsTabFragment. On code 000000 it parses singleResult
 * into the fragment's assets bean and calls showTotalAssets. Otherwise it toasts the server's
 * description and calls dismiss. Connection failures are ignored.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TotalAssetsCallback extends HttpCallback {

	final AssetsTabFragment fragment;

	TotalAssetsCallback(AssetsTabFragment fragmentRef) {
		fragment = fragmentRef;
	}

	@Override
	public void onSuccess(String json) {
		initData(json);
		if ("000000".equals(code)) {
			try {
				JSONObject object = new JSONObject(data);
				String temp = object.getString("singleResult");
				fragment.assets = BeanParser.getInstance().analyMyTotalAssets(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragment.showTotalAssets();
		} else {
			ToastUtils.getInstant().show(fragment.getActivity(), description);
			fragment.dismiss();
		}
	}
	
	@Override
	public void onConnectFailure(DMException e){
		
	}
}
