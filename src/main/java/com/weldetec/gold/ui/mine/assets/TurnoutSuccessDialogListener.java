/*
 * When the turnout completion alert is confirmed, finishes the turnout screen and any
 * GoldAssetsActivity and MyTotalAssetActivity tracked by AppManager. It reaches the activity
 * through GoldTurnoutCallback and its click listener.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.ConfirmCallback;

class TurnoutSuccessDialogListener implements ConfirmCallback {
    final GoldTurnoutCallback parent;

    TurnoutSuccessDialogListener(GoldTurnoutCallback callback) {
        parent = callback;
    }

    @Override
    public void doConfirm() {
        parent.parent.activity.finish();
        AppManager.getAppManager().finishActivity(GoldAssetsActivity.class);
        AppManager.getAppManager().finishActivity(MyTotalAssetActivity.class);

    }
}
