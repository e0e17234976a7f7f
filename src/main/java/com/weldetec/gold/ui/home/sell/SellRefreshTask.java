/*
 * Each time the timer fires, this task sends empty message 1 to the sell screen's priceHandler, so
 * the timer thread only signals and the handler does the work.
 */
package com.weldetec.gold.ui.home.sell;

import java.util.TimerTask;

class SellRefreshTask extends TimerTask {
    final SellActivity activity;

    SellRefreshTask(SellActivity sellactivity) {
        activity = sellactivity;
    }

    public void run() {
        activity.priceHandler.sendEmptyMessage(1);
    }
}
