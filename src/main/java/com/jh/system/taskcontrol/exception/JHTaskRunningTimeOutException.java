/*
 * Gives the task-running-timeout exception its fixed default message by overriding
 * getDefaultMessage, which returns one constant string.
 */
package com.jh.system.taskcontrol.exception;

/**
 * 功能：任务执行超时异常
 */
public class JHTaskRunningTimeOutException extends JHTaskException {
    private static final String TASK_RUNNING_TIMEOUT_EXCEPTION = "taskrunningtimeoutexception";
    private static final long serialVersionUID = 1L;

    @Override
    public String getDefaultMessage() {
        return TASK_RUNNING_TIMEOUT_EXCEPTION;
    }
}
