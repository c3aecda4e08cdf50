package com.jh.precisecontrolcom.patrol.net.returnDto;

public class PatrolCreateReformDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
