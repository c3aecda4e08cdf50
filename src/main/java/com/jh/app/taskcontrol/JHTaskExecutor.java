package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;

import com.jh.exception.JHException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs JHBaseTasks on a pool of worker threads, highest priority first, and delivers their
 * callbacks on the main thread.
 */
public class JHTaskExecutor {
	private static final int THREAD_COUNT = 5;
	private static final String TIMEOUT_MESSAGE = "taskrunningtimeoutexception";
	private static JHTaskExecutor instance = new JHTaskExecutor();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final AtomicLong sequence = new AtomicLong();
	/** Waiting and running workers. */
	private final List<Worker> workers = new ArrayList<Worker>();
	private final ThreadPoolExecutor pool = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, 30,
			TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "JHTaskExecutor");
					t.setDaemon(true);
					return t;
				}
			});

	private JHTaskExecutor() {
		pool.allowCoreThreadTimeOut(true);
	}

	public static JHTaskExecutor getInstance() {
		return instance;
	}

	public void addTask(JHBaseTask task) {
		add(task, false, false);
	}

	public void addTaskFirst(JHBaseTask task) {
		add(task, true, false);
	}

	/** force: run at once on a thread of its own instead of waiting for a free worker. */
	public void addTaskFirst(JHBaseTask task, boolean force) {
		add(task, true, force);
	}

	/** Cancels every waiting or running task whose target equals the given one. */
	public void cancelTaskByTraget(String target) {
		for (Worker w : snapshot()) {
			if (target != null && target.equals(w.task.getmTaskTraget())) {
				w.task.cancel(true);
			}
		}
	}

	private void add(JHBaseTask task, boolean first, boolean force) {
		if (task == null) {
			return;
		}
		Worker worker;
		synchronized (workers) {
			int limit = task.getmTaskTragetCount();
			List<Worker> waiting = new ArrayList<Worker>();
			for (Worker w : workers) {
				if (w.task == task && !task.isCanMulInvoked()) {
					return;
				}
				if (!w.running && task.getmTaskTraget() != null
						&& task.getmTaskTraget().equals(w.task.getmTaskTraget())) {
					waiting.add(w);
				}
			}
			for (int i = 0; limit > 0 && i <= waiting.size() - limit; i++) {
				waiting.get(i).task.cancel(false);
			}
			worker = new Worker(task, first, sequence.incrementAndGet());
			workers.add(worker);
		}
		if (force) {
			Thread t = new Thread(worker, "JHTaskExecutor-force");
			t.setDaemon(true);
			t.start();
		} else {
			pool.execute(worker);
		}
	}

	/** Drops the task's worker if it has not started yet. */
	void remove(JHBaseTask task) {
		for (Worker w : snapshot()) {
			if (w.task == task && !w.running) {
				pool.remove(w);
				synchronized (workers) {
					workers.remove(w);
				}
			}
		}
	}

	private List<Worker> snapshot() {
		synchronized (workers) {
			return new ArrayList<Worker>(workers);
		}
	}

	private class Worker implements Runnable, Comparable<Worker> {
		final JHBaseTask task;
		final boolean first;
		final long seq;
		volatile boolean running;

		Worker(JHBaseTask task, boolean first, long seq) {
			this.task = task;
			this.first = first;
			this.seq = seq;
		}

		@Override
		public int compareTo(Worker o) {
			if (first != o.first) {
				return first ? -1 : 1;
			}
			if (task.getPriority() != o.task.getPriority()) {
				return o.task.getPriority() - task.getPriority();
			}
			// first tasks: newest first; the others in the order they came.
			return first ? Long.compare(o.seq, seq) : Long.compare(seq, o.seq);
		}

		@Override
		public void run() {
			synchronized (workers) {
				if (task.isCancel() || !workers.contains(this)) {
					workers.remove(this);
					return;
				}
				running = true;
			}
			long timeout = task.getTaskRunningTimeOut();
			if (timeout > 0) {
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!task.isFinished() && !task.isCancel()) {
							task.cancel(true);
							task.fail(TIMEOUT_MESSAGE);
						}
					}
				}, timeout);
			}
			task.setRunner(Thread.currentThread());
			boolean ok = false;
			String error = null;
			try {
				task.doTask();
				ok = true;
			} catch (JHException e) {
				error = e.getMessage();
			} catch (RuntimeException e) {
				e.printStackTrace();
				error = e.getMessage();
			} finally {
				task.setRunner(null);
				synchronized (workers) {
					workers.remove(this);
				}
			}
			final boolean success = ok;
			final String message = error;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					task.finish(success, message);
				}
			});
		}
	}
}
