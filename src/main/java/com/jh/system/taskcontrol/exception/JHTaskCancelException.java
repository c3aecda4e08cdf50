/*
 * Gives the task-cancel exception its fixed default message by overriding getDefaultMessage to
 * return a constant string.
 */
package com.jh.system.taskcontrol.exception;

/**
 * 功能：任务取消异常
 */

public class JHTaskCancelException extends JHTaskException {
    private static final long serialVersionUID = 1L;
    private static final String CANCEL_TASK_EXCEPTION = "canceltaskexcepiton";

    @Override
    public String getDefaultMessage() {
        return CANCEL_TASK_EXCEPTION;
    }
}
