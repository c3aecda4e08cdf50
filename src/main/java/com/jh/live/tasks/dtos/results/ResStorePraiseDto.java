package com.jh.live.tasks.dtos.results;

public class ResStorePraiseDto {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
