/*
 * Runs queued tasks one after another on the shared pool; each is wrapped so its completion starts
 * the next.
 */
package com.weldetec.gold.utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor  implements Executor {
    final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<Runnable>();
    Runnable activeTask;

    protected synchronized void scheduleNext() {
        if ((activeTask = pendingTasks.poll()) != null) {
            AsyncExecutors.threadPool.execute(activeTask);
        }
    }

    public synchronized void execute(final Runnable r) {
        pendingTasks.offer(new SerialTask(this,r));
        // A null activeTask means the chain is idle; otherwise the running task's finish will poll
        // this entry.
        if (activeTask == null) {
            scheduleNext();
        }
    }
}
