package com.jh.liveinterface.menu.bean;

/**
 * The server's answer to adding, editing, deleting or sorting recommended dishes.
 */
public class MenuResultBean {
    private boolean IsSuccess;
    private String Message;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
