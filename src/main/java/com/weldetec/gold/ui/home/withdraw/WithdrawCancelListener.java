/*
 * Buttons of WithdrawPasswordListener's dialog: OK opens FindTradPassActivity over the current
 * screen, while cancel leaves the withdraw flow.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Intent;

import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class WithdrawCancelListener implements DialogClickListener {
    final WithdrawPasswordListener fragment;

    WithdrawCancelListener(WithdrawPasswordListener withdrawPasswordListener) {
        this.fragment = withdrawPasswordListener;
    }

    @Override
    public void onCancelClick() {
        // Cancel finishes the current activity and any WithdrawActivity, then starts MainActivity;
        // finish only takes effect after this method returns, so startActivity can still use the
        // activity.
        fragment.activity.finish();
        AppManager.getAppManager().finishActivity(WithdrawActivity.class);
        Intent intent = new Intent(fragment.activity, MainActivity.class);
        fragment.activity.startActivity(intent);
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent(fragment.activity, FindTradPassActivity.class);
        fragment.activity.startActivity(intent);
    }
}
