/*
 * Handles the reply to the login started after a successful unlock. The login info is stored and
 * the login_success broadcast sent only when the reply's code is "000000" and its data parses into
 * a UserLoginInfo. Both that path and onFailure then call gotoMain, while onConnectFailure does
 * nothing here.
 */
package com.weldetec.gold.ui.setting.gesture;

import android.content.Intent;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * 手势解锁后的自动登录回调，无论成败都进入主界面
 */
class UnlockLoginCallback extends HttpCallback {

    private final UnlockGesturePasswordActivity activity;

    UnlockLoginCallback(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    @Override
    public void onFailure(Throwable e) {
        activity.gotoMain();
    }

    @Override
    public void onSuccess(String json) {
        initData(json);
        // Any other code, or data that does not parse, still reaches gotoMain below, just without
        // login info.
        if ("000000".equals(code)) {
            UserLoginInfo userLoginInfo = BeanParser.getInstance().analyUserLoginInfo(data);
            if (userLoginInfo != null) {
                GoldApplication.getInstance().setUserLoginInfo(userLoginInfo);
                activity.sendBroadcast(new Intent("com.weldetec.gold.login_success"));
            }
        }
        activity.gotoMain();
    }
}
