package com.jh.live.auth.dtos.request;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * Request for the groups that one user belongs to in one app.
 */
public class ReqGetGroupsOfUserDto extends BaseDto {
    private String userId;
    private String appId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
