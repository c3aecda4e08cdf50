package com.jh.live.tasks.dtos.results;

public class ResDelBusinessHourDto {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
