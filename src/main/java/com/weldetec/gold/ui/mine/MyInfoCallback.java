/*
 * Receives the account-info reply that loadMyInfo requests and feeds it back into MineFragment. A
 * success code leads to parsing and bindMyInfo; any other code only closes the refresh indicator.
 */
package com.weldetec.gold.ui.mine;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class MyInfoCallback extends HttpCallback {

    final MineFragment fragment;

    MyInfoCallback(MineFragment f) {
        fragment = f;
    }

    @Override
    public void onFailure(Throwable error) {
        // The base class's failure handling runs only while a load is marked by needRefresh;
        // finishRefresh is called either way.
        if (fragment.needRefresh) {
            super.onFailure(error);
        }

        fragment.finishRefresh();
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String t) {

        initData(t);

        // code and data are read after initData(t). Only the "000000" code updates
        // myInfo.
        if ("000000".equals(code)) {

            JSONObject json;
            try {
                json = new JSONObject(data);
                // The "singleResult" field of data holds the record that BeanParser.analyMy turns
                // into myInfo. A parse failure is only logged.
                fragment.myInfo = BeanParser.getInstance().analyMy(json.getString("singleResult"));
                fragment.bindMyInfo();
            } catch (JSONException e) {
                Logger.e(MineFragment.class.getSimpleName(), "JSONException");
            }
        } else {
            fragment.finishRefresh();
        }
    }

    @Override
    public void onConnectFailure(DMException e) { }
}
