/*
 * Abstract task base pinning getPriority to PRIORITY_FOREGROUND, which is 1 << 1 | 1 = 3, between
 * NORMAL (2) and IMMEDIATE (4).
 */
package com.jh.system.taskcontrol.task;

import com.jh.system.taskcontrol.JHBaseTask;
import com.jh.system.taskcontrol.constants.TaskConstants;

public abstract class ForeGroundTask extends JHBaseTask {
    @Override
    protected int getPriority() {
        return TaskConstants.TaskPriority.PRIORITY_FOREGROUND;
    }
}
