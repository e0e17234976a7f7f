/*
 * Loads a turnout order's detail into GoldTurnoutActivity. From the singleResult object it stores
 * the weight, the yearly rate as a percentage, the formatted finish amount and the amount, then
 * calls refreshTexts to show them. Only a code "000000" reply is used; other codes and connection
 * failures leave the activity as it was.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.NumberFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GoldTurnoutDetailCallback extends HttpCallback {
    final GoldTurnoutActivity activity;

    GoldTurnoutDetailCallback(GoldTurnoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {
            try {
                JSONObject jb = new JSONObject(data);
                JSONObject resJson = new JSONObject(jb.getString("singleResult"));

                activity.amountValue = resJson.getString("weight");
                // The rate is scaled to a percent before formatting: "0.05" parses to 0.05, times
                // 100 gives 5.0, and formatStr2 receives the string "5.0".
                activity.percentValue = NumberFormatUtils.formatStr2(Double.parseDouble(resJson.getString("outYearRate")) * 100 + "");
                activity.incomeValue = NumberFormatUtils.formatStr2(resJson.getString("finishAmount"));
                activity.totalValue = resJson.getString("amount");
                activity.refreshTexts();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
