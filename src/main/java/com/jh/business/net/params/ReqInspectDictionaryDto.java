/*
 * Plain holder of four strings: dictionary type, store id, app id and user id. It extends no base
 * class and has no factory, so every field stays null until its setter is called.
 */
package com.jh.business.net.params;

public class ReqInspectDictionaryDto {
    /**
     * The getter name repeats the Get prefix because the field itself is named GetDicType.
     */
    public String getGetDicType() {
        return GetDicType;
    }

    public void setGetDicType(String getDicType) {
        GetDicType = getDicType;
    }

    private String GetDicType;

    private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    private String AppId;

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

    private String UserId;

}
