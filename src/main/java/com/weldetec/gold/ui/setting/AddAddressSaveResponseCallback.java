/*
 * Handles the reply to saving a new address. On "000000" it shows a toast and broadcasts the
 * delete_consignee_address action, on which AddressManagerReceiver reloads the list. It then
 * returns the entered address to the caller if asked and closes the activity. On any other code it
 * toasts the server description, or a default text when that is empty.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * [新增收货地址的请求回调类]
 *
 */
class AddAddressSaveResponseCallback extends HttpCallback {

    private final AddAddressActivity activity;

    AddAddressSaveResponseCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        if ("000000".equals(code)) {
            ToastUtils.getInstant().show(activity, "新增收货地址成功");
            activity.sendBroadcast(new Intent("com.weldetec.gold.ui.setting.delete_consignee_address"));
            // In pick mode the result carries name, phone and an address made of the area text,
            // one space and the trimmed street, with result code 1. For example, area "A B" and
            // street "x" give "A B x".
            if(activity.needSelected){
                Intent intent = new Intent();
                intent.putExtra("name", activity.nameEdit.getText().toString().trim());
                intent.putExtra("address", activity.areaText.getText() + " " + activity.addressEdit.getText().toString().trim());
                intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
                activity.setResult(1, intent);
            }
            // setResult runs before finish so the caller receives the result.
            activity.finish();
        } else {
            ToastUtils.getInstant().show(activity,
                    TextUtils.isEmpty(description) ? "新增收货地址失败" : description);
        }
    }
}
