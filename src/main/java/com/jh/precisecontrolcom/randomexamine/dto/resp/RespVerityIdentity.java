package com.jh.precisecontrolcom.randomexamine.dto.resp;

/**
 * Response to the identity check of the patrol; Success tells whether the identity matched.
 */
public class RespVerityIdentity {

    /**
     * Success : true
     * Code : 200
     * Message : 验证成功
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
