/*
 * Handles taps on the confirm button: submitBoxIn is called only when activity.checkClick accepts
 * confirm_btn, so checkClick decides whether a tap goes through.
 */
package com.weldetec.gold.ui.home.boxin;

import android.view.View;

import com.weldetec.gold.R;

class ConfirmClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmBoxInActivity activity;

    ConfirmClickListener(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    public void onClick(View view)
    {
        if (activity.checkClick(R.id.confirm_btn))
        {
            activity.submitBoxIn();
        }
    }
}
