package com.jh.common.upload;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;

/**
 * Runs task's doTask, and again after a failure (a JHException, or an exception that it set), up
 * to three times in all, getRetryInterval milliseconds apart; the task is told its outcome
 * through setSuccessFlag, and this task ends the way its last try did.
 */
public abstract class IRetryTask extends BaseTask {
	private static final int TRIES = 3;

	protected final BaseTask task;
	private long retryInterval;

	public IRetryTask(BaseTask task) {
		this.task = task;
	}

	public void setRetryInterval(long retryInterval) {
		this.retryInterval = retryInterval;
	}

	@Override
	public void doTask() throws JHException {
		for (int i = 1;; i++) {
			JHException error;
			task.setException(null);
			try {
				task.doTask();
				error = task.getException();
			} catch (JHException e) {
				error = e;
			}
			if (error == null || isCancel() || task.isCancel() || i >= TRIES) {
				task.setSuccessFlag(error == null);
				task.setException(error);
				if (error != null) {
					throw error;
				}
				return;
			}
			try {
				Thread.sleep(retryInterval);
			} catch (InterruptedException e) {
				throw new JHException(e);
			}
		}
	}

	@Override
	public void cancelTask() {
		super.cancelTask();
		task.cancelTask();
	}
}
