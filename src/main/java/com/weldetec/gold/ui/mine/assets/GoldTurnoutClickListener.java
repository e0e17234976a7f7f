/*
 * Submits a gold turnout when its view is clicked. It checks the trade password in the activity's
 * passwordInput. It then sends the order id, the MD5 of the trimmed password and the activity's
 * rate, weight, amount and finish amount through ApiClient, and GoldTurnoutCallback handles the
 * reply.
 */
package com.weldetec.gold.ui.mine.assets;

import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

class GoldTurnoutClickListener implements View.OnClickListener {
    final GoldTurnoutActivity activity;

    GoldTurnoutClickListener(GoldTurnoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty field only shows a toast. A non-empty one is sent only when isVerifyCodeRight
        // returns true; otherwise the click does nothing.
        if ("".equals(activity.passwordInput.getText().toString())) {
            ToastUtils.getInstant().show(activity.context, R.string.toast_empty_trade_pass);
        } else if (activity.passwordInput.isVerifyCodeRight()) {
            RequestParams params = new RequestParams();
            params.put("id", activity.orderId);
            params.put("dealPwd", AppUtil.getMD5(activity.passwordInput.getText().toString().trim()));
            // These are the values GoldTurnoutDetailCallback stored. outYearRate is therefore sent
            // as the rate already multiplied by 100 and formatted.
            params.put("outYearRate", activity.percentValue);
            params.put("weight", activity.amountValue);
            params.put("amount", activity.totalValue);
            params.put("finishAmount", activity.incomeValue);

            ApiClient.getInstance().turnOutTermGold(new GoldTurnoutCallback(this), params);
        }
    }
}
