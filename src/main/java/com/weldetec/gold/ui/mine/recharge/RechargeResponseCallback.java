/*
 * Shared reply handler for RechargeActivity's platform-constant, order and Alipay-order requests.
 * After initData has filled in code and data, each reply goes to the method chosen by the
 * activity's requestType at the moment the reply arrives.
 */
package com.weldetec.gold.ui.mine.recharge;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class RechargeResponseCallback extends HttpCallback {
    final RechargeActivity activity;

    RechargeResponseCallback(RechargeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // 没有网络

    }

    @Override
    public void onStart() {
        // The progress display is hidden only when requestType is 5; for every other type it stays
        // on.
        if (activity.requestType == 5) {
            setShowProgress(false);
        }
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        // A reply whose type is not 2, 4, 5 or 6 is dropped.
        switch (activity.requestType) {
            case 2:
                activity.handlePayResponse(code, data);
                break;
            case 4:
                // The whole raw response, not data, is used as the Alipay order string.
                activity.startAlipayPayment(response);
                break;
            case 5:
                activity.doAfterGetUserAccountInfo(code, data);
                break;
            case 6:
                activity.doAfterGetRechareFee(code, data);
                break;
        }
    }
}
