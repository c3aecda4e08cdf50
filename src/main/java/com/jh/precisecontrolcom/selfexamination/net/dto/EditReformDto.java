package com.jh.precisecontrolcom.selfexamination.net.dto;

public class EditReformDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean value) {
        this.IsSuccess = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }
}
