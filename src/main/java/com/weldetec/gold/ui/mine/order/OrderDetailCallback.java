/*
 * Handles the order-detail HTTP response for OrderDetailActivity. It parses the order into the
 * activity's orderBean and asks the activity to fill its views.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  HTTP 请求回调
 */

class OrderDetailCallback extends HttpCallback {

    final OrderDetailActivity owner;

    OrderDetailCallback(OrderDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // A connection failure still calls fillData and then closes the dialog.
        owner.fillData();
        owner.dismiss();
    }

    @Override
    public void onStart() {
        // Requests no progress display for this call.
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String content) {
        // initData must run first because it fills code, data and description.
        initData(content);
        if ("000000".equals(this.code)) {
            try {
                JSONObject jobject = new JSONObject(this.data);
                // The order detail is read from the "list" field of data.
                owner.orderBean = BeanParser.getInstance().analyOrderDetail(jobject.getString("list"));
                owner.fillData();
            } catch (JSONException e) {
                // A malformed body throws before orderBean is assigned, so fillData runs without a
                // new order and the dialog is closed.
                e.printStackTrace();
                owner.fillData();
                owner.dismiss();
            }
        } else {
            // For any other code, the server's description is shown as a toast and the dialog is
            // closed without filling the views.
            ToastUtils.getInstant().show(owner.getApplicationContext(), this.description);
            owner.dismiss();
        }

    }
}
