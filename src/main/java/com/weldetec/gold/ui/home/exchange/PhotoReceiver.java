/*
 * Broadcast receiver for ExchangeActivity that takes a photo path from a camera or album
 * broadcast, decodes it to the certificate view's size, shows it and uploads it. The activity is
 * registered as the upload success listener and its photoBitmap field holds the decoded image that
 * later handlers use.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.utils.ImageFileUtils;
import com.weldetec.gold.utils.ImageUploadUtil;

class PhotoReceiver extends BroadcastReceiver {

    final ExchangeActivity activity;

    PhotoReceiver(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions carry the path in "uri" and are handled the same way.
        if ("com.dimeng.std.ui.exchange_or_save.take_photo".equals(action)) {
            //拍照
            String uri = intent.getStringExtra("uri");
            updateUi(uri);
        } else if ("com.dimeng.std.ui.exchange_or_save.select_photo".equals(action)) {
            //从相册中选取
            String uri = intent.getStringExtra("uri");
            updateUi(uri);
        }
    }

    public void updateUi(String uri) {
        if (uri != null) {
            // The target size is certImage's current width and height.
            int width = activity.certImage.getWidth();
            int height = activity.certImage.getHeight();
            activity.photoBitmap = ImageFileUtils.getBitMapFromFile(uri, width, height);
            // Nothing is shown or uploaded if decoding returns null.
            if (activity.photoBitmap != null) {
                activity.show();
                //获取文件名
                String fileName = uri.substring(uri.lastIndexOf("/") > 0 ? uri.lastIndexOf("/") + 1 : 0);
                ImageUploadUtil imageUploadUtil = ImageUploadUtil.getInstance();
                imageUploadUtil.setOnUploadFileSuccessListener(activity);
                String url = "https://app.example/platform/uploadServlet/uploadpic/url";
                // Uploads the decoded bitmap, not the original file.
                imageUploadUtil.uploadFile(activity.photoBitmap, fileName, url);
            }
        }
    }
}
