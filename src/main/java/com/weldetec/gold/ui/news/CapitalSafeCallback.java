/*
 * Drives the capital-safety screen's request. On success it dismisses the loading dialog and
 * passes the parsed code and data to handleResponse. On failure it runs the base handling, queues
 * message 2 on messageHandler one second later, dismisses the dialog if it is showing, and shows
 * the default picture.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class CapitalSafeCallback extends HttpCallback {
    final CapitalSafeActivity activity;

    CapitalSafeCallback(CapitalSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.messageHandler.sendEmptyMessageDelayed(2, 1000);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.adImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_pic));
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
