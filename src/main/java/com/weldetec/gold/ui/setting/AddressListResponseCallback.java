/*
 * Callback for the address list request. After the shared parse it passes code and data straight
 * to the activity's handleAddressListResult, which handles success and failure. Connection
 * failures are ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * [收货地址列表的请求回调类]
 *
 */
class AddressListResponseCallback extends HttpCallback {

    private final AddressManagerActivity activity;

    AddressListResponseCallback(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        activity.handleAddressListResult(code, data);
    }
}
