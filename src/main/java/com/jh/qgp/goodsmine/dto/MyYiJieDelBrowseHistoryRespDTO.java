/*
 * Holds the reply to a browse-history delete: a success flag, a message, a result code and the
 * commodity id it concerns. That id lets the caller match the reply to the entry it removed.
 */
package com.jh.qgp.goodsmine.dto;

public class MyYiJieDelBrowseHistoryRespDTO {


    private boolean isSuccess;
    private String Message;
    private int ResultCode;
    private String CommdityId;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        this.ResultCode = resultCode;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The getter is named getIsSuccess rather than isSuccess, so it pairs by name with
     * setIsSuccess.
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getCommdityId() {
        return CommdityId;
    }

    public void setCommdityId(String commdityId) {
        CommdityId = commdityId;
    }
}
