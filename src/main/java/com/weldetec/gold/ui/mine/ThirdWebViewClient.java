/*
 * Watches navigation in ThirdWebPageActivity's WebView. Each page start is checked for a result
 * code that closes the activity, and a finished page whose decoded URL matches authorizedUrl
 * changes the title. Every link the WebView would follow is reloaded with a random query parameter
 * added.
 */
package com.weldetec.gold.ui.mine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

class ThirdWebViewClient extends WebViewClient {

    final ThirdWebPageActivity activity;

    ThirdWebViewClient(ThirdWebPageActivity a) {
        activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        String realURL = "";
        try {
            realURL = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (null != activity.authorizedUrl && realURL.equals(activity.authorizedUrl)) {
            activity.title = "授权";
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {

        if (activity.handleResultCode(url)) {
            activity.finish();
        }

        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The random value runs from 0 to 99,999,999 and is joined with & when the URL already has
        // a query, so "/p?a=1" becomes "/p?a=1&dmRandom=42". Returning true tells the WebView the
        // host handled the navigation.
        int random = new Random().nextInt(100000000);
        if (url.indexOf("?") != -1) {
            view.loadUrl(url + "&dmRandom=" + random);
        } else {
            view.loadUrl(url + "?dmRandom=" + random);
        }
        return true;
    }

}
