/*
 * Click handler that hands every click to the activity's submitUpdate, whichever view it is
 * attached to.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

/**
 * [修改收货地址页面按钮事件的Listener]
 *
 */
class ChangeAddressBackClickListener implements View.OnClickListener {

    private final ChangeAddressActivity activity;

    ChangeAddressBackClickListener(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitUpdate();
    }
}
