/*
 * Handles the trade-password submission from ConfirmWithdrawActivity. On the success code it
 * refreshes account info and shows a non-cancelable alert whose confirm closes both withdraw
 * screens. The code 200006 carries an error count that the password field uses to update itself,
 * and other codes toast the server description.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TradePwdCallback extends HttpCallback {
    final ConfirmWithdrawActivity activity;

    TradePwdCallback(ConfirmWithdrawActivity confirmWithdrawActivity) {
        this.activity = confirmWithdrawActivity;
    }

    @Override
    public void onConnectFailure(DMException de) {
        activity.dismiss();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        // The submit button is re-enabled here and at the end of onSuccess so the user can try
        // again.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onSuccess(String result) {
        initData(result);
        if ("000000".equals(code)) {
            AppUtil.refreshAccountInfo();
            DialogUtils.alert(activity.context, activity.context.getString(R.string.title_withdraw_hint), activity.context.getString(R.string.common_i_know), new FinishWithdrawListener(this)).setCancelable(false);
        } else if ("200006".equals(code)) {
            try {
                JSONObject resultJson = new JSONObject(data);
                TPwdErrorBean errorBean = BeanParser.getInstance().analyTPwdError(resultJson.getString("singleResult"));
                // The error count arrives as a string and is parsed to int; for example, "2"
                // becomes 2.
                activity.passwordEditText.changeViewByCode(Integer.parseInt(errorBean.getErrorTimes()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(activity.context, description);
        }
        // This runs for every response code, so dialogs close and submit is usable again whatever
        // the outcome.
        activity.dismiss();
        activity.submitButton.setEnabled(true);
        activity.submitButton.setClickable(true);
    }
}
