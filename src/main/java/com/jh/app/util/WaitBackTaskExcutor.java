/*
 * Runs wait tasks one after another, keeping a FIFO queue per group tag. addTask either starts a
 * task at once or queues it, and each task's wrapper calls excutorNext when it ends, which starts
 * the next queued task. Both methods synchronize on the singleton, which guards the map, the
 * current group and the running flag.
 */
package com.jh.app.util;

import android.text.TextUtils;

import com.jh.exception.JHException;
import com.jh.net.IUpLoadWaitTaskTimeOutLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WaitBackTaskExcutor {
	private static WaitBackTaskExcutor mInstance;
	private static String DEFAULT_GROUP_TAG = "WaitBackTaskExcutor_Default_Group_Tag";
	/**
	 * Queues are created by addTask the first time a group is seen and are never removed.
	 */
	private Map<String, BlockingQueue<BaseWaitTask>> mWaitTasks = new HashMap<String, BlockingQueue<BaseWaitTask>>();
	private ConcurrenceExcutor mExcutor = new ConcurrenceExcutor(1);
	/**
	 * Group whose queue excutorNext polls first; every addTask call overwrites it with that call's
	 * group.
	 */
	private volatile String groupTag;
	private boolean running;

	public IUpLoadWaitTaskTimeOutLog upLoadWaitTaskTimeOutLog;

	public void setUpLoadWaitTaskTimeOutLog(
			IUpLoadWaitTaskTimeOutLog upLoadWaitTaskTimeOutLog) {
		this.upLoadWaitTaskTimeOutLog = upLoadWaitTaskTimeOutLog;
	}

	private class WrapperTask extends BaseTask {
		private BaseWaitTask task;

		public WrapperTask(BaseWaitTask task) {
			this.task = task;
		}

		@Override
		public void doTask() throws JHException {
			try {
				task.doTask();
			} finally {
				// Runs in finally so the chain continues even when the task throws; otherwise
				// running would stay true and every later task would only be queued.
				excutorNext();
			}
		}
	}

	private WaitBackTaskExcutor() {

	}

	/**
	 * Lazy creation is synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized WaitBackTaskExcutor getInstance() {
		if (mInstance == null) {
			mInstance = new WaitBackTaskExcutor();
		}
		return mInstance;
	}

	public final static String PARAMS_GROUP_TAG = "group_tag";
	public final static String PARAMS_TASK_TAG = "task_tag";

	public synchronized void addTask(String groupTag, BaseWaitTask task) {
		if (!mWaitTasks.containsKey(groupTag)) {
			BlockingQueue<BaseWaitTask> blockingQueue = new LinkedBlockingQueue<BaseWaitTask>();
			mWaitTasks.put(groupTag, blockingQueue);
		}
		BlockingQueue<BaseWaitTask> blockingQueue = mWaitTasks.get(groupTag);
		// For example, with a task running and a1 queued in group A, adding b1 to group B makes
		// excutorNext run b1 before a1.
		this.groupTag = groupTag;
		// A task runs at once only when no task is running and every group queue is empty;
		// otherwise it waits behind the queued tasks.
		boolean isEmpty = true;
		for (Map.Entry<String, BlockingQueue<BaseWaitTask>> entry : mWaitTasks
				.entrySet()) {
			if (entry.getValue() != null && entry.getValue().size() > 0) {
				isEmpty = false;
				break;
			}
		}
		if (isEmpty && !running) {
			running = true;
			mExcutor.executeTaskIfNotExist(new WrapperTask(task));
		} else {
			blockingQueue.add(task);
		}
	}

	public synchronized void excutorNext() {
		running = false;
		if (!TextUtils.isEmpty(groupTag)) {
			BlockingQueue<BaseWaitTask> blockingQueue = mWaitTasks.get(groupTag);
			// Current group is drained: switch to any group that still has queued tasks
			if (blockingQueue == null || blockingQueue.size() == 0) {
				// HashMap iteration order is unspecified, so which non-empty group runs next is
				// not fixed.
				for (Map.Entry<String, BlockingQueue<BaseWaitTask>> entry : mWaitTasks
						.entrySet()) {
					if (entry.getValue() != null && entry.getValue().size() > 0) {
						groupTag = entry.getKey();
						blockingQueue = entry.getValue();
						break;
					}
				}
			}
			if (blockingQueue == null) {
				return;
			}
			// Only one task starts here; the next starts when this task's wrapper calls
			// excutorNext again.
			BaseWaitTask task = blockingQueue.poll();
			if (task != null) {
				running = true;
				mExcutor.executeTaskIfNotExist(new WrapperTask(task));
			}
		}
	}
}
