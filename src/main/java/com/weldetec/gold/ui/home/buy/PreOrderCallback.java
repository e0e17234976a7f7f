/*
 * Handles the preorder reply for the weight page. On success it copies the order id, price, weight
 * and amount into the fragment, updates the cached available balance, and goes on to the
 * confirmation step with the price lock time.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PreOrderCallback extends HttpCallback {
    final BuyByWeightFragment fragment;

    PreOrderCallback(BuyByWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // 预买请求没反应
    }

    @Override
    public void onSuccess(String json) {
        // Always replaced before gotoConfirm, because both failure paths return first; optInt
        // turns a missing lock time into 0.
        int lockTime = -1;
        initData(json);
        if ("000000".equals(code)) {
            try {
                JSONObject object = new JSONObject(data);
                // singleResult is read as a string and then parsed as its own object.
                String result = object.getString("singleResult");
                JSONObject preTrade = new JSONObject(result);
                fragment.orderBookId = preTrade.optString("orderBookId");
                // A null id, an empty one, or the text "null" all count as failure, so no
                // confirmation opens without a real order id.
                if (fragment.orderBookId == null || "".equals(fragment.orderBookId)
                        || "null".equals(fragment.orderBookId)) {
                    // 预买订单生成失败
                    ToastUtils.getInstant().show(fragment.getActivity(), "预买订单生成失败");
                    return;
                } else {
                    fragment.priceView.setText(preTrade.optString("price"));
                    fragment.weightEdit.setText(preTrade.optString("weight"));
                    fragment.amountView.setText(preTrade.optString("amount"));
                    lockTime = preTrade.optInt("goldPriceLockTime");
                    String availableAmount = preTrade.optString("availableAmount");
                    // The balance is written into the shared login info, which the confirmation
                    // screen reads when it opens.
                    GoldApplication.getInstance().getUserLoginInfo().getAccountInfo()
                            .setAvailableAmount(availableAmount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.getInstant().show(fragment.getActivity(), "预买订单生成失败");
                return;
            }
            fragment.gotoConfirm(lockTime);
        } else {
            // Any other code shows the server's description text.
            ToastUtils.getInstant().show(fragment.getActivity(), description);
        }
    }
}
