package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResComplaintRecordDto {
    private List<ResComplaintRecordListDto> complaintList;
    private boolean IsSuccess;
    private int totalCounts;
    private String Message;

    public List<ResComplaintRecordListDto> getComplaintList() {
        return complaintList;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public String getMessage() {
        return Message;
    }
}
