/*
 * For each message, hands the loader's next task to its thread pool, then waits for a semaphore
 * permit before handling further messages.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler{

    final ImageLoaderThread thread;

    LoaderHandler(ImageLoaderThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        thread.loader.threadPool.execute(thread.loader.getTask());
        try {
            // Blocks this looper thread until a task releases a permit; an interrupt ends the wait
            // silently.
            thread.loader.threadPoolSemaphore.acquire();
        } catch (InterruptedException e) {
        }
    }
}
