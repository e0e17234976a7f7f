/*
 * Dispatches the registration response: code 000000 hands the data, account and hashed password to
 * RegisterActivity.onRegisterSuccess, and any other code shows the server description as a toast.
 */
package com.weldetec.gold.ui.login;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class RegisterCallback extends HttpCallback {

    final RegisterActivity activity;
    final String account;
    /**
     * The MD5 password from doRegister, kept so it can be stored encrypted after success.
     */
    final String password;

    RegisterCallback(RegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String response) {
        // Fills the inherited code, data and description fields before they are read.
        initData(response);
        if ("000000".equals(code)) {
            activity.onRegisterSuccess(data, account, password);
        } else {
            ToastUtils.getInstant().show(activity, description);
        }
    }

    @Override
    public void onConnectFailure(DMException errorMsg) {
    }
}
