/*
 * Shows the capital-safety loading dialog on message 1 and dismisses it on message 2, but only if
 * it is showing; other message codes do nothing.
 */
package com.weldetec.gold.ui.news;

import android.os.Handler;
import android.os.Message;

class CapitalSafeHandler extends Handler {
    final CapitalSafeActivity activity;

    CapitalSafeHandler(CapitalSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadingDialog.show();
                break;
            case 2:
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
        }
    }
};
