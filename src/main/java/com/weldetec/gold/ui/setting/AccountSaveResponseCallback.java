/*
 * Handles the reply to the account-security query. After the shared parse, a "000000" code leads
 * to three steps: up to four status flags are copied from data.singleResult onto the activity's
 * current user, that user is stored in the application's login info, and the activity redraws its
 * auth status. Any other code shows the server description as a toast. Connection failures are
 * ignored.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [账户安全信息的请求回调类]
 *
 */
class AccountSaveResponseCallback extends HttpCallback {

    /**
     * Activity whose currUser is changed in place and then handed to the application login info.
     */
    private final AccountSaveActivity activity;

    AccountSaveResponseCallback(AccountSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
    }

    /**
     * initData(t) runs first because the checks below read code, data and description
     * right after it.
     */
    @Override
    public void onSuccess(String t) {
        initData(t);
        if ("000000".equals(code)) {
            try {
                // Parses the raw data string again. A malformed payload throws JSONException,
                // which is only printed, so neither the stored user nor the screen is updated.
                JSONObject data = new JSONObject(this.data);
                // Without singleResult no flag changes, but the user is still stored and the auth
                // status refreshed.
                if (data.has("singleResult")) {
                    JSONObject singleResult = data.getJSONObject("singleResult");
                    if (singleResult.has("phoneFlag")) {
                        String phoneFlag = singleResult.getString("phoneFlag");
                        // An empty or null flag is stored as "N", so phoneFlag "" becomes "N". A
                        // missing key instead leaves the user's previous value untouched. The same
                        // rule holds for all four flags.
                        if (StringUtils.isEmptyOrNull(phoneFlag)) {
                            phoneFlag = "N";
                        }
                        activity.currUser.setPhoneFlag(phoneFlag);
                    }
                    if (singleResult.has("emailFlag")) {
                        String emailFlag = singleResult.getString("emailFlag");
                        if (StringUtils.isEmptyOrNull(emailFlag)) {
                            emailFlag = "N";
                        }
                        activity.currUser.setEmailFlag(emailFlag);
                    }
                    if (singleResult.has("idcardFlag")) {
                        String idcardFlag = singleResult.getString("idcardFlag");
                        if (StringUtils.isEmptyOrNull(idcardFlag)) {
                            idcardFlag = "N";
                        }
                        activity.currUser.setIdcardFlag(idcardFlag);
                    }
                    if (singleResult.has("dealFlag")) {
                        String dealFlag = singleResult.getString("dealFlag");
                        if (StringUtils.isEmptyOrNull(dealFlag)) {
                            dealFlag = "N";
                        }
                        activity.currUser.setDealFlag(dealFlag);
                    }
                }
                // Runs only after all four flags are applied, so the stored user and the refreshed
                // view see the same values.
                GoldApplication.getInstance().getUserLoginInfo().setCurrUser(activity.currUser);
                activity.refreshAuthStatus();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            ToastUtils.getInstant().show(activity, description);
    }

}
