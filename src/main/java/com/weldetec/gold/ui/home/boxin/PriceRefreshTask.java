/*
 * Timer task that posts message 1 to the activity's handler, so GoldPriceHandler updates bidPrice
 * on the handler's own thread rather than the timer thread.
 */
package com.weldetec.gold.ui.home.boxin;

import java.util.TimerTask;

class PriceRefreshTask extends TimerTask
{

    final ConfirmBoxInActivity activity;

    PriceRefreshTask(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void run()
    {
        activity.handler.sendEmptyMessage(1);
    }
}
