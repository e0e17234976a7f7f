/*
 * Shows the newcomer loading dialog on message 1 and dismisses it on message 2; other message
 * codes do nothing.
 */
package com.weldetec.gold.ui.news;

import android.os.Handler;
import android.os.Message;

class NewComerHandler extends Handler {
    final NewComerActivity activity;

    NewComerHandler(NewComerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadingDialog.show();
                break;
            case 2:
                activity.loadingDialog.dismiss();
                break;
        }
    }
};
