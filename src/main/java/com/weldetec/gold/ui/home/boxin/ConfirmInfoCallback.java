/*
 * Handles the confirmation-info request. Both success and failure re-enable the confirm button. On
 * code 000000 the singleResult is parsed into activity.confirmInfo before submitTurnIn is called,
 * so that later step and ConfirmBuyCallback can read it.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmInfoCallback extends HttpCallback
{

    final ConfirmBoxInActivity activity;

    ConfirmInfoCallback(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onConnectFailure(DMException dmexception)
    {
    }

    public void onFailure(Throwable throwable)
    {
        super.onFailure(throwable);
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setClickable(true);
    }

    public void onSuccess(String s)
    {
        // The button is re-enabled before parsing, so it is usable again even when the code is not
        // 000000 or the JSON fails.
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setClickable(true);
        initData(s);
        if ("000000".equals(code))
            try
            {
                s = (new JSONObject(data)).getString("singleResult");
                activity.confirmInfo = BeanParser.getInstance().analyBottomGoldConfirm(s);
                activity.submitTurnIn();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
    }
}
