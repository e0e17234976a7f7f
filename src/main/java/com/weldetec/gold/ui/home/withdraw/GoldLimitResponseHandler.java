/*
 * On success code "000000", takes the first singResult element and stores its "value" as the
 * fragment's minWeight. A JSON error or any other code shows the same toast and leaves minWeight
 * unchanged. Connection failures are ignored.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GoldLimitResponseHandler extends HttpCallback {
    final WithdrawFragment2 activity;

    GoldLimitResponseHandler(WithdrawFragment2 withdrawfragment2) {
        activity = withdrawfragment2;
    }

    public void onConnectFailure(DMException dmexception) {
    }

    public void onSuccess(String s) {
        initData(s);
        if ("000000".equals(code)) {
            try {
                // For example, {"singResult":[{"value":5.0}]} sets minWeight to 5.0, while an
                // empty array throws JSONException and takes the toast path.
                JSONObject jsonobject = (new JSONObject(data)).getJSONArray("singResult").getJSONObject(0);
                activity.minWeight = jsonobject.getDouble("value");
            } catch (JSONException jsonexception) {
                ToastUtils.getInstant().show(activity.getActivity(), "\u83B7\u53D6\u53EF\u63D0\u9EC4\u91D1\u514B\u6570\u9650\u5236\u5931\u8D25");
                jsonexception.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(activity.getActivity(), "\u83B7\u53D6\u53EF\u63D0\u9EC4\u91D1\u514B\u6570\u9650\u5236\u5931\u8D25");
        }
    }
}
