/*
 * Callback for the area-data request. After the shared parse fills code and data, it hands both
 * unchecked to the activity's handleAreaResponse, which decides success or failure. Connection
 * failures are ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * [新增收货地址页面的请求回调类]
 *
 */
class AddAddressResponseCallback extends HttpCallback {

    private final AddAddressActivity activity;

    AddAddressResponseCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        activity.handleAreaResponse(code, data);
    }
}
