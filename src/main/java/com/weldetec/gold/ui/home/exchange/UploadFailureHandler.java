/*
 * Handler on the given looper that shows a short upload failure toast for ExchangeActivity on each
 * message; the message content is ignored.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldetec.gold.utils.ToastUtils;

class UploadFailureHandler extends Handler {

    final ExchangeActivity activity;

    UploadFailureHandler(ExchangeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        ToastUtils.getInstant().show(activity, "图片上传失败");
    }
}
