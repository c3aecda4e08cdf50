package com.jh.system.taskcontrol;

/**
 * The system tasks (ImmediateTask, DelayTask, ...) are the app's tasks, run by
 * com.jh.app.taskcontrol.JHTaskExecutor with the priority, target and timeout that they set.
 */
public abstract class JHBaseTask extends com.jh.app.taskcontrol.JHBaseTask {
}
