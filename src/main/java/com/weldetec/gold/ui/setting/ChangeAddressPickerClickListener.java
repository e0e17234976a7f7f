/*
 * Click handler that sets the activity's wheel layout to GONE through the activity's
 * setViewVisibilityAnimated helper, running the picker_out animation.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

import com.weldetec.gold.R;

/**
 * [修改收货地址页面的地区控件的Listener]
 *
 */
class ChangeAddressPickerClickListener implements View.OnClickListener {

    private final ChangeAddressActivity activity;

    ChangeAddressPickerClickListener(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setViewVisibilityAnimated(View.GONE, R.anim.picker_out,activity.wheelLayout);
    }
}
