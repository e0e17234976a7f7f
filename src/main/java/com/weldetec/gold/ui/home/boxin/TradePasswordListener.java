/*
 * Reacts to the trade password widget. Each change posts a scroll to the bottom through a new
 * Handler, so it runs after the current event finishes. Going over the maximum input shows a
 * non-cancelable dialog whose FindPassDialogListener offers a password reset or leaving the flow.
 */
package com.weldetec.gold.ui.home.boxin;

import android.os.Handler;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class TradePasswordListener
    implements TraderPWDEditText.OnTraderPasswordListener
{

    final ConfirmBoxInActivity activity;

    TradePasswordListener(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void betweenShowVerifyCodeAndMaxInput()
    {
    }

    public void onTraderPassWordChange()
    {
        (new Handler()).post(new ScrollToBottomTask(this));
    }

    public void overMaxInput()
    {
        DialogUtils.confirm(activity.context, activity.getString(R.string.trade_pwd_error_times), activity.getString(R.string.reset_trade_password), null, new FindPassDialogListener(this)).setCancelable(false);
    }
}
