/*
 * Receives the user-account reply for RechargeActivity and passes its code and data to
 * doAfterGetUserAccountInfo. Connection failures and other failures are ignored, so the balance
 * display stays as it was.
 */
package com.weldetec.gold.ui.mine.recharge;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class AccountInfoCallback extends HttpCallback {
    final RechargeActivity activity;

    AccountInfoCallback(RechargeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
        // 没有网络

    }

    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onStart() {
        // Hides the progress display for this background request.
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String response) {
        // initData runs first so that code and data hold this reply.
        initData(response);
        activity.doAfterGetUserAccountInfo(code, data);
    }
}
