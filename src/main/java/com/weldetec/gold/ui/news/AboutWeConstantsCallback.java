/*
 * Handles the reply to the about screen's constants request. It asks for a progress indicator when
 * the request starts. A parsed code of "000000" passes the data to AboutWeActivity.applyConstants,
 * while any other code, or a failure, shows a toast instead.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class AboutWeConstantsCallback extends HttpCallback {
    final AboutWeActivity activity;

    AboutWeConstantsCallback(AboutWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.getInstant().show(activity, "获取系统常量失败");
    }

    @Override
    public void onStart() {
        setShowProgress(true);
    }

    @Override
    public void onSuccess(String response) {
        // initData must run first, because code, data and description below are the values it
        // reads from the response.
        initData(response);
        if ("000000".equals(code)) {
            activity.applyConstants(data);
        }
        else {
            ToastUtils.getInstant().show(activity, description);
        }
    }
}
