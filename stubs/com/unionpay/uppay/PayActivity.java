package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the UnionPay plugin's pay screen: no payment is made. It closes at once and
 * answers "cancel" in the "pay_result" extra, unless a test has set the next answer with
 * setNextResult; a "success" also tells the platform stand-in that the trade ("tn") was paid.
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
        if ("success".equals(result)) {
            // a paid trade: the payment's backend notifies the platform (the stand-in) of it
            platform.PlatformStandIn.start().paymentNotice(getIntent().getStringExtra("tn"));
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
