package com.jh.live.tasks.dtos.requests;

public class GetStoreBrandPubReq {
    private String storeId;
    private int pageIndex;
    private int pageSize;

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public void setPageSize(int value) {
        pageSize = value;
    }
}
