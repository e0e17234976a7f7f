/*
 * Carries one SaveActivity request's reply back to the activity, choosing the handler by the
 * request code given at creation. onSuccess parses the response and dispatches it, and unknown
 * codes are ignored. A failed verify-code check (6000) re-enables the submit button. The booking
 * save (7000) runs with the progress display turned off.
 */
package com.weldetec.gold.ui.home.save;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class SaveRequestCallback extends HttpCallback {

    final SaveActivity act;

    final int clickFlag;

    SaveRequestCallback(SaveActivity act, int clickFlag) {
        this.act = act;
        this.clickFlag = clickFlag;
    }

    @Override
    public void onSuccess(String content) {
        // initData is given the raw response before code, data and description are read.
        initData(content);

        switch (clickFlag) {
            case 1000:
                act.onAreasLoaded(code, data);
                break;

            case 2000:
                act.onShopsLoaded(code, data);
                break;

            case 4000:
                act.onGoldRangeLoaded(code, data);
                break;

            case 5000:
                act.onVerifyCodeSent(code, description);
                break;

            case 6000:
                // Passes description, not data, so on failure onBookingResult shows the server's
                // message.
                act.onBookingResult(code, description);
                break;

            case 7000:
                act.onBookingSuccess(code, data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        // Only the verify-code check follows the button disable in submitOrder, so only its
        // failure re-enables the button here.
        if (clickFlag == 6000) {
            act.submitButton.setClickable(true);
            act.submitButton.setEnabled(true);
        }
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onStart() {
        // Only the booking save turns the progress display off; other requests leave it unchanged.
        switch (clickFlag) {
            case 7000:
                setShowProgress(false);
                break;
        }
    }
}
