/*
 * Text watcher bound to RechargeActivity that acts only in onTextChanged.
 */
package com.weldetec.gold.ui.mine.recharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change of the amount field to RechargeActivity.filterAmountInput.
 */
class RechargeTextWatcher implements TextWatcher {
    final RechargeActivity activity;

    RechargeTextWatcher(RechargeActivity rechargeactivity){
        this.activity = rechargeactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Gets the whole current text, not just the changed range. If filterAmountInput rewrites
        // the field, this watcher fires again.
        activity.filterAmountInput(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
