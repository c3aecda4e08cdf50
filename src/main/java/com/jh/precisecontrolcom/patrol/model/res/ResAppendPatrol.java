package com.jh.precisecontrolcom.patrol.model.res;

/**
 * Answer to adding or publishing a patrol subtask.
 */
public class ResAppendPatrol {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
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
