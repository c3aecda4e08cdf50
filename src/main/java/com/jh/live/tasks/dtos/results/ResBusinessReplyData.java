package com.jh.live.tasks.dtos.results;

public class ResBusinessReplyData {
    private int auditStatus;
    private String storeId;
    private String storeName;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
