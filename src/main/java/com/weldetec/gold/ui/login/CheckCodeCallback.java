/*
 * Handles the server's reply to the verification-code check on the registration screen, going on
 * to the registration request only when the code field is 000000.
 */
package com.weldetec.gold.ui.login;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class CheckCodeCallback extends HttpCallback {

    final RegisterActivity activity;

    CheckCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Must run before code and description are read, because those inherited fields are filled
        // from the raw response.
        initData(response);
        if ("000000".equals(code)) {
            activity.doRegister();
        } else {
            // Any other code leaves the form as it is and shows the server description as a toast.
            ToastUtils.getInstant().show(activity, description);
        }
    }

    @Override
    public void onConnectFailure(DMException errorMsg) {

    }
}
