/*
 * Handles the account-info response for WithdrawFragment. On the success code it turns the
 * singleResult string into an AccountInfo, stores it on the application-wide login info, has the
 * fragment refill its user fields, and then starts a follow-up request. Any other code shows the
 * server description as a toast.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback extends HttpCallback {
    final WithdrawFragment fragment;

    AccountInfoCallback(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    /**
     * Connection failures are ignored: nothing is shown and no follow-up request is sent.
     */
    @Override
    public void onConnectFailure(DMException de) {
        return;
    }

    @Override
    public void onSuccess(String content) {
        initData(content);
        if ("000000".equals(code)) {
            try {
                JSONObject dataJson = new JSONObject(data);
                String singResult = dataJson.getString("singleResult");
                UserLoginInfo.AccountInfo accountInfo = BeanParser.getInstance().analyAccountInfo(singResult);
                GoldApplication.getInstance().getUserLoginInfo().setAccountInfo(accountInfo);
                this.fragment.fillUserInfo();
                // The follow-up carries empty parameters and is tagged 6000, the type
                // WithdrawResponseCallback routes to onTakeLimitResult.
                this.fragment.postRequest("https://www.bullionshop.example/platform/orderManage/v1/findUserMaxTakeGold", new RequestParams(), 6000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(this.fragment.context, description);
        }
    }
}
