/*
 * Runs a prepared script in the chart WebView once posted to the view's thread.
 */
package com.weldetec.gold.ui.chart;

import android.annotation.SuppressLint;
import android.os.Build;

class ScriptRunnable implements Runnable {
    final PriceHistoryCallback owner;
    final String script;

    ScriptRunnable(PriceHistoryCallback owner, String script) {
        this.owner=owner;
        this.script=script;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        // evaluateJavascript exists only from API 19; older devices run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            owner.bridge.webView.evaluateJavascript(script, null);
        } else {
            owner.bridge.webView.loadUrl("javascript:"+script);
        }
    }
}
