/*
 * Handles the buttons of the confirm dialog that GoldTurnoutPasswordListener raises from
 * overMaxInput, reaching the turnout activity through that listener.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Intent;

import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class GoldAssetsDialogListener implements DialogClickListener {
    final GoldTurnoutPasswordListener parent;

    GoldAssetsDialogListener(GoldTurnoutPasswordListener listener) {
        parent = listener;
    }

    @Override
    public void onCancelClick() {
        // Cancel finishes the turnout screen and any GoldAssetsActivity and MyTotalAssetActivity
        // tracked by AppManager. It then starts MainActivity using the finishing activity as
        // context.
        parent.activity.finish();
        AppManager.getAppManager().finishActivity(GoldAssetsActivity.class);
        AppManager.getAppManager().finishActivity(MyTotalAssetActivity.class);
        parent.activity.startActivity(new Intent(parent.activity, MainActivity.class));
    }

    @Override
    public void onOkClick() {
        // Confirm opens FindTradPassActivity and leaves the turnout screen open.
        Intent intent = new Intent(parent.activity, FindTradPassActivity.class);
        parent.activity.startActivity(intent);
    }
}
