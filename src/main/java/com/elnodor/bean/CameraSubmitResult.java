package com.elnodor.bean;

public class CameraSubmitResult {
    private boolean IsSuccess;
    private String Message;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
