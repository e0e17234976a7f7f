/*
 * Callback for the area-data request on the edit page. After the shared parse it passes code and
 * data unchecked to onAreaInfoResult, which handles both outcomes. Connection failures are
 * ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * [修改收货地址页面的请求回调类]
 *
 */
class ChangeAddressResponseCallback extends HttpCallback {

    private final ChangeAddressActivity activity;

    ChangeAddressResponseCallback(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        activity.onAreaInfoResult(code, data);
    }
}
