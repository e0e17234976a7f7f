/*
 * Scrolls the account page's scroll view back to the top when the broadcast registered by
 * MineFragment arrives; other actions are ignored.
 */
package com.weldetec.gold.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScrollToTopReceiver extends BroadcastReceiver {

    final MineFragment fragment;

    ScrollToTopReceiver(MineFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.weldetec.gold.ui.mine.is_show_top_my_fragment".equals(intent.getAction())) {
            fragment.scrollView.scrollTo(0, 0);
        }
    }
}
