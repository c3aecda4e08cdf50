package com.jh.system.taskcontrol.exception;

import com.jh.exception.JHException;

/**
 * 功能：任务异常，没有消息时消息为各子类的默认消息
 */
public abstract class JHTaskException extends JHException {
    private static final long serialVersionUID = 1L;

    public abstract String getDefaultMessage();

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null ? getDefaultMessage() : message;
    }
}
