/*
 * Turns message codes into show and hide calls on ProductIndroduce's loadingDialog; any other code
 * is ignored.
 */
package com.weldetec.gold.ui.news;

import android.os.Handler;
import android.os.Message;

class AdvertisingHandler extends Handler {
    /**
     * The handler reads loadingDialog straight from this activity, so that field must be set
     * before the first message arrives.
     */
    final ProductIndroduce activity;

    AdvertisingHandler(ProductIndroduce activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 shows the loading dialog. Message 2 dismisses it only if it is showing.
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
