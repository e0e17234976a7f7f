/*
 * Watches the gram input on each text change. It strips one fixed character, treats empty or
 * unparsable text as 0 and passes the number to activity.updateInterest. It shows a toast when the
 * number exceeds maxGram, which AccountInfoCallback sets from the available live gold.
 */
package com.weldetec.gold.ui.home.boxin;

import android.text.Editable;

import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.GramEdittext;

class WeightInputWatcher
    implements GramEdittext.WeightTextWatcher
{

    final ConfirmBoxInActivity activity;

    WeightInputWatcher(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        String s = charsequence.toString().replace("\u514B", "");
        if (StringUtils.isEmptyOrNull(s))
        {
            s = "0";
        }
        double d;
        try
        {
            d = Double.valueOf(s).doubleValue();
        }
        catch (NumberFormatException numberformatexception)
        {
            // For example "1.2.3" or "." parses to 0, so updateInterest still gets a number.
            d = 0.0D;
        }
        activity.updateInterest(d);
        // The toast neither changes nor rejects the input; updateInterest has already run with the
        // larger value.
        if (d > activity.maxGram)
        {
            ToastUtils.getInstant().show(activity, "\u60A8\u8F93\u5165\u7684\u514B\u6570\u4E0D\u80FD\u5927\u4E8E\u60A8\u6240\u6301\u6709\u7684\u6D3B\u91D1\u514B\u6570");
        }
    }
}
