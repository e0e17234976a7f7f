/*
 * Confirm callback for the success dialog shown from onActivityResult; confirming finishes the
 * recharge activity.
 */
package com.weldetec.gold.ui.mine.recharge;

import com.weldetec.gold.utils.ConfirmCallback;

class RechargeFinishListener implements ConfirmCallback {
    final RechargeActivity activity;

    RechargeFinishListener(RechargeActivity rechargeactivity){
        this.activity = rechargeactivity;
    }

    @Override
    public void doConfirm() {
        activity.finish();
    }
}
