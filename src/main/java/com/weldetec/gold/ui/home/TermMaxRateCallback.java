/*
 * Fills TermMaxRateFragment's rate text from the yearRate field of a successful reply and ignores
 * any other reply code.
 */
package com.weldetec.gold.ui.home;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.NumberFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TermMaxRateCallback extends HttpCallback {
    final TermMaxRateFragment fragment;

    TermMaxRateCallback(TermMaxRateFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        if ("000000".equals(code)) {
            JSONObject data;
            try {
                data = new JSONObject(this.data);
                JSONObject singleResult = data
                        .getJSONObject("singleResult");
                double rate = singleResult.getDouble("yearRate");
                // Scaled by 100 before formatting; for example, a yearRate of 0.25 becomes "25.0"
                // before formatStr2.
                fragment.rateText.setText(NumberFormatUtils.formatStr2(rate * 100 + ""));

            } catch (JSONException e) {
                // A malformed reply only prints a stack trace, and the shown rate stays as it was.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onConnectFailure(DMException t) {

    }
}
