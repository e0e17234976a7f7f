/*
 * Buttons of the dialog shown on WithdrawFragment after too many trade-password entries.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class OverMaxDialogListener implements DialogClickListener {
    final PasswordInputListener passwordListener;

    OverMaxDialogListener(PasswordInputListener passwordInputListener) {
        this.passwordListener = passwordInputListener;
    }

    @Override
    public void onCancelClick() {
        // Cancel closes the withdraw screen through AppManager rather than just the dialog.
        AppManager.getAppManager().finishActivity(WithdrawActivity.class);
    }

    @Override
    public void onOkClick() {
        // OK starts FindTradPassActivity through the fragment's own startActivity.
        Intent intent = new Intent(passwordListener.withdrawFragment.context, FindTradPassActivity.class);
        passwordListener.withdrawFragment.startActivity(intent);
    }
}
