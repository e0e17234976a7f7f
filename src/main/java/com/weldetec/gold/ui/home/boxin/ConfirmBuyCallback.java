/*
 * Handles the box-in purchase response for ConfirmBoxInActivity. On 000000 it refreshes account
 * info and shows a non-cancelable success dialog whose ConfirmResultListener closes the flow. On
 * 200006 it reads a TPwdErrorBean and passes its error count to the trade password input, and
 * other codes toast the server description. The activity's dismiss runs after every response and
 * on connection failure.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmBuyCallback extends HttpCallback
{

    final ConfirmBoxInActivity activity;

    ConfirmBuyCallback(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onConnectFailure(DMException dmexception)
    {
        activity.dismiss();
    }

    public void onSuccess(String s)
    {
        initData(s);
        if ("000000".equals(code))
        {
            AppUtil.refreshAccountInfo();
            // The shown rate is yearRate times 100 through formatStr2 plus a percent sign, with
            // empty or null treated as "0.00"; e.g. "0.25" gives 25.0 before formatting.
            DialogUtils.showBoxInSuccessAlert(activity.context, activity.confirmInfo.getWeight(), NumberFormatUtils.formatStr2(String.valueOf(100D * Double.valueOf(StringUtils.isEmptyOrNull(activity.confirmInfo.getYearRate()) ? "0.00" : activity.confirmInfo.getYearRate()).doubleValue())) + "%", activity.startDateText.getText().toString(), activity.confirmInfo.getWaitAmount(), new ConfirmResultListener(this)).setCancelable(false);
        } else
        if ("200006".equals(code))
            try
            {
                String result = (new JSONObject(data)).getString("singleResult");
                TPwdErrorBean bean = BeanParser.getInstance().analyTPwdError(result);
                // getErrorTimes is parsed as an int, and the input widget changes its view based
                // on that count.
                activity.passwordInput.changeViewByCode(Integer.parseInt(bean.getErrorTimes()));
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        else
            ToastUtils.getInstant().show(activity.getApplicationContext(), description);
        activity.dismiss();
    }
}
