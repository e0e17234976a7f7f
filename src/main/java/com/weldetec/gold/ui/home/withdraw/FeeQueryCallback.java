/*
 * Handles the withdrawal fee response for ConfirmWithdrawActivity without a progress display. On
 * the success code it copies the fee and the four buy/save amounts into the activity, shows the
 * formatted fee, marks feeLoaded and then calls fetchPostFee, so the postage step sees the fee
 * just stored. Connection failures, parse errors and non-success codes all dismiss and call
 * retryFeeRequest with "Fee", the tag FeeConfirmListener maps back to fetchFee.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeeQueryCallback extends HttpCallback {
    final ConfirmWithdrawActivity activity;

    FeeQueryCallback(ConfirmWithdrawActivity confirmWithdrawActivity) {
        this.activity = confirmWithdrawActivity;
    }

    @Override
    public void onConnectFailure(DMException de) {
        activity.dismiss();
        activity.retryFeeRequest("Fee");
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String result) {
        initData(result);
        if ("000000".equals(code)) {
            try {
                JSONObject resultJson = new JSONObject(data);
                String singResult = resultJson.getString("singleResult");
                // singleResult is itself a JSON string, so it is parsed a second time to reach the
                // fee fields.
                JSONObject resultJson2 = new JSONObject(singResult);
                String feeLiteral = resultJson2.getString("fee");
                // An empty fee string counts as zero; for example, "" gives 0.0 and "12.5" gives
                // 12.5.
                activity.fee = "".equals(feeLiteral) ? 0.0 : Double.parseDouble(feeLiteral);
                activity.minusBuy = resultJson2.getString("minusBuy");
                activity.minusSave = resultJson2.getString("minusSave");
                activity.remainBuy = resultJson2.getString("remainBuy");
                activity.remainSave = resultJson2.getString("remainSave");
                activity.processingFeeText.setText(String.format(activity.getString(R.string.withdraw_money_number), NumberFormatUtils.formatStr2(feeLiteral)));
                activity.feeLoaded = true;
                activity.fetchPostFee();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismiss();
                activity.retryFeeRequest("Fee");
            }
        } else {
            ToastUtils.getInstant().show(activity.context, description);
            activity.dismiss();
            activity.retryFeeRequest("Fee");
        }
    }
}
