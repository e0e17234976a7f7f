/*
 * Callback shared by the three requests of the bind-card page. The request code fixed at
 * construction picks which activity handler gets the parsed reply. Because that code is final,
 * each instance serves a single request type, so each request needs its own callback. Connection
 * failures are ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * [绑定银行卡的请求回调类]
 *
 */
class BindBankCardResponseCallback extends HttpCallback {

    private final int requestCode;
    private final BindBankCardActivity activity;

    BindBankCardResponseCallback(BindBankCardActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onSuccess(String t) {
        // initData must run first, because the switch below reads the code, data and description
        // fields it fills.
        initData(t);
        // 1000 bank list, 2000 area info, 3000 bind result; the bind gets description, the others
        // data. Other codes are dropped.
        switch (requestCode) {
            case 1000:
                activity.onBankListResult(code, data);
                break;
            case 2000:
                activity.onAreaInfoResult(code, data);
                break;
            case 3000:
                activity.onBindCardResult(code,description);
                break;
        }
    }
}
