/*
 * Reacts to the buttons of the dialog that LoginActivity shows after too many failed logins.
 * Confirming opens FindLoginPassActivity flagged as coming from login, the same way the
 * forget-password link does; cancelling does nothing here.
 */
package com.weldetec.gold.ui.login;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindLoginPassActivity;
import com.weldetec.gold.utils.DialogClickListener;

class ForgetPwdDialogListener implements DialogClickListener {

    final LoginActivity activity;

    ForgetPwdDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent(activity, FindLoginPassActivity.class);
        intent.putExtra("isFromLogin", true);
        activity.startActivity(intent);
    }

    @Override
    public void onCancelClick() {

    }
}
