/*
 * Holds a minimal response of a string content, a message and a success flag, each a plain field
 * with a setter that overwrites it and a getter that returns it.
 */
package com.jh.precisecontrolcom.common.model.res;

public class ResTwoLayoutData {

    private String Content;
    private String Message;
    private boolean IsSuccess;

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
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

}
