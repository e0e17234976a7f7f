/*
 * Fetches system constants for ConfirmWithdrawActivity without a progress display. On the success
 * code it hands the response data to parseConstants; other codes toast the server description.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class SystemConstantCallback extends HttpCallback {
    final ConfirmWithdrawActivity activity;

    SystemConstantCallback(ConfirmWithdrawActivity confirmWithdrawActivity) {
        this.activity = confirmWithdrawActivity;
    }

    @Override
    public void onConnectFailure(DMException de) {

    }

    @Override
    public void onFailure(Throwable e) {
        // Request failures show a fixed failure toast instead of calling the base handler, while
        // connection failures are ignored.
        ToastUtils.getInstant().show(activity.context, "获取系统常量失败");
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String result) {
        initData(result);
        if ("000000".equals(code)) {
            activity.parseConstants(data);
        } else {
            ToastUtils.getInstant().show(activity.context, description);
        }
    }
}
