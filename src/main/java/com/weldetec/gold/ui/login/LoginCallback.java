package com.weldetec.gold.ui.login;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class LoginCallback extends HttpCallback {

    final LoginActivity activity;
    final String password;
    final String account;

    LoginCallback(LoginActivity activity, String password, String account) {
        this.activity = activity;
        this.password = password;
        this.account = account;
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(resultCode)) {
            activity.saveLoginAndNavigate(password, account, resultData);
        } else if (resultCode.equals("200007")) {
            activity.onLoginFailed(resultData, resultMsg);
        } else {
            ToastUtils.getInstant().show(activity, resultMsg);
        }
    }

    @Override
    public void onConnectFailure(DMException errorMsg) {

    }
}
