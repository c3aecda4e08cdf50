package com.jh.precisecontrolcom.patrol.model.res;

public class ResExamine {
    private boolean IsSuccess;
    private String Content;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
