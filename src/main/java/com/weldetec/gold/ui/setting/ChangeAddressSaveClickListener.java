/*
 * Click handler that closes the soft keyboard first and then toggles the activity's region picker,
 * so the keyboard is gone before the picker changes.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

import com.weldetec.gold.utils.KeyboardUtils;

/**
 * [关闭软键盘并切换地区选择控件的Listener]
 *
 */
class ChangeAddressSaveClickListener implements View.OnClickListener {

    private final ChangeAddressActivity activity;

    ChangeAddressSaveClickListener(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.closeKey(activity);
        activity.toggleRegionPicker();
    }
}
