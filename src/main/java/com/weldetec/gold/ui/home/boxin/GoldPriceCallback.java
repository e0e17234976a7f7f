/*
 * Handles the gold-price response for BoxInActivity without showing progress. On code "000000" it
 * stores singleResult.newPrice as the activity's bidPrice. Connection and other failures are
 * ignored, so bidPrice keeps its last value.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GoldPriceCallback extends HttpCallback {

    final BoxInActivity activity;

    GoldPriceCallback(BoxInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String response) {
        // code and data, inherited from HttpCallback, are read after initData(response).
        initData(response);
        if ("000000".equals(code)) {
            JSONObject priceInfo;
            String nowPrice = "0";
            try {
                priceInfo = new JSONObject(data);
                nowPrice = priceInfo.getJSONObject("singleResult").getString("newPrice");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON error or an empty newPrice leaves "0", so bidPrice becomes 0.0; "385.2"
            // becomes 385.2.
            String value = StringUtils.isEmptyOrNull(nowPrice) ? "0" : nowPrice;
            activity.bidPrice = Double.valueOf(value);
        }
    }
}
