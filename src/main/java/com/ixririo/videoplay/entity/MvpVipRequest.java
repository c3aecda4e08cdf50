/*
 * Holds the group IDs, app ID, client type, current user ID and an anonymous-user flag for a
 * request. The fields are public and also have accessors, so code may read or write them either
 * way.
 */
package com.ixririo.videoplay.entity;

import java.util.List;

public class MvpVipRequest {

    public List<String> GroupIdList;

    public String AppId;

    public String ClientType;

    public String CurUserId;

    /**
     * Defaults to false under the no-argument constructor, while the other fields default to null.
     */
    public boolean IsAnonymousUser;

    public List<String> getGroupIdList() {
        return GroupIdList;
    }

    public void setGroupIdList(List<String> groupIdList) {
        GroupIdList = groupIdList;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getCurUserId() {
        return CurUserId;
    }

    public void setCurUserId(String curUserId) {
        CurUserId = curUserId;
    }

    /**
     * The getter is named isIsAnonymousUser, formed from the is prefix plus the field name.
     */
    public boolean isIsAnonymousUser() {
        return IsAnonymousUser;
    }

    public void setIsAnonymousUser(boolean isAnonymousUser) {
        IsAnonymousUser = isAnonymousUser;
    }

    public MvpVipRequest() {
    }

    public MvpVipRequest(List<String> groupIdList, String appId, String clientType, String curUserId, boolean isAnonymousUser) {
        GroupIdList = groupIdList;
        AppId = appId;
        ClientType = clientType;
        CurUserId = curUserId;
        IsAnonymousUser = isAnonymousUser;
    }
}
