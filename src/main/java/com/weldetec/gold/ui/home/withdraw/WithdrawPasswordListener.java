/*
 * A password-field listener for ConfirmWithdrawActivity. Each change posts a ScrollDownTask to the
 * current thread's looper. Too many attempts open a confirm dialog handled by
 * WithdrawCancelListener, and the in-between callback does nothing.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.os.Handler;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class WithdrawPasswordListener implements TraderPWDEditText.OnTraderPasswordListener {
    final ConfirmWithdrawActivity activity;

    WithdrawPasswordListener(ConfirmWithdrawActivity confirmwithdrawactivity) {
        activity = confirmwithdrawactivity;
    }

    public void betweenShowVerifyCodeAndMaxInput() {
    }

    /**
     * Posting rather than running directly defers the scroll until after the current input event
     * has been handled.
     */
    public void onTraderPassWordChange() {
        (new Handler()).post(new ScrollDownTask(this));
    }

    public void overMaxInput() {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes only through its buttons.
        DialogUtils.confirm(activity.context, activity.getString(R.string.trade_pwd_error_times), activity.getString(R.string.reset_trade_password), null, new WithdrawCancelListener(this))
                .setCancelable(false);
    }
}
