/*
 * Handles the reply to editing an address. On "000000" it shows a toast, broadcasts
 * modify_consignee_address so AddressManagerReceiver hides emptyLayout and reloads, and closes the
 * page. On any other code it toasts the server description, or a default failure text when that is
 * empty or null.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * [修改收货地址的请求回调类]
 *
 */
class ModifyAddressResponseCallback extends HttpCallback {

    private final ChangeAddressActivity activity;

    ModifyAddressResponseCallback(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        if ("000000".equals(code)) {
            ToastUtils.getInstant().show(activity, "修改收货地址成功");
            activity.sendBroadcast(new Intent("com.weldetec.gold.ui.setting.modify_consignee_address"));
            activity.finish();
        } else {
            ToastUtils.getInstant().show(activity,
                    TextUtils.isEmpty(description) ? "修改收货地址失败" : description);
        }
    }
}
