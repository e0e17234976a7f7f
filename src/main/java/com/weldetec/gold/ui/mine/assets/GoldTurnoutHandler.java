/*
 * Shows toasts on the turnout screen for posted messages. what 0 carries the text in obj, and any
 * other what value is ignored.
 */
package com.weldetec.gold.ui.mine.assets;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.ToastUtils;

class GoldTurnoutHandler extends Handler {
    final GoldTurnoutActivity activity;

    GoldTurnoutHandler(GoldTurnoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtils.getInstant().show(activity.context, (String) msg.obj);
                break;
        }
    }
}
