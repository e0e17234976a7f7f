package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the UnionPay plugin's pay screen: no payment is made. It closes at once and
 * answers "cancel" in the "pay_result" extra, unless a test has set the next answer with
 * setNextResult.
 */
public class PayActivity extends Activity {

    private static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (PayActivity.class) {
            result = nextResult != null ? nextResult : "cancel";
            nextResult = null;
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }

    /**
     * For tests only: the "pay_result" the next pay screen answers ("success", "fail", "cancel";
     * one screen only; then "cancel" again). The app never calls this.
     */
    public static void setNextResult(String result) {
        synchronized (PayActivity.class) {
            nextResult = result;
        }
    }
}
