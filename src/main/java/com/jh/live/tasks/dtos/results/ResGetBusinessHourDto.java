package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResGetBusinessHourDto {
    private boolean IsSuccess;
    private List<String> timeList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}
