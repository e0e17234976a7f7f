/*
 * Handles the newcomer screen's request. On success it dismisses the loading dialog and forwards
 * the parsed code and data to handleResponse. On failure it runs the base handling, queues message
 * 2 on messageHandler one second later, and switches to the default banners.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class NewComerCallback extends HttpCallback {
    final NewComerActivity activity;

    NewComerCallback(NewComerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.messageHandler.sendEmptyMessageDelayed(2, 1000);
        activity.showDefaultBanners();
    }

    @Override
    public void onStart() {
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        initData(response);
        activity.handleResponse(code, data);
    }
}
