/*
 * Holds the three string values of a request for an authorization identity: an operation type, a
 * user id and a patrol id, each null until its setter runs.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqGetAuthIdentity {

    /**
     * OperType : 1
     * PatrolId : 4fde2843d7aa48ac9b522d340762bc29
     */

    private String OperType;
    /**
     * UserId is absent from the sample above, so a request filled only from that sample leaves it
     * null.
     */
    private String UserId;
    private String PatrolId;

    public String getOperType() {
        return OperType;
    }

    public void setOperType(String operType) {
        OperType = operType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPatrolId() {
        return PatrolId;
    }

    public void setPatrolId(String PatrolId) {
        this.PatrolId = PatrolId;
    }
}
