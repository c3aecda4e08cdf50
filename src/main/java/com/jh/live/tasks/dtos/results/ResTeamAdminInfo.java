package com.jh.live.tasks.dtos.results;

public class ResTeamAdminInfo {
    private boolean IsSuccess;

    public boolean getIsSuccess() {
        return IsSuccess;
    }
}
