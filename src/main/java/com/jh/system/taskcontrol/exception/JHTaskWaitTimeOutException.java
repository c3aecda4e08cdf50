/*
 * Gives the task-wait-timeout exception its fixed default message by overriding getDefaultMessage,
 * which returns one constant string.
 */
package com.jh.system.taskcontrol.exception;

/**
 * 功能：任务等待超时异常
 */

public class JHTaskWaitTimeOutException extends JHTaskException {
    private static final String TASK_WAIT_TIMEOUT_EXCEPTION = "taskwaittimeoutexception";
    private static final long serialVersionUID = 1L;

    @Override
    public String getDefaultMessage() {
        return TASK_WAIT_TIMEOUT_EXCEPTION;
    }
}
