/*
 * Handles the reply to the SMS code request. On code 000000 it shows a success toast and starts
 * the 60-second resend countdown; otherwise it shows the server description and leaves the button
 * enabled.
 */
package com.weldetec.gold.ui.login;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class SendCodeCallback extends HttpCallback {

    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Fills the inherited code and description fields before they are read.
        initData(response);
        if ("000000".equals(code)) {
            ToastUtils.getInstant().show(activity, "获取验证码成功");
            // 60000 ms at one tick per second means the button stays locked for about 60 seconds.
            activity.startCountDown(60000L);
        } else {
            ToastUtils.getInstant().show(activity, description);
        }
    }

    @Override
    public void onConnectFailure(DMException errorMsg) {

    }
}
