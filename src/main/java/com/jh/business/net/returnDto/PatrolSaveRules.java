package com.jh.business.net.returnDto;

public class PatrolSaveRules {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
