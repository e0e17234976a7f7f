/*
 * Broadcast receiver for ConfirmBoxInActivity: when the action is the find-trade-password success
 * action, it makes the activity's loadingView visible, and any other action is ignored.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class TradePwdSuccessReceiver extends BroadcastReceiver
{

    final ConfirmBoxInActivity activity;

    TradePwdSuccessReceiver(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        if ("com.weldetec.gold.ui.setting.find_trade_pwd_success".equals(intent.getAction()))
            updateUi();
    }

    public void updateUi()
    {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
