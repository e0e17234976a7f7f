/*
 * Click handler that hides the soft keyboard first and then toggles the activity's area picker.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

import com.weldetec.gold.utils.KeyboardUtils;

/**
 * [关闭软键盘并切换地区选择控件的Listener]
 *
 */
class AddAddressCloseKeyClickListener implements View.OnClickListener {

    private final AddAddressActivity activity;

    AddAddressCloseKeyClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.closeKey(activity);
        activity.toggleAreaPicker();
    }
}
