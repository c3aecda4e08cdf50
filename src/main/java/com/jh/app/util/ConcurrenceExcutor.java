package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs BaseTasks on at most maxThread worker threads, in the order they were added (addTaskFirst
 * puts a task at the head of the waiting line).
 */
public class ConcurrenceExcutor {
	private static final int DEFAULT_THREADS = 5;
	private static ConcurrenceExcutor instance;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
	private final ThreadPoolExecutor pool;
	private final Map<BaseTask, Runnable> waiting = new HashMap<BaseTask, Runnable>();
	private final List<BaseTask> running = new ArrayList<BaseTask>();
	private AllTaskFinish taskFinishCallBack;

	public ConcurrenceExcutor(int maxThread) {
		pool = new ThreadPoolExecutor(maxThread, maxThread, 0, TimeUnit.MILLISECONDS, queue,
				new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "ConcurrenceExcutor");
						t.setDaemon(true);
						return t;
					}
				});
	}

	public static synchronized ConcurrenceExcutor getInstance() {
		if (instance == null) {
			instance = new ConcurrenceExcutor(DEFAULT_THREADS);
		}
		return instance;
	}

	/** Starts the worker threads; adding a task starts them as well. */
	public void start() {
		pool.prestartAllCoreThreads();
	}

	public void setTaskFinishCallBack(AllTaskFinish callBack) {
		taskFinishCallBack = callBack;
	}

	public void addTask(BaseTask task) {
		add(task, false);
	}

	public void appendTask(BaseTask task) {
		add(task, false);
	}

	public void addTaskFirst(BaseTask task) {
		add(task, true);
	}

	/** Adds the task unless it is already waiting or running. */
	public synchronized void executeTaskIfNotExist(BaseTask task) {
		if (!hasTask(task)) {
			add(task, false);
		}
	}

	public synchronized boolean hasTask(BaseTask task) {
		return waiting.containsKey(task) || running.contains(task);
	}

	/** Marks the task cancelled: it gets cancel() instead of success or fail. */
	public void cancelTask(final BaseTask task) {
		task.cancelTask();
		boolean waited;
		synchronized (this) {
			waited = waiting.containsKey(task);
			removeTask(task);
		}
		if (waited) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					task.cancel();
				}
			});
		}
	}

	public synchronized void removeTask(BaseTask task) {
		Runnable r = waiting.remove(task);
		if (r != null) {
			queue.remove(r);
		}
	}

	/** Drops every waiting task. */
	public synchronized void clearall() {
		for (Runnable r : waiting.values()) {
			queue.remove(r);
		}
		List<BaseTask> dropped = new ArrayList<BaseTask>(waiting.keySet());
		waiting.clear();
		for (final BaseTask task : dropped) {
			task.cancelTask();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					task.cancel();
				}
			});
		}
	}

	private synchronized void add(final BaseTask task, final boolean first) {
		if (task == null) {
			return;
		}
		final Runnable work = new Runnable() {
			@Override
			public void run() {
				synchronized (ConcurrenceExcutor.this) {
					if (waiting.remove(task) == null) {
						return;
					}
					running.add(task);
				}
				task.run();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						task.deliver();
						boolean idle;
						synchronized (ConcurrenceExcutor.this) {
							running.remove(task);
							idle = running.isEmpty() && waiting.isEmpty();
						}
						if (idle && taskFinishCallBack != null) {
							taskFinishCallBack.finish();
						}
					}
				});
			}
		};
		waiting.put(task, work);
		Runnable submit = new Runnable() {
			@Override
			public void run() {
				if (task.isCancel() || !hasTask(task)) {
					return;
				}
				task.prepareTask();
				if (first) {
					pool.prestartAllCoreThreads();
					queue.offerFirst(work);
				} else {
					pool.execute(work);
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			submit.run();
		} else {
			mainHandler.post(submit);
		}
	}
}
