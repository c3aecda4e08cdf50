package com.jh.precisecontrolcom.randomexamine.dto.req;

import java.util.List;

/**
 * Request that cancels random patrol tasks: all PatrolId go in one request with the login user.
 */
public class ReqCancleWork {

    private List<String> PatrolId;
    private String UserId;

    public List<String> getPatrolId() {
        return PatrolId;
    }

    public void setPatrolId(List<String> PatrolId) {
        this.PatrolId = PatrolId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
