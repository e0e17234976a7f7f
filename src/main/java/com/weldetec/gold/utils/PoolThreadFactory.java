package com.weldetec.gold.utils;

import java.util.concurrent.ThreadFactory;

public class PoolThreadFactory implements ThreadFactory {
	public Thread newThread(Runnable r) { return new Thread(r); }
}
