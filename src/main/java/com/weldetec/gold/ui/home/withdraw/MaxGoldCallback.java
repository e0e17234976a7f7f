/*
 * Reads the gold take limit for WithdrawFragment: on the success code it takes "value" from the
 * first element of the "singResult" array and stores it in minTakeWeight. A non-success code or a
 * parse error, including an empty array, shows the same fixed failure toast and leaves
 * minTakeWeight unchanged. Connection failures are ignored.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MaxGoldCallback extends HttpCallback {
    final WithdrawFragment fragment;

    MaxGoldCallback(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public void onConnectFailure(DMException de) {
    }

    @Override
    public void onSuccess(String content) {
        initData(content);
        if ("000000".equals(code)) {
            try {
                JSONObject dataJson = new JSONObject(data);
                JSONObject jsonObject = dataJson.getJSONArray("singResult").getJSONObject(0);
                this.fragment.minTakeWeight = jsonObject.getDouble("value");
            } catch (JSONException e) {
                ToastUtils.getInstant().show(this.fragment.context, "获取可提黄金克数限制失败");
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(this.fragment.context, "获取可提黄金克数限制失败");
        }
    }
}
