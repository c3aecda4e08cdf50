package com.jh.live.tasks.dtos.results;

public class GetCustomStoreRes {
    private boolean IsSuccess;
    private String Message;
    private String licenceCode;
    private String storeName;
    private String companyName;
    private String storeId;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public String getLicenceCode() {
        return licenceCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStoreId() {
        return storeId;
    }
}
