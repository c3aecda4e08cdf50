package com.jh.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs plain Runnables off the main thread, on a pool of background threads.
 */
public class RunnableExecutor {
	private static final RunnableExecutor instance = new RunnableExecutor();

	private final ExecutorService pool = Executors.newCachedThreadPool();

	public static RunnableExecutor getInstance() {
		return instance;
	}

	public void executeTask(Runnable runnable) {
		pool.execute(runnable);
	}
}
