/*
 * Holds the detail activity but ignores both outcomes, because onSuccess and onConnectFailure are
 * empty and drop the response content and the connection error.
 */
package com.weldetec.gold.ui.mine.message;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * Message detail callback
 */
class MessageDetailCallback extends HttpCallback {
    final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
    }

    @Override
    public void onConnectFailure(DMException e) {
    }
}
