/*
 * Handles the product-advertising request. On success it dismisses the loading dialog and passes
 * the parsed code and data to handleResponse. On failure it runs the base handling, posts message
 * 2 to the activity's handler one second later, shows the default images and dismisses the dialog
 * if it is still showing.
 */
package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class ProductAdvertisingCallback extends HttpCallback {
    final ProductIndroduce activity;

    ProductAdvertisingCallback(ProductIndroduce activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        activity.handler.sendEmptyMessageDelayed(2, 1000);
        activity.showDefaultImages();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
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
