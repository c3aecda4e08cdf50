package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import java.util.List;

public class PatrolCheckOptionDto {
    private boolean IsSuccess;
    private String Data;
    private String BusinessCode;
    private List<OptionClass> Content;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getData() {
        return Data;
    }

    public String getBusinessCode() {
        return BusinessCode;
    }

    public List<OptionClass> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
