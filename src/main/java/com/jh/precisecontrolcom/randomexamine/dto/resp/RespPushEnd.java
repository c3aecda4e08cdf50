package com.jh.precisecontrolcom.randomexamine.dto.resp;

/**
 * Response for ending a patrol live push.
 */
public class RespPushEnd {

    /**
     * Success : true
     * Code : 200
     * Message : 结束成功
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
