/*
 * Models the response to updating a task's completion rate: code, success flag, message and
 * detail, each stored as received.
 */
package com.jh.precisecontrolcom.common.model.res;

/**
 更新任务的完成率
 */

public class ResSaveUpdateTask {

    /**
     * Code : 200
     * IsSuccess : true
     * Message :
     */

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * Not in the sample above; it stays null when the response leaves it out.
     */
    private String Detail;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
