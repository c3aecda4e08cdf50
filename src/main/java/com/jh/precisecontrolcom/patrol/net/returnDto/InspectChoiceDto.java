package com.jh.precisecontrolcom.patrol.net.returnDto;

/**
 * The operate types and areas that the user may patrol.
 */
public class InspectChoiceDto {
    private boolean IsSuccess;
    private String Message;
    private InspectChoiceContent Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public InspectChoiceContent getContent() {
        return Content;
    }
}
