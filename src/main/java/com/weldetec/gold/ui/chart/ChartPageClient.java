/*
 * Page client for the chart WebView that starts the first hourly price request once the page has
 * loaded and keeps the WebView from following links.
 */
package com.weldetec.gold.ui.chart;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChartPageClient extends WebViewClient {
    final PriceChartFragment fragment;

    ChartPageClient(PriceChartFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // load hourly prices only after the first page load
        if(fragment.pageLoaded)
        {
            // Clearing the flag first means later page loads, such as reloads, do not start
            // another request.
            fragment.pageLoaded=false;
            fragment.loadHourlyPrices();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL, so link taps stay on the chart
        // page.
        return true;
    }
}
