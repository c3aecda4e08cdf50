package com.jh.live.tasks.dtos.requests;

public class GetBrandPubDetailReq {
    private String brandPubId;
    private int pageIndex;
    private int pageSize;

    public void setBrandPubId(String value) {
        brandPubId = value;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public void setPageSize(int value) {
        pageSize = value;
    }
}
