/*
 * Stores the server's per-order minimum buy weight in BuyGoldActivity's static limit and marks it
 * loaded, or shows a toast when it is still not loaded.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MinBuyCallback extends HttpCallback {
    final BuyGoldActivity activity;

    MinBuyCallback(BuyGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onSuccess(String json) {
        initData(json);
        if ("000000".equals(code)) {
            try {
                JSONObject object = new JSONObject(data);
                JSONArray array = object.getJSONArray("singResult");
                // Only the first element of the singResult array is read, and its value field is
                // taken as a double.
                JSONObject singleResult = array.getJSONObject(0);
                double value = singleResult.getDouble("value");
                BuyGoldActivity.minBuyWeight = value;
                BuyGoldActivity.minBuyLoaded = true;
            } catch (JSONException e1) {
                Logger.e(BuyGoldActivity.class.getSimpleName(), "JSONException");
            }
        }
        // The check reads the static flag, so after an earlier successful load a later bad reply
        // shows no toast. Connection failures show none either.
        if (!BuyGoldActivity.minBuyLoaded) {
            ToastUtils.getInstant().show(activity.context, "单笔最小买金克数获取失败");
        }
    }
}
