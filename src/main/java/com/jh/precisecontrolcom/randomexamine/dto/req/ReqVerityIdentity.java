/*
 * Holds a user id, a patrol id and an auth code for an identity check, all supplied at
 * construction and changeable afterwards through setters.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqVerityIdentity {

    /**
     * PatrolId : 4fde2843d7aa48ac9b522d340762bc29
     * AuthCode : 1234
     */

    private String UserId;
    private String PatrolId;
    private String AuthCode;

    /**
     * Because this constructor is declared, Java adds no no-argument constructor. Each instance
     * therefore starts from the three values passed here, nulls included.
     */
    public ReqVerityIdentity(String userId, String patrolId, String authCode) {
        UserId = userId;
        PatrolId = patrolId;
        AuthCode = authCode;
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

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }
}
