/*
 * Runs on the Timer's background thread and only posts message 1 to the fragment's handler, which
 * does the view update.
 */
package com.weldetec.gold.ui.home;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final HomeFragment fragment;

    RefreshTimerTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
