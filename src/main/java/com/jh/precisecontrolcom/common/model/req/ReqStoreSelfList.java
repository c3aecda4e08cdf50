package com.jh.precisecontrolcom.common.model.req;

/**
 * Asks for the stores the user belongs to; with a storeId, only that store.
 */
public class ReqStoreSelfList {

    private String appId;
    private String userAccount;
    private String userId;
    private int type;
    private String storeId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
