package com.jh.precisecontrolcom.selfexamination.net.dto;

public class PatrolBackBaseDto {
    private boolean IsSuccess;
    private String Message;
    private String Data;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
