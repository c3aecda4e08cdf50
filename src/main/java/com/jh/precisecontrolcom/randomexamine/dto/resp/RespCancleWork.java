package com.jh.precisecontrolcom.randomexamine.dto.resp;

/**
 * Response for cancelling random patrol tasks: Success, Code and Message carry the status.
 */
public class RespCancleWork {

    /**
     * Success : true
     * Code : 200
     * Message : 取消成功
     */

    private boolean Success;
    private String Code;
    private String Message;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
