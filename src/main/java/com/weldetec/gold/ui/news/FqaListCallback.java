package com.weldetec.gold.ui.news;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * Loads the FAQ list for ProblemActivity and hands the reply's code and data to handleResponse.
 */
class FqaListCallback extends HttpCallback {
    final ProblemActivity activity;

    FqaListCallback(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {

    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        activity.handleResponse(code, data);
    }
}
