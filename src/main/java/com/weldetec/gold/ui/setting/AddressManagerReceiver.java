/*
 * Receiver that reloads the address list when an address changes. The modify action also hides
 * emptyLayout before reloading. The delete action only reloads; it is the action that both the
 * add-address and delete-address callbacks broadcast. Other actions are ignored.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * [广播接收，用于刷新页面收货地址信息]
 *
 */
class AddressManagerReceiver extends BroadcastReceiver {

    private final AddressManagerActivity activity;

    AddressManagerReceiver(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.weldetec.gold.ui.setting.modify_consignee_address".equals(action)) {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.loadAddressList();
        } else if ("com.weldetec.gold.ui.setting.delete_consignee_address".equals(action)) {
            activity.loadAddressList();
        } else if ("com.weldetec.gold.ui.setting.delete_consignee_address".equals(action)) {
            activity.loadAddressList();
        }
    }
}
