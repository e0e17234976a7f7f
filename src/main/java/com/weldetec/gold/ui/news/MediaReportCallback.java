/*
 * Passes the media-report reply's parsed code and data to MediaReportActivity.handleResponse. A
 * connection failure or any other failure ends the pull-to-refresh state through finishRefresh,
 * the latter after the base failure handling.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class MediaReportCallback extends HttpCallback {
    final MediaReportActivity activity;

    MediaReportCallback(MediaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
        activity.finishRefresh();
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        activity.handleResponse(code, data);
    }
}
