/*
 * Handles the buttons of the trade password dialog shown by TradePasswordListener. Cancel finishes
 * the confirm activity and BoxInActivity, which leaves the box-in flow. OK opens
 * FindTradPassActivity and keeps both open.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class FindPassDialogListener
    implements DialogClickListener
{

    final TradePasswordListener listener;

    FindPassDialogListener(TradePasswordListener tradepasswordlistener)
    {
        listener = tradepasswordlistener;
    }

    public void onCancelClick()
    {
        listener.activity.finish();
        AppManager.getAppManager().finishActivity(BoxInActivity.class);
    }

    public void onOkClick()
    {
        listener.activity.startActivity(new Intent(listener.activity.context, FindTradPassActivity.class));
    }
}
