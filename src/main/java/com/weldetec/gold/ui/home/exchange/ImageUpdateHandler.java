/*
 * Runs on the loader's UI side and places a finished bitmap into its ImageView, but only if the
 * view still waits for that path.
 */
package com.weldetec.gold.ui.home.exchange;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageUpdateHandler extends Handler {

    final ImageLoader loader;

    ImageUpdateHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageLoadResult holder = (ImageLoadResult) msg.obj;
        ImageView imageView = holder.imageView;
        Bitmap bm = holder.bitmap;
        String path = holder.url;
        // A recycled ImageView may since have been tagged with another path; comparing drops stale
        // results. The tag must be set before loading, or getTag() returns null here.
        if (imageView.getTag().toString().equals(path)) {
            imageView.setImageBitmap(bm);
        }
    }
}
