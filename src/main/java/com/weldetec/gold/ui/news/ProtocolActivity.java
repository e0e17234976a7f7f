/*
 * Shows the user agreement. onCreate inflates activity_protocol and reads the "title" extra.
 * bindBackButton then shows that title and loads the bundled userAgreement.html asset into a web
 * view with a transparent background.
 */
package com.weldetec.gold.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseActivity {
    private WebView webView;
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        TextView titleView = (TextView) findViewById(R.id.ab_title);
        titleView.setText(title);
        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.loadUrl("file:///android_asset/html/userAgreement.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_protocol, null);
        setContentView(contentView);
        // The title has to be read before bindBackButton, which puts it on the title view.
        title = getIntent().getStringExtra("title");
        bindBackButton();
    }
}
