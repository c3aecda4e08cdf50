package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;
import java.util.List;

public class ReturnCheckTaskStatisticsDto {
    private boolean IsSuccess;
    private String Message;
    private List<InspectStoreStatistics> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.IsSuccess = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public List<InspectStoreStatistics> getContent() {
        return Content;
    }

    public void setContent(List<InspectStoreStatistics> value) {
        this.Content = value;
    }
}
