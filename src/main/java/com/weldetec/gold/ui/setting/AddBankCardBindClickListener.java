/*
 * Click handler that opens BindBankCardActivity. The card list is reloaded later only if the
 * add_bank_card broadcast reaches AddBankCardReceiver.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.view.View;

/**
 * [新增银行卡的绑定按钮的Listener]
 *
 */
class AddBankCardBindClickListener implements View.OnClickListener {

    private final AddBankCardActivity activity;

    AddBankCardBindClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        activity.startActivity(intent);
    }
}
