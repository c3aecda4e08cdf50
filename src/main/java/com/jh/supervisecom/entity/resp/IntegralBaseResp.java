package com.jh.supervisecom.entity.resp;

/**
 * The status fields that every response of this part carries; the capitalised fields match the
 * server's JSON keys.
 */
public class IntegralBaseResp {

    private String Code;
    private boolean IsSuccess;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
