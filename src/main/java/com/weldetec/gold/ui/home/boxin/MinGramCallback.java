/*
 * On code 000000, reads value from the first object of the singResult array in the response data
 * into activity.minGram. Any other code, a connection failure or a JSON error leaves minGram
 * unchanged.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MinGramCallback extends HttpCallback
{

    final ConfirmBoxInActivity activity;

    MinGramCallback(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onConnectFailure(DMException dmexception)
    {
    }

    public void onSuccess(String s)
    {
        initData(s);
        if ("000000".equals(code))
            try
            {
                JSONObject jsonobject = (new JSONObject(data)).getJSONArray("singResult").getJSONObject(0);
                activity.minGram = jsonobject.getDouble("value");
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
    }
}
