/*
 * Routes the buttons of a retry dialog on ConfirmWithdrawActivity: cancel closes the activity, and
 * OK re-sends the fee request named by action.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DialogClickListener;

class FeeConfirmListener implements DialogClickListener {
    final ConfirmWithdrawActivity activity;
    final String action;

    FeeConfirmListener(ConfirmWithdrawActivity confirmWithdrawActivity, String str) {
        this.activity = confirmWithdrawActivity;
        this.action = str;
    }

    @Override
    public void onCancelClick() {
        activity.finish();
    }

    @Override
    public void onOkClick() {
        // Only the exact tag "Fee" re-runs fetchFee; any other tag, including null, re-runs
        // fetchPostFee.
        if ("Fee".equals(action)) {
            activity.fetchFee();
        } else {
            activity.fetchPostFee();
        }
    }
}
