/*
 * Renders a news article. When the parsed code is "000000", the data's "content" string is loaded
 * into the activity's web view as UTF-8 HTML. Other codes do nothing, and data without "content"
 * only logs a JSON error.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailCallback extends HttpCallback {
    final NewsDetailActivity activity;

    NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {
            try {
                JSONObject object = new JSONObject(data);
                String content = object.getString("content");
                activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
            catch (JSONException e) {
                Logger.e(NewsDetailActivity.class.getSimpleName(), "JSONException");
            }
        }
    }
}
