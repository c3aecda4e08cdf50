package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class DelayTask extends JHBaseTask {

	@Override
	protected int getPriority() {
		return TaskConstants.TaskPriority.PRIORITY_DELAY;
	}
}
