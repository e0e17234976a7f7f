/*
 * Receives events from the trade-password input on the turnout screen. Only overMaxInput acts: it
 * raises a confirm dialog whose buttons GoldAssetsDialogListener handles.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class GoldTurnoutPasswordListener implements TraderPWDEditText.OnTraderPasswordListener {
    final GoldTurnoutActivity activity;

    GoldTurnoutPasswordListener(GoldTurnoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTraderPassWordChange() {
    }

    @Override
    public void betweenShowVerifyCodeAndMaxInput() {
    }

    @Override
    public void overMaxInput() {
        // setCancelable(false) means the dialog can be left only through its buttons.
        DialogUtils.confirm(activity.context, activity.getString(R.string.titile_gold_turnout_terminate),
                activity.getString(R.string.title_find_trade_pass_hint), null, new GoldAssetsDialogListener(this)).setCancelable(false);
    }
}
