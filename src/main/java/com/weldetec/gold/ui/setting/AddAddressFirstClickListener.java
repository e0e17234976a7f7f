/*
 * Click handler that forwards each click, whichever view it is attached to, to the activity's
 * submitAddress, which does the actual work.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

/**
 * [新增收货地址页面按钮事件的Listener]
 *
 */
class AddAddressFirstClickListener implements View.OnClickListener {

    private final AddAddressActivity activity;

    AddAddressFirstClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAddress();
    }
}
