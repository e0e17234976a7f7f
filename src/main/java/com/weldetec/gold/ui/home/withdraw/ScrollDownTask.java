/*
 * Runnable that scrolls the ScrollView of the WithdrawPasswordListener's activity fully to the
 * bottom when it runs.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.widget.ScrollView;

class ScrollDownTask implements Runnable {
    final WithdrawPasswordListener fragment;

    ScrollDownTask(WithdrawPasswordListener withdrawPasswordListener) {
        this.fragment = withdrawPasswordListener;
    }

    @Override
    public void run() {
        fragment.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
