/*
 * Loads the goods list for GoldGoodsActivity. On the success code it replaces activity.goods with
 * the parsed "list" array, refreshes the adapter (which preselects the first item) and disables
 * the confirm button when nothing came back. Other codes toast the server description and dismiss;
 * connection failures are ignored and parse errors are only printed.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback extends HttpCallback {
    final GoldGoodsActivity activity;

    GoodsListCallback(GoldGoodsActivity goldGoodsActivity) {
        this.activity = goldGoodsActivity;
    }

    @Override
    public void onConnectFailure(DMException de) {

    }

    @Override
    public void onSuccess(String result) {
        initData(result);
        if ("000000".equals(code)) {
            try {
                JSONObject resultJson = new JSONObject(data);
                activity.goods = BeanParser.getInstance().analyGoods(resultJson.getString("list"));
                activity.adapter.updateAdapter(activity.goods);
                if (activity.goods.size() == 0) {
                    activity.confirmButton.setEnabled(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(activity.context, description);
            activity.dismiss();
        }
    }
}
