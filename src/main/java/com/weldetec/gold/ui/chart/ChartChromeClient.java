/*
 * Chrome client for the price chart WebView that holds the hosting fragment and lets the WebView
 * handle JavaScript alerts itself.
 */
package com.weldetec.gold.ui.chart;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChartChromeClient extends WebChromeClient {
    final PriceChartFragment fragment;

    ChartChromeClient(PriceChartFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false leaves the alert to the WebView's default handling.
        return false;
    }
}
