package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.CheckModel;

/**
 * The server's answer to the check's base information: the check's settings.
 */
public class PatrolCheckBaseInfoDto {
    private CheckModel Content;
    private String Message;
    private boolean IsSuccess;

    public CheckModel getContent() {
        return Content;
    }

    public void setContent(CheckModel content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }
}
