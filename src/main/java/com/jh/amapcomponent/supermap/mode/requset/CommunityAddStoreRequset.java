package com.jh.amapcomponent.supermap.mode.requset;

/**
 * Moves a store from its old community into the chosen one. Stand-alone request, so the caller
 * sets UserId and AppId itself.
 */
public class CommunityAddStoreRequset {
    private String AppId;
    private String UserId;
    private String OrgId;
    private int ClientType;
    private String StoreId;
    private String OldCommunityId;
    private String OldCommunityName;
    private String CommunityId;
    private String CommunityName;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setOldCommunityId(String oldCommunityId) {
        OldCommunityId = oldCommunityId;
    }

    public void setOldCommunityName(String oldCommunityName) {
        OldCommunityName = oldCommunityName;
    }

    public void setCommunityId(String communityId) {
        CommunityId = communityId;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }
}
