/*
 * Background step that passes the splash callback's response data to saveSplashUrl, logging a JSON
 * parse failure instead of throwing it.
 */
package com.weldetec.gold;

import com.weldetec.gold.utils.Logger;

import org.json.JSONException;

class SplashParseTask implements Runnable {

    final SplashCallback callback;

    SplashParseTask(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.application.saveSplashUrl(callback.data);
        } catch (JSONException error) {
            Logger.e(getClass().getSimpleName(), "JSONException");
        }
    }
}
