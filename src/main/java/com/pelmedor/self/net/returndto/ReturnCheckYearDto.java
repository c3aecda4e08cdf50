package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.PatrolStatistics;
import java.util.List;

/**
 * The server's answer to a year of self-inspections: one statistic a row.
 */
public class ReturnCheckYearDto {
    private List<PatrolStatistics> Content;
    private String Message;
    private boolean IsSuccess;

    public List<PatrolStatistics> getContent() {
        return Content;
    }

    public void setContent(List<PatrolStatistics> content) {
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
