package com.jh.business.net.params;

public class PatrolCreateReformParam {
    private String AppId;
    private String StoreId;
    private Integer Deadline;
    private int ReformType;
    private String UserId;
    private String InspectRecordId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setDeadline(Integer deadline) {
        Deadline = deadline;
    }

    public void setReformType(int reformType) {
        ReformType = reformType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }
}
