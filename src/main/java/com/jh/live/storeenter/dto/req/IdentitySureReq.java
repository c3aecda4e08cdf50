package com.jh.live.storeenter.dto.req;

public class IdentitySureReq {
    private String licenceCode;
    private String creditNum;
    private String storeId;
    private String userId;
    private String account;
    private String appId;

    public void setLicenceCode(String value) {
        licenceCode = value;
    }

    public void setCreditNum(String value) {
        creditNum = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setAccount(String value) {
        account = value;
    }

    public void setAppId(String value) {
        appId = value;
    }
}
