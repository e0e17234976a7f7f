/*
 * Provides two shared executors: a fixed-size thread pool and a serial executor that hands queued
 * tasks to that pool one at a time.
 */
package com.weldetec.gold.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AsyncExecutors {
    private static final int availableCores = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is twice the core count plus five, so 4 cores give 13 threads.
     */
    private static int poolSize = availableCores * 2 + 5;
    private static final ThreadFactory threadFactory = new PoolThreadFactory();

    // runs submitted tasks one at a time on the thread pool
    public static final Executor serialExecutor = new SerialExecutor();
    public static final Executor threadPool = Executors.newFixedThreadPool(poolSize, threadFactory);

    public static void executeOnExecutor(Runnable run) {
        threadPool.execute(run);
    }

    public static Executor getExecutor() {
        return threadPool;
    }
}
