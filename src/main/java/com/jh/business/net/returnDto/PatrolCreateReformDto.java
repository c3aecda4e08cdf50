package com.jh.business.net.returnDto;

public class PatrolCreateReformDto {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
