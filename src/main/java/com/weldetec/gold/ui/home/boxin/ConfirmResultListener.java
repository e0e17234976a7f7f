/*
 * Handles the buttons of the box-in success dialog. Both buttons close BoxInActivity through
 * AppManager and finish the confirm activity; OK also starts BoxGoldRecordActivity from that
 * finishing activity.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.Intent;

import com.weldetec.gold.ui.mine.assets.BoxGoldRecordActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class ConfirmResultListener
    implements DialogClickListener
{

    final ConfirmBuyCallback parent;

    ConfirmResultListener(ConfirmBuyCallback confirmbuycallback)
    {
        parent = confirmbuycallback;
    }

    public void onCancelClick()
    {
        AppManager.getAppManager().finishActivity(BoxInActivity.class);
        parent.activity.finish();
    }

    public void onOkClick()
    {
        AppManager.getAppManager().finishActivity(BoxInActivity.class);
        parent.activity.finish();
        Intent intent = new Intent(parent.activity.context, BoxGoldRecordActivity.class);
        parent.activity.startActivity(intent);
    }
}
