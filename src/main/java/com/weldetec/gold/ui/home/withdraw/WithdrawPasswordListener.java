package com.weldetec.gold.ui.home.withdraw;

import android.os.Handler;

import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class WithdrawPasswordListener implements TraderPWDEditText.OnTraderPasswordListener {
    final ConfirmWithdrawActivity activity;

    WithdrawPasswordListener(ConfirmWithdrawActivity confirmwithdrawactivity) {
        activity = confirmwithdrawactivity;
    }

    public void betweenShowVerifyCodeAndMaxInput() {
    }

    public void onTraderPassWordChange() {
        (new Handler()).post(new ScrollDownTask(this));
    }

    public void overMaxInput() {
        DialogUtils.confirm(activity.context, activity.getString(0x7f050294), activity.getString(0x7f05022a), null, new WithdrawCancelListener(this))
                .setCancelable(false);
    }
}
