package com.jh.business.model;

public class PatrolSubmitDto {
    private boolean IsSuccess;
    private String Data;
    private String Message;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
