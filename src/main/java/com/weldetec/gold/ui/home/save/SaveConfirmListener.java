/*
 * Confirm action for the booking success dialog: it finishes the SaveActivity that showed it.
 */
package com.weldetec.gold.ui.home.save;

import com.weldetec.gold.utils.ConfirmCallback;

class SaveConfirmListener implements ConfirmCallback {

    final SaveActivity activity;

    SaveConfirmListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfirm() {
        activity.finish();
    }
}
