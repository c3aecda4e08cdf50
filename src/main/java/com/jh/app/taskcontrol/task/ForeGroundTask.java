package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class ForeGroundTask extends JHBaseTask {

	@Override
	protected int getPriority() {
		return TaskConstants.TaskPriority.PRIORITY_FOREGROUND;
	}
}
