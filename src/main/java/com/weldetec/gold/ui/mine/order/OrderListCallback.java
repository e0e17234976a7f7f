/*
 * Parses a paged order-list response for OrderListFragment2. Inside data, pageResult holds
 * hasNextPage and list. Both values are written to the fragment's hasMore and orders before
 * onOrdersLoaded reads them, so the assignments must come first.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    HTTP 请求回调
 */

class OrderListCallback extends HttpCallback {

    final OrderListFragment2 owner;

    OrderListCallback(OrderListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        owner.onLoadFailed();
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
                // pageResult is read in its string form and parsed again as its own object.
                JSONObject jo = new JSONObject(jsonArrayStr);
                owner.hasMore = jo.getBoolean("hasNextPage");
                jsonArrayStr = jo.getString("list");
                owner.orders = BeanParser.getInstance().analyOrderList(jsonArrayStr);
                owner.onOrdersLoaded();
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is handled like a failed request, so any pending pull indicator
                // is still closed.
                owner.onLoadFailed();
            }

        } else {
            // For any other code, the pending pull state is reset first and then the server's
            // description is shown.
            owner.onLoadFailed();
            ToastUtils.getInstant().show(owner.getActivity(), this.description);
        }
    }
}
