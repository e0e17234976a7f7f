/*
 * Worker job for one image: measures the target view, decodes the file sampled to that size,
 * stores it in the loader's cache and posts the cached bitmap, view and path to the loader's
 * uiHandler. It ends by releasing threadPoolSemaphore, which LoaderHandler waits on after handing
 * a task to the pool.
 */
package com.weldetec.gold.ui.home.exchange;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {

    final ImageLoader loader;
    final ImageView imageView;
    final String url;

    ImageLoadTask(ImageLoader loader, ImageView imageView, String url) {
        this.loader = loader;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {

        ImageSize imageSize = loader.getImageViewSize(imageView);

        int reqWidth = imageSize.width;
        int reqHeight = imageSize.height;

        Bitmap bm = loader.decodeSampledBitmap(url, reqWidth, reqHeight);

        loader.addBitmapToCache(url, bm);

        ImageLoadResult holder = new ImageLoadResult(loader);
        holder.bitmap = loader.getBitmapFromCache(url);
        holder.imageView = imageView;
        holder.url = url;
        Message message = Message.obtain();
        message.obj = holder;
        loader.uiHandler.sendMessage(message);

        // Releasing after the message is sent lets LoaderHandler, blocked in acquire, dispatch the
        // next task.
        loader.threadPoolSemaphore.release();

    }
}
