/*
 * Refreshes the home price switcher on the main thread when RefreshTimerTask sends message 1.
 */
package com.weldetec.gold.ui.home;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.SharedPrefsHelper;

class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 reads the stored buy price, "235.00" if none is stored, and shows it formatted
        // by formatStr2; other message codes are ignored.
        switch (msg.what) {
            case 1:
                String buyPirce = (String) SharedPrefsHelper.get(
                        fragment.getActivity(), "buyGoldPrice", "235.00");
                fragment.switcher.setText(NumberFormatUtils.formatStr2(buyPirce));
                break;
            default:
                break;
        }
    }
}
