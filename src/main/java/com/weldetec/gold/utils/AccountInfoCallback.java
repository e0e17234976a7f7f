/*
 * Refreshes the cached account details in the background: when initData yields code "000000", the
 * "singleResult" string inside the data JSON is parsed into an AccountInfo and stored on the
 * application's UserLoginInfo.
 */
package com.weldetec.gold.utils;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.api.BeanParser;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountInfoCallback extends HttpCallback {
    @Override
    public void onConnectFailure(DMException ex) {
    }

    AccountInfoCallback() {
    }

    @Override
    public void onStart() {
        // No progress indicator is shown for this refresh.
        setShowProgress(false);
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onSuccess(String data) {
        initData(data);
        if ("000000".equals(this.code)) {
            try {
                JSONObject single = new JSONObject(this.data);
                UserLoginInfo.AccountInfo accountInfo = BeanParser.getInstance().analyAccountInfo(single.getString("singleResult"));
                GoldApplication.getInstance().getUserLoginInfo().setAccountInfo(accountInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
