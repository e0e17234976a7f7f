/*
 * Shows the price chart as a local HTML page in a WebView. The fragment exposes a PriceChartBridge
 * to page script and installs the chrome and page clients. When the first page load finishes,
 * ChartPageClient calls loadHourlyPrices.
 */
package com.weldetec.gold.ui.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;

public class PriceChartFragment extends BaseFragment {
    private View rootView;
    private PriceChartBridge bridge;
    /**
     * Starts true and is cleared by ChartPageClient, so the HOUR request runs only on the first
     * page finish.
     */
    boolean pageLoaded = true;
    private WebView webView;

    /**
     * Sets the header, turns on JavaScript, storage and zoom, registers the bridge and loads the
     * chart page.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        ((TextView) rootView.findViewById(R.id.header_title))
                .setText(getString(R.string.home_btn_price));
        rootView.findViewById(R.id.llayout_header).setBackgroundColor(
                getResources().getColor(R.color.new_gold_use_color));
        rootView.findViewById(R.id.header_right_img).setVisibility(View.INVISIBLE);

        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setAppCachePath(getActivity().getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        bridge = new PriceChartBridge(getActivity(), webView);
        // Page script reaches the bridge methods as jsInterface.nativeGetData.
        webView.addJavascriptInterface(bridge, "jsInterface");
        webView.setWebChromeClient(new ChartChromeClient(this));
        // loadUrl only starts an asynchronous load, so the page client set on the next line is in
        // place when onPageFinished arrives.
        webView.loadUrl("file:///android_asset/html/index.html");
        webView.setWebViewClient(new ChartPageClient(this));
    }


    /**
     * Runs after the first page load, because the bridge pushes data into page functions that must
     * already exist.
     */
    final void loadHourlyPrices() {
        bridge.getPriceList("HOUR");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_price_chart, container, false);
        // initWebView reads views from rootView, so it must run after the inflate.
        initWebView();
        return rootView;
    }
}
