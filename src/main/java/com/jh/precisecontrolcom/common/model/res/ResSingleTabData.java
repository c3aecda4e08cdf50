/*
 * Holds a response carrying a list of buttons, each with a code, URL and name, beside the success
 * flag, message, code and detail strings. Members are plain fields with setters that overwrite
 * them and getters that return them unchanged.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

public class ResSingleTabData {

    /**
     * The list given to setContent is stored by reference, not copied, and stays null until set.
     */
    private List<Content> Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    private Data Data;
    private String Detail;

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    public List<Content> getContent() {
        return Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return Detail;
    }

    public static class Content {
        private String ButtonCode;
        private String ButtonUrl;
        private String ButtonName;

        public void setButtonCode(String ButtonCode) {
            this.ButtonCode = ButtonCode;
        }

        public String getButtonCode() {
            return ButtonCode;
        }

        public void setButtonUrl(String ButtonUrl) {
            this.ButtonUrl = ButtonUrl;
        }

        public String getButtonUrl() {
            return ButtonUrl;
        }

        public void setButtonName(String ButtonName) {
            this.ButtonName = ButtonName;
        }

        public String getButtonName() {
            return ButtonName;
        }

    }

    /**
     * Declares no members and is a non-static inner class, so each Data instance is tied to an
     * enclosing ResSingleTabData and carries nothing beyond whether it is null.
     */
    public class Data {

    }

}
