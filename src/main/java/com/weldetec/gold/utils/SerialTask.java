/*
 * Runs a queued task, then, in finally, asks its executor for the next one, so a throwing task
 * does not stall the queue.
 */
package com.weldetec.gold.utils;

class SerialTask  implements Runnable {
    final Runnable task;
    final SerialExecutor executor;

    SerialTask(final SerialExecutor executor, final Runnable r) {
        this.executor = executor;
        this.task = r;
    }

    public void run() {
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }

}
