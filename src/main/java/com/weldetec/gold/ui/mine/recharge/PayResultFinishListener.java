/*
 * Confirm callback for the success dialog shown by PayResultHandler; confirming closes the
 * RechargeActivity that the handler holds.
 */
package com.weldetec.gold.ui.mine.recharge;

import com.weldetec.gold.utils.ConfirmCallback;

class PayResultFinishListener implements ConfirmCallback {
    final PayResultHandler handler;

    PayResultFinishListener(PayResultHandler payresulthandler){
        this.handler = payresulthandler;
    }

    @Override
    public void doConfirm() {
        handler.activity.finish();
    }
}
