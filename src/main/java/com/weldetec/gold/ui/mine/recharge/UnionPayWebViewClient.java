/*
 * Watches the URLs a payment page loads for RechargeActivity. Once a URL contains "code=000000",
 * it passes the URL's trade number, together with PayActivity, to startPayByJAR. Any other URL is
 * loaded into the same WebView.
 */
package com.weldetec.gold.ui.mine.recharge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class UnionPayWebViewClient extends WebViewClient{
    final RechargeActivity activity;

    UnionPayWebViewClient(RechargeActivity rechargeactivity){
        this.activity = rechargeactivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Decoded first so that an encoded query still matches; for example, "code%3D000000"
            // becomes "code=000000".
            String resultUrl = URLDecoder.decode(url, "utf-8");
            if (resultUrl.contains("code=000000")) {
                // The trade number is everything after "tradeNo=" up to the end, so
                // "...code=000000&tradeNo=ABC" gives "ABC".
                String tradeNo = resultUrl.substring(resultUrl.indexOf("tradeNo") + "tradeNo=".length(), resultUrl.length());
                com.unionpay.a.startPayByJAR(activity, PayActivity.class, null,
                        null, tradeNo, "00");
                // Returning false lets the WebView load this URL itself. The other branch loads
                // the URL explicitly and falls through to return true, which is also what happens
                // after an encoding error.
                return false;
            } else{
                view.loadUrl(url);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return true;
    }
}
