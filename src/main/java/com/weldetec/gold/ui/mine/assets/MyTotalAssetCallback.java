/*
 * Handles the total-assets reply for MyTotalAssetActivity. On code "000000" it parses singleResult
 * into the activity's assets field and calls bindAssets. Any other code toasts the server
 * description and dismisses the activity's progress.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MyTotalAssetCallback extends HttpCallback {
    final MyTotalAssetActivity activity;

    MyTotalAssetCallback(MyTotalAssetActivity mMyTotalAssetActivity) {
        this.activity = mMyTotalAssetActivity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {
            JSONObject resJson;
            try {
                resJson = new JSONObject(data);
                activity.assets = BeanParser.getInstance()
                        .analyMyTotalAssets(
                                resJson.getString("singleResult"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // bindAssets runs even when parsing threw; in that case assets keeps whatever value it
            // held before.
            activity.bindAssets();
        } else {
            ToastUtils.getInstant().show(activity.context, description);
            activity.dismiss();
        }

    }
}
