package com.jh.jhpersonal.dto;

import java.io.Serializable;

/**
 * Reply of the organization message count: Data is the number of messages.
 */
public class GetMyOrgMsgCountDto implements Serializable {
    private boolean IsSuccess;
    private String Message;
    private long Data;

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

    public long getData() {
        return Data;
    }

    public void setData(long data) {
        Data = data;
    }
}
