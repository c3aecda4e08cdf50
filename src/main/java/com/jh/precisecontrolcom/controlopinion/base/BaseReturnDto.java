package com.jh.precisecontrolcom.controlopinion.base;

/**
 * Common part of a reply: whether it worked and its message.
 */
public class BaseReturnDto {
    private boolean IsSuccess;
    private String Message;
    private String Code;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }
}
