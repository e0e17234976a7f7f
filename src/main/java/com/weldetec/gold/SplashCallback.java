package com.weldetec.gold;

import com.weldetec.gold.utils.AsyncExecutors;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * Loads the splash image quietly. No progress indicator is shown, and failures are ignored.
 */
class SplashCallback extends HttpCallback {

    final GoldApplication application;

    SplashCallback(GoldApplication application) {
        this.application = application;
    }

    @Override
    public void onConnectFailure(DMException dme) {

    }

    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        // Parsing runs on the executor only when the result code is "000000". The task reads
        // data from this callback.
        if ("000000".equals(code)) {
            AsyncExecutors.executeOnExecutor(new SplashParseTask(this));
        }
    }
}
