package com.jh.precisecontrolcom.randomexamine.dto.resp;

/**
 * Response for reporting that a patrol live push started; PushId names the push to end later.
 */
public class RespPushState {

    /**
     * Success : true
     * Code : 200
     * Message : 开播成功
     */

    private boolean Success;
    private String Code;
    private String Message;

    /**
     * PushId : the id that ends this push through requestRanPushEnd
     */
    private String PushId;

    public String getPushId() {
        return PushId;
    }

    public void setPushId(String PushId) {
        this.PushId = PushId;
    }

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
