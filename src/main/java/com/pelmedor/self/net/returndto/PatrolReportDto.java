package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.CheckReport;

/**
 * The server's answer to a self-inspection report.
 */
public class PatrolReportDto {
    private CheckReport Content;
    private String Message;
    private boolean IsSuccess;

    public CheckReport getContent() {
        return Content;
    }

    public void setContent(CheckReport content) {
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
