/*
 * Handles the account-info response for ConfirmBoxInActivity. On response code 000000 it parses
 * the singleResult JSON into an AccountInfo and stores it on the application's UserLoginInfo. It
 * uses the available live gold both as the shown figure and as the weight input's upper bound,
 * maxGram, which WeightInputWatcher later checks typed grams against. Other codes show the server
 * description as a toast, and connection failures are ignored.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoCallback extends HttpCallback
{

    final ConfirmBoxInActivity activity;

    AccountInfoCallback(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onConnectFailure(DMException dmexception)
    {
    }

    public void onStart()
    {
        setShowProgress(false);
    }

    public void onSuccess(String s)
    {
        initData(s);
        if ("000000".equals(code))
            try
            {
                String result = (new JSONObject(data)).getString("singleResult");
                UserLoginInfo.AccountInfo accountinfo = BeanParser.getInstance().analyAccountInfo(result);
                GoldApplication.getInstance().getUserLoginInfo().setAccountInfo(accountinfo);
                activity.availableGoldText.setText(accountinfo.getAvailableLiveGold());
                // maxGram is parsed from the same string the text view shows, and it is set before
                // the input's max so that the field and the watcher use the same cap.
                activity.maxGram = Double.valueOf(accountinfo.getAvailableLiveGold()).doubleValue();
                activity.gramInput.setMax(activity.maxGram);
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        else
            ToastUtils.getInstant().show(activity.context, description);
    }
}
