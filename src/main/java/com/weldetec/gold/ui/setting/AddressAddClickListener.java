/*
 * Click handler for adding an address. It opens AddAddressActivity for a result only while the
 * list holds fewer than five entries, and otherwise shows a toast about the five-address limit.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.view.View;

import com.weldetec.gold.utils.ToastUtils;

/**
 * [管理收货地址的添加按钮事件的Listener]
 *
 */
class AddressAddClickListener implements View.OnClickListener {

    private final AddressManagerActivity activity;

    AddressAddClickListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 4 entries the page opens with request code 0. With 5 or more the toast shows
        // instead.
        if (activity.addressList.size() < 5) {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            activity.startActivityForResult(intent,0);
        } else if(activity.addressList.size()>=5){
            ToastUtils.getInstant().show(activity, "收货地址最多5个");
        }
    }
}
