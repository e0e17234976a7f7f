/*
 * Handles the postage response that FeeQueryCallback chains after the fee. On the success code it
 * stores postFee, shows it, adds it to the fee already stored on the activity to get totalAmount
 * for the tip text, marks postFeeLoaded and calls refreshBalanceState. Failures call
 * retryFeeRequest with "PostFee", which FeeConfirmListener maps to fetchPostFee, and every
 * onSuccess path ends by dismissing.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PostFeeCallback extends HttpCallback {
    final ConfirmWithdrawActivity activity;

    PostFeeCallback(ConfirmWithdrawActivity confirmWithdrawActivity) {
        this.activity = confirmWithdrawActivity;
    }

    @Override
    public void onConnectFailure(DMException de) {
        activity.dismiss();
        activity.retryFeeRequest("PostFee");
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
                JSONObject resultJson=new JSONObject(data);
                // Here singleResult is a plain number, unlike the nested object in the fee
                // response.
                activity.postFee=resultJson.getDouble("singleResult");
                activity.postageText.setText(String.format(activity.getString(R.string.withdraw_money_number),NumberFormatUtils.formatStr2(activity.postFee+"" )));
                activity.tipText = (TextView) activity.contentView.findViewById(R.id.tv_widthdraw_tip);
                // The fee must already be set; for example, a fee of 12.5 and postage of 20.0 give
                // a total of 32.5.
                activity.totalAmount = activity.fee + activity.postFee;
                activity.tipText.setText(String.format(activity.getString(R.string.withdraw_tip), activity.totalAmount));
                activity.postFeeLoaded = true;
                activity.refreshBalanceState();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismiss();
                activity.retryFeeRequest("PostFee");
            }
        } else {
            ToastUtils.getInstant().show(activity.context, description);
            activity.retryFeeRequest("PostFee");
        }
        activity.dismiss();
    }
}
