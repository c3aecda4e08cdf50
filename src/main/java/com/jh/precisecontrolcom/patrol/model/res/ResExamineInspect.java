package com.jh.precisecontrolcom.patrol.model.res;

import com.jh.precisecontrolinterface.model.OptionCheck;

public class ResExamineInspect {
    private boolean IsSuccess;
    private OptionCheck Content;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public OptionCheck getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
