package com.jh.live.ad.network.requests;

/**
 * Asks whether a user is on the white list that plays store videos without traffic limits.
 */
public class RequestAdWList {
    private String userId;

    public RequestAdWList(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
