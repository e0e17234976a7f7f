/*
 * Reacts to message 1 from PriceRefreshTask by setting activity.bidPrice from the goldPrice shared
 * preference, falling back to "235.00" when none is stored. Other message codes are ignored.
 */
package com.weldetec.gold.ui.home.boxin;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.SharedPrefsHelper;

class GoldPriceHandler extends Handler
{

    final ConfirmBoxInActivity activity;

    GoldPriceHandler(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            String s = (String)SharedPrefsHelper.get(activity, "goldPrice", "235.00");
            activity.bidPrice = Double.valueOf(s);
        }
    }
}
