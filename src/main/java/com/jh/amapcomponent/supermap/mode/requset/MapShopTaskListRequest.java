/*
 * Holds a list of strings together with a message, a success flag and a code; it has no
 * superclass, so it carries no user or app ids.
 */
package com.jh.amapcomponent.supermap.mode.requset;

import java.util.List;

public class MapShopTaskListRequest {
    private List<String> Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;

    public void setContent(List<String> Content) {
        this.Content = Content;
    }

    public List<String> getContent() {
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

    /**
     * Named getIsSuccess rather than isSuccess, to match setIsSuccess.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

}
