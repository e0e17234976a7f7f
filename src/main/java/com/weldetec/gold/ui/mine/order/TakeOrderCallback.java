/*
 * Parses the paged order-list response for TakeOrderFragment. Inside data, pageResult holds
 * hasNextPage and list, which become the fragment's hasMore and orders before onOrdersLoaded runs.
 * The success path leaves closing the dialog to onOrdersLoaded's delayed task, while every failure
 * path closes it at once.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   HTTP 请求回调
 */

class TakeOrderCallback extends HttpCallback {

    final TakeOrderFragment owner;

    TakeOrderCallback(TakeOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // onLoadFailed only resets the pull state; dismiss closes the dialog that loadOrders
        // showed.
        owner.onLoadFailed();
        owner.dismiss();
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String content) {
        // initData must run first because it fills code, data and description.
        initData(content);

        if ("000000".equals(this.code)) {
            try {
                JSONObject jsonObject = new JSONObject(this.data);
                String jsonArrayStr = jsonObject.getString("pageResult");
                // pageResult is parsed again from its string form as its own object.
                JSONObject jo = new JSONObject(jsonArrayStr);
                owner.hasMore = jo.getBoolean("hasNextPage");
                jsonArrayStr = jo.getString("list");
                owner.orders = BeanParser.getInstance().analyOrderList(jsonArrayStr);
                owner.onOrdersLoaded();
            } catch (JSONException e) {
                // A malformed body closes both the pull indicators and the dialog.
                owner.onLoadFailed();
                owner.dismiss();
                e.printStackTrace();
            }

        } else {

            owner.onLoadFailed();
            // The toast is shown after the pull state has been reset.
            ToastUtils.getInstant().show(owner.getActivity(), this.description);
            owner.dismiss();
        }
    }
}
