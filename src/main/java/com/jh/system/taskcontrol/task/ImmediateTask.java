/*
 * Abstract task base with the top priority value PRIORITY_IMMEDIATE (1 << 2 = 4) and a fixed
 * running timeout.
 */
package com.jh.system.taskcontrol.task;

import com.jh.system.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class ImmediateTask extends JHBaseTask {
    /**
     * 40 * 1000 evaluates to 40000, the value getTaskRunningTimeOut returns.
     */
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
