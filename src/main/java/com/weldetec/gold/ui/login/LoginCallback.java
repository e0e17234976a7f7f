/*
 * Dispatches the login response to LoginActivity. Code 000000 saves the session and navigates,
 * code 200007 goes to failed-attempt handling, and any other code shows the server description as
 * a toast.
 */
package com.weldetec.gold.ui.login;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class LoginCallback extends HttpCallback {

    final LoginActivity activity;
    /**
     * Already MD5-hashed by doLogin; passed through unchanged to saveLoginAndNavigate.
     */
    final String password;
    final String account;

    LoginCallback(LoginActivity activity, String password, String account) {
        this.activity = activity;
        this.password = password;
        this.account = account;
    }

    @Override
    public void onSuccess(String response) {
        // Fills the inherited code, data and description fields that the branches below read.
        initData(response);
        if ("000000".equals(code)) {
            activity.saveLoginAndNavigate(password, account, data);
        } else if (code.equals("200007")) {
            activity.onLoginFailed(data, description);
        } else {
            ToastUtils.getInstant().show(activity, description);
        }
    }

    @Override
    public void onConnectFailure(DMException errorMsg) {

    }
}
