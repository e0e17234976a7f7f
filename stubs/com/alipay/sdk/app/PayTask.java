package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Plain stand-in for the Alipay SDK's PayTask: no payment is made. pay() answers, in Alipay's
 * result form, that the user cancelled (resultStatus 6001), unless a test has set the next answer
 * with setNextResult.
 */
public class PayTask {

    /** Alipay's answer when the user leaves the payment without paying. */
    public static final String CANCELLED_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Called off the main thread by the app; returns the raw result string. */
    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED_RESULT;
            nextResult = null;
            return result;
        }
    }

    /**
     * For tests only: the raw result the next pay() call returns (one call only; then the
     * cancelled answer again). The app never calls this.
     */
    public static void setNextResult(String result) {
        synchronized (PayTask.class) {
            nextResult = result;
        }
    }
}
