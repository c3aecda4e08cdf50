package com.jh.app.util;

import android.content.Context;

import com.jh.exception.JHException;

/**
 * Task run by ConcurrenceExcutor: prepareTask on the main thread, doTask on a worker thread, then
 * success or fail on the main thread; a cancelled task gets cancel() instead.
 */
public abstract class BaseTask {
	private volatile boolean cancel;
	private volatile boolean success;
	private volatile JHException exception;
	private volatile boolean failFlag;
	private volatile String errorMessage;
	private volatile boolean finish;

	/** Runs on the main thread before doTask. */
	public void prepareTask(Void... params) {
	}

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(JHException e) {
		fail(e == null ? null : e.getMessage());
	}

	public void fail(String errorMessage) {
	}

	/** Runs on the main thread, instead of success or fail, when the task was cancelled. */
	public void cancel() {
	}

	public Context getContext() {
		return null;
	}

	public void cancelTask() {
		cancel = true;
	}

	/** Whether the outcome (success, fail or cancel) was delivered. */
	public boolean hasFinish() {
		return finish;
	}

	public boolean isCancel() {
		return cancel;
	}

	public boolean isSuccess() {
		return success;
	}

	public JHException getException() {
		return exception;
	}

	/**
	 * Set from doTask: false makes the task end in fail without throwing. isSuccess answers it
	 * at once, also for a task whose doTask another task runs (IRetryTask).
	 */
	public void setSuccessFlag(boolean successFlag) {
		failFlag = !successFlag;
		success = successFlag;
	}

	/** Message that fail gets when doTask set the success flag to false. */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setException(JHException exception) {
		this.exception = exception;
	}

	/** Runs doTask and keeps its outcome for isSuccess and getException. */
	void run() {
		try {
			doTask();
			success = !failFlag;
			if (!success && exception == null) {
				exception = new JHException(errorMessage);
			}
		} catch (JHException e) {
			success = false;
			exception = e;
		} catch (RuntimeException e) {
			e.printStackTrace();
			success = false;
			exception = new JHException(e);
		}
	}

	/** Delivers the outcome on the main thread. */
	void deliver() {
		if (cancel) {
			cancel();
		} else if (success) {
			success();
		} else {
			fail(exception);
		}
		finish = true;
	}
}
