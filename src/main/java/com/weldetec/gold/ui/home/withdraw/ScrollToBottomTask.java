/*
 * Runnable posted by PasswordInputListener that scrolls WithdrawFragment's ScrollView fully to the
 * bottom when run.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final PasswordInputListener passwordListener;

    ScrollToBottomTask(PasswordInputListener passwordInputListener) {
        this.passwordListener = passwordInputListener;
    }

    @Override
    public void run() {
        passwordListener.withdrawFragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
