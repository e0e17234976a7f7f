/*
 * Answers JavaScript alerts in the page by confirming them at once. Returning true tells the
 * WebView the alert was handled, so no dialog appears.
 */
package com.weldetec.gold.ui.mine;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ThirdWebChromeClient extends WebChromeClient {

    final ThirdWebPageActivity activity;

    ThirdWebChromeClient(ThirdWebPageActivity a) {
        activity = a;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

}
