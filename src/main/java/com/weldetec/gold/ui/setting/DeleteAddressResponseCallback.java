/*
 * Handles the reply to deleting an address. On "000000" it shows a toast, broadcasts
 * delete_consignee_address so AddressManagerReceiver reloads the list, and finishes the edit page.
 * On any other code it toasts the server description as is.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * [删除收货地址的请求回调类]
 *
 */
class DeleteAddressResponseCallback extends HttpCallback {

    private final ChangeAddressActivity activity;

    DeleteAddressResponseCallback(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        if ("000000".equals(code)) {
            ToastUtils.getInstant().show(activity, "删除收货地址成功");
            // The broadcast goes out before finish, so the list can refresh even though this page
            // is closing.
            activity.sendBroadcast(new Intent("com.weldetec.gold.ui.setting.delete_consignee_address"));
            activity.finish();
        } else {
            ToastUtils.getInstant().show(activity, description);
        }
    }
}
