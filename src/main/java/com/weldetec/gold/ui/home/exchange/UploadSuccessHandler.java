/*
 * Handler that, on any message, shows an upload success toast and puts photoBitmap, decoded by
 * PhotoReceiver, into certImage.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldetec.gold.utils.ToastUtils;

class UploadSuccessHandler extends Handler {

    final ExchangeActivity activity;

    UploadSuccessHandler(ExchangeActivity activity ,Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtils.getInstant().show(activity, "上传图片成功");
        // This touches a view, so the looper given to the constructor must be the main looper.
        activity.certImage.setImageBitmap(activity.photoBitmap);
    }
}
