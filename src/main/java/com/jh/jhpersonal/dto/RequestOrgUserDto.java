package com.jh.jhpersonal.dto;

import java.io.Serializable;

/**
 * Request of the organization user check: the organization and the user.
 */
public class RequestOrgUserDto implements Serializable {
    private String OrgId;
    private String UserId;

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
