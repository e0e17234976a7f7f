/*
 * Reads the FIN_YEAR_RATE_DAYS response into BoxInActivity.yearRateDays. On code "000000" it takes
 * the integer "value" of the first element of the "singResult" array; for example, [{"value":360}]
 * gives 360.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class YearRateDaysCallback extends HttpCallback {

    final BoxInActivity activity;

    YearRateDaysCallback(BoxInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                JSONArray array = jsonObject.getJSONArray("singResult");
                // Only the first array element is read; an empty array throws JSONException, which
                // is caught below.
                jsonObject = array.getJSONObject(0);
                activity.yearRateDays = jsonObject.getInt("value");
            } catch (JSONException e) {
                // On any JSON error yearRateDays keeps its previous value, 0 if nothing was loaded
                // before.
                e.printStackTrace();
            }
        }
    }
}
