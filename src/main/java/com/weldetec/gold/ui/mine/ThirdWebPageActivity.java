/*
 * Shows the web page given by the "url" extra in a WebView and closes itself when the page
 * navigates to a URL carrying a closing result code. onCreate reads the extras, finds the views
 * and configures the WebView. ThirdWebViewClient calls handleResultCode on each page start and
 * reads authorizedUrl and writes title, while ThirdWebChromeClient confirms alerts.
 */
package com.weldetec.gold.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThirdWebPageActivity extends BaseActivity {

    private String url;
    private WebView webView;

    /** 授权链接 */
    String authorizedUrl;

    String title = "";

    /**
     * Besides setting up the base back button, clears the header title and looks up webView, so it
     * must run before initWebView.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText("");
        webView = (WebView) findViewById(R.id.wv);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setWebChromeClient(new ThirdWebChromeClient(this));
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE loads pages from the network each time. A text zoom of 100 keeps page text
        // at its own size whatever the system font scale.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setTextZoom(100);
        webView.loadUrl(url);
        webView.setWebViewClient(new ThirdWebViewClient(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_third_web_page_view);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        bindBackButton();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView's history, form data and cache are cleared and the view destroyed before the
        // activity's own teardown.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * URL-decodes the page, keeping the raw string if decoding fails, then scans for ?param= or
     * &param= and returns the last non-empty value, or null when there is none. For
     * "/r?code=000004&description=abc" and "code", it returns "000004".
     */
    private String extractParam(String page, String param) {
        try {
            page = URLDecoder.decode(page, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String result = null;
        String regexp = "[\\?\\&]" + param + "=([^\\&]*)(\\&?)";
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(page);
        while (m.find()) {
            String r = m.group(1);
            if (r != null && !r.isEmpty()) {
                result = r;
            }
        }

        return result;
    }

    /** Returns true when the page should be closed: on success or on the cancel code. */
    boolean handleResultCode(String url) {
        boolean finish = true;

        // Any other code, including a missing one (null), keeps the page open; "000004" also shows
        // the description in a toast.
        String code = extractParam(url, "code");
        String description = "";
        if ("000000".equals(code)) {
            finish = true;
        } else if ("000004".equals(code)) {
            description = extractParam(url, "description");
            ToastUtils.getInstant().show(this, description);
            finish = true;
            handleDescription(description);
        } else {
            finish = false;
        }

        return finish;
    }

    private void handleDescription(String description) {
    }
}
