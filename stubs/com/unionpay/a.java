package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the UnionPay plugin's entry class (published as UPPayAssistEx; the app calls
 * it under this short name): startPayByJAR opens the plugin's pay activity for a result, which
 * the caller reads in onActivityResult ("pay_result"). No payment is made.
 */
public class a {

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
            String sysProvider, String tradeNo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tradeNo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
    }
}
