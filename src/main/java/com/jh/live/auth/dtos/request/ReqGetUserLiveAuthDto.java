package com.jh.live.auth.dtos.request;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * Request for the live permissions of one user.
 */
public class ReqGetUserLiveAuthDto extends BaseDto {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
