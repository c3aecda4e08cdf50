/*
 * Request body for fetching a community list. It carries a location id, organization id, app id,
 * user id and an int client type, each set and read through a plain accessor with no validation.
 */
package com.jh.precisecontrolcom.common.model.req;

public class CommunityListRequset {


    /**
     * LocationId : string
     * OrgId : string
     * AppId : string
     * UserId : string
     * ClientType : 0
     */

    private String LocationId;
    /**
     * Like LocationId, each string id starts as null and is stored exactly as passed, with no
     * trimming or checks.
     */
    private String OrgId;
    private String AppId;
    private String UserId;
    /**
     * Primitive int, so it reads 0, as in the sample above, until setClientType is called.
     */
    private int ClientType;

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }
}
