package com.jh.business.model;

public class PatrolSubmitDto {
    private String IsSuccess;
    private String Data;
    private String Message;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
