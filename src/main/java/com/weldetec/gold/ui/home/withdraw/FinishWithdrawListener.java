/*
 * When the success alert is confirmed, this closes any open WithdrawActivity through AppManager
 * and then the ConfirmWithdrawActivity held by the TradePwdCallback.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.ConfirmCallback;

class FinishWithdrawListener implements ConfirmCallback {
    final TradePwdCallback fragment;

    FinishWithdrawListener(TradePwdCallback tradePwdCallback) {
        this.fragment = tradePwdCallback;
    }

    @Override
    public void doConfirm() {
        AppManager.getAppManager().finishActivity(WithdrawActivity.class);
        fragment.activity.finish();
    }
}
