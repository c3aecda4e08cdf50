package com.jh.app.taskcontrol;

import com.jh.exception.JHException;
import com.jh.system.taskcontrol.constants.TaskConstants;

/**
 * Task run by JHTaskExecutor: doTask on a worker thread, then success or fail on the main thread.
 * A cancelled task gets neither callback.
 */
public abstract class JHBaseTask {
	private volatile boolean isCancel;
	private volatile boolean isFinished;
	private volatile Thread runner;

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(String errorMessage) {
	}

	/** Higher runs first; see TaskConstants.TaskPriority. */
	protected int getPriority() {
		return TaskConstants.TaskPriority.PRIORITY_NORMAL;
	}

	/** Tasks with the same target form a group; see getmTaskTragetCount. */
	protected String getmTaskTraget() {
		return "base";
	}

	/** Most waiting tasks of this target; older waiting ones are cancelled. 0 means no limit. */
	protected int getmTaskTragetCount() {
		return 0;
	}

	/** false: adding this task again while it is still waiting or running is ignored. */
	protected boolean isCanMulInvoked() {
		return false;
	}

	/** Milliseconds the task may run before it is cancelled and fails; 0 means no limit. */
	protected long getTaskRunningTimeOut() {
		return 0;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public boolean isCancel() {
		return isCancel;
	}

	/** Whether doTask is running now on a worker thread. */
	public boolean isRunning() {
		return runner != null;
	}

	public void cancel(boolean mayInterruptIfRunning) {
		isCancel = true;
		JHTaskExecutor.getInstance().remove(this);
		Thread t = runner;
		if (mayInterruptIfRunning && t != null) {
			t.interrupt();
		}
	}

	void setRunner(Thread runner) {
		this.runner = runner;
	}

	/** Called on the main thread once doTask has ended; errorMessage is null on success. */
	void finish(boolean ok, String errorMessage) {
		if (isFinished) {
			return;
		}
		isFinished = true;
		if (isCancel) {
			return;
		}
		if (ok) {
			success();
		} else {
			fail(errorMessage);
		}
	}
}
