/*
 * Broadcast receiver that posts the bank card list request again, with empty parameters and
 * request code 1000, when the add_bank_card action arrives. Other actions are ignored.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.utils.RequestParams;

/**
 * [银行卡页面的广播接收器，添加银行卡后重新加载列表]
 *
 */
class AddBankCardReceiver extends BroadcastReceiver {

    private final AddBankCardActivity activity;

    AddBankCardReceiver(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.weldetec.gold.ui.setting.add_bank_card".equals(action)) {
            // Code 1000 is the one BankCardListResponseCallback routes to handleBankListResult.
            activity.postRequest("https://www.service.example/platform/user/v1/bankBindingCardList", new RequestParams(), 1000);
        }
    }
}
