/*
 * Gives the task-remove exception its fixed default message by overriding getDefaultMessage to
 * return a constant string.
 */
package com.jh.system.taskcontrol.exception;

/**
 * 功能：任务移除异常
 */
public class JHTaskRemoveException extends JHTaskException {
    private static final String REMOVE_TASK_EXCEPTION = "removetaskexcepiton";
    private static final long serialVersionUID = 1L;

    @Override
    public String getDefaultMessage() {
        return REMOVE_TASK_EXCEPTION;
    }
}
