/*
 * Click handler that sets the activity's wheel container to GONE through the activity's
 * animateVisibility helper, running the picker_out animation.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

import com.weldetec.gold.R;

/**
 * [新增收货地址页面的地区控件的Listener]
 *
 */
class AddAddressPickerClickListener implements View.OnClickListener {

    private final AddAddressActivity activity;

    AddAddressPickerClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateVisibility(View.GONE, R.anim.picker_out, activity.wheelContainer);
    }
}
