/*
 * Confirm callback that finishes the given ExchangeActivity whenever doConfirm is invoked.
 */
package com.weldetec.gold.ui.home.exchange;

import com.weldetec.gold.utils.ConfirmCallback;

class FinishOnConfirmListener implements ConfirmCallback {

    final ExchangeActivity activity;

    FinishOnConfirmListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfirm() {
        activity.finish();
    }
}
