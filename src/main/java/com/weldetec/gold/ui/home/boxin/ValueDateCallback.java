/*
 * On code 000000, reads the string under code in the response data as a yyyy-MM-dd server date and
 * derives two dates from the selected product. The value date is that date plus getValueDate days,
 * and the maturity date is that date plus getDueTime days. Both are shown on the confirm screen,
 * and JSON or date parse errors are printed and leave both texts unchanged.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class ValueDateCallback extends HttpCallback
{

    final ConfirmBoxInActivity activity;

    ValueDateCallback(ConfirmBoxInActivity confirmboxinactivity)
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
                String s1 = (new JSONObject(data)).getString("code");
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = simpledateformat.parse(s1);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // value date = server date + value days; due date = server date + due days
                calendar.add(5, Integer.valueOf(activity.bottomGold.getValueDate()).intValue());
                String valueDate = simpledateformat.format(calendar.getTime());
                // Field 5 is Calendar.DATE. Subtracting the value days returns to the server date,
                // so with value days 1 and due days 30 the calendar goes +1, -1, +30 and lands 30
                // days after the server date.
                calendar.add(5, -Integer.valueOf(activity.bottomGold.getValueDate()).intValue());
                calendar.add(5, Integer.valueOf(activity.bottomGold.getDueTime()).intValue());
                String dueDate = simpledateformat.format(calendar.getTime());
                activity.startDateText.setText(valueDate);
                activity.maturityDateText.setText(dueDate);
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            catch (ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
    }
}
