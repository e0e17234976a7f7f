/*
 * Reacts to the trade-password field on WithdrawFragment. Each change schedules a scroll to the
 * bottom, and exceeding the maximum input opens a non-cancelable dialog whose buttons
 * OverMaxDialogListener handles.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.os.Handler;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class PasswordInputListener implements TraderPWDEditText.OnTraderPasswordListener {
    final WithdrawFragment withdrawFragment;

    PasswordInputListener(WithdrawFragment fragment) {
        this.withdrawFragment = fragment;
    }

    @Override
    public void onTraderPassWordChange() {
        // Posting defers the scroll until the current input event is handled, so it runs after the
        // field has changed.
        new Handler().post(new ScrollToBottomTask(this));
    }

    @Override
    public void betweenShowVerifyCodeAndMaxInput() {

    }

    @Override
    public void overMaxInput() {
        DialogUtils.confirm(withdrawFragment.context, withdrawFragment.getString(R.string.error_input_too_much), withdrawFragment.getString(R.string.forget_pwd), null, new OverMaxDialogListener(this)).setCancelable(false);
    }
}
