package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class ImmediateTask extends JHBaseTask {
	/** An immediate task may run for at most 40 seconds. */
	private static final long TASK_RUNNING_TIMEOUT = 40 * 1000;

	@Override
	protected int getPriority() {
		return TaskConstants.TaskPriority.PRIORITY_IMMEDIATE;
	}

	@Override
	protected long getTaskRunningTimeOut() {
		return TASK_RUNNING_TIMEOUT;
	}
}
