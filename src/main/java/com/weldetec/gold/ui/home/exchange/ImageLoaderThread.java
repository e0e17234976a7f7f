/*
 * Thread that runs the loader's polling looper; pollHandler is created on it and pollSemaphore
 * released once that handler exists.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.Looper;

class ImageLoaderThread extends Thread {

    final ImageLoader loader;

    ImageLoaderThread(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // A Looper must be prepared before a Handler is created on this thread.
        Looper.prepare();

        loader.pollHandler = new LoaderHandler(this);
        // 释放一个信号量
        loader.pollSemaphore.release();
        Looper.loop();
    }
}
