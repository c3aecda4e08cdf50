package com.jh.precisecontrolcom.patrol.model.res;

/**
 * Detail of a basic option: IsAuto tells that the control opinion step follows the result.
 */
public class ResNextStepDto {
    private boolean IsSuccess;
    private String Message;
    private ContentBean Content;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean IsAuto;

        public boolean getIsAuto() {
            return IsAuto;
        }
    }
}
