/*
 * Abstract task base that pins getPriority to PRIORITY_DELAY, the smallest TaskConstants priority
 * value (1).
 */
package com.jh.system.taskcontrol.task;

import com.jh.system.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class DelayTask extends JHBaseTask {

    @Override
    protected int getPriority() {
        return TaskConstants.TaskPriority.PRIORITY_DELAY;
    }
}
