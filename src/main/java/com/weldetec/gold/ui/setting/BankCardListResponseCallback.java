/*
 * Callback shared by the bank card page's two requests, told apart by the code given at
 * construction. Code 1000 passes code and data to handleBankListResult, 2000 passes code and
 * description to handleUnbindResult, and any other code is dropped after parsing. Connection
 * failures are ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * [银行卡页面的请求回调类]
 *
 */
class BankCardListResponseCallback extends HttpCallback {

    private final AddBankCardActivity activity;
    private final int requestCode;

    BankCardListResponseCallback(AddBankCardActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        initData(t);
        switch (requestCode) {
            case 1000:
                activity.handleBankListResult(code, data);
                break;
            case 2000:
                activity.handleUnbindResult(code, description);
                break;
        }
    }
}
