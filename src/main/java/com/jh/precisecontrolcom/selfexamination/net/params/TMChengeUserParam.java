/*
 * Holds a sub-task id and a user id as a pair for a request; both start null and are stored as
 * given, without checks.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class TMChengeUserParam {
    private String SubTaskId;
    private String UserId;

    public String getSubTaskId() {
        return SubTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
