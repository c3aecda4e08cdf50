package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.CheckRecondMonth;

/**
 * The server's answer to a month of self-inspections: its days and records.
 */
public class ReturnCheckMonthDto {
    private CheckRecondMonth Content;
    private String Message;
    private boolean IsSuccess;

    public CheckRecondMonth getContent() {
        return Content;
    }

    public void setContent(CheckRecondMonth content) {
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
