package com.weldetec.gold.ui.mine.recharge.pay;

import android.text.TextUtils;

/**
 * Alipay pay result, read from the raw string returned by PayTask.pay, e.g.
 * "resultStatus={9000};memo={...};result={...}". A missing part stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * Returns the text between "key={" and the "}" that ends that part.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        if (end < start) {
            return null;
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
