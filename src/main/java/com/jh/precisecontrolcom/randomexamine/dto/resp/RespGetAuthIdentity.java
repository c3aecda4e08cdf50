package com.jh.precisecontrolcom.randomexamine.dto.resp;

/**
 * Response to the check of the patrol's auth code; Success tells whether the code matched.
 */
public class RespGetAuthIdentity {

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
