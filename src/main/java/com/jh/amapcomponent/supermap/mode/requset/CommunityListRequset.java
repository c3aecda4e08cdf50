/*
 * Parameters for fetching a community list. It does not extend MapBaseRequest, so UserId and AppId
 * must be set by hand; setDefeatData is not available here.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class CommunityListRequset {

    private String LocationId;
    private String OrgId;
    private String AppId;
    private String UserId;
    /**
     * ClientType is a primitive, so an unset value reads as 0 rather than null.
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
