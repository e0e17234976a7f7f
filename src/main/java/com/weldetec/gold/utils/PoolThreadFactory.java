/*
 * Names threads "AsyncExecutors #1", "#2" and so on, counting per factory instance; the
 * AtomicInteger keeps the numbers unique under concurrent calls.
 */
package com.weldetec.gold.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的线程工厂：按序命名
 */
public class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncExecutors #" + count.getAndIncrement());
    }
}
