/*
 * Receives the replies to ExchangeActivity's HTTP requests and hands each to the activity method
 * for its request code. The code given at construction picks the branch in onStart, onSuccess and
 * onFailure; codes not listed in a switch get no extra handling there.
 */
package com.weldetec.gold.ui.home.exchange;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class ExchangeResultCallback extends HttpCallback {

    final int code;
    final ExchangeActivity activity;

    ExchangeResultCallback(ExchangeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // Only a failed submit (6000) re-enables the submit button so it can be pressed again;
        // other failures get just the base handling.
        if (code == 6000) {
            activity.submitButton.setClickable(true);
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void onConnectFailure(DMException exception) {

    }

    @Override
    public void onStart() {
        // Request 7000 turns the progress display off; other codes keep whatever the base class
        // sets.
        switch (code) {
            case 7000:
                setShowProgress(false);
                break;
        }
    }

    @Override
    public void onSuccess(String resultData) {
        // Parse first, because the branches below pass on the reply's code with its data or
        // description. super.code is the reply code; this.code is the request code.
        initData(resultData);
        // Area, shop, range and booking replies pass the parsed data, while the verify-code and
        // submit replies pass the description.
        switch (code) {
            case 1000:
                activity.onAreaResult(super.code, data);
                break;
            case 2000:
                activity.onShopResult(super.code, data);
                break;
            case 4000:
                activity.onRangeResult(super.code, data);
                break;
            case 5000:
                activity.onVerifyCodeResult(super.code, description);
                break;
            case 6000:
                activity.onSubmitResult(super.code, description);
                break;
            case 7000:
                activity.onBookSuccess(super.code, data);
                break;
        }
    }
}
