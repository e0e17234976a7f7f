/*
 * Confirm-dialog handler for the settings page that calls the activity's handleUpdateCheck on OK
 * and does nothing on cancel.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DialogClickListener;

/**
 * [设置页面确认对话框的Listener类]
 *
 */
class SettingDialogListener implements DialogClickListener {

    private final SettingActivity activity;

    SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        activity.handleUpdateCheck();
    }
}
