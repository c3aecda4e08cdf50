package com.jh.live.tasks.dtos.requests;

public class ReqSheBeiLieBiaoSubDto {
    private String appId;
    private String userId;
    private String categoryId;
    private String pageIndex;
    private String pageSize;
    private String ordinateH;
    private String ordinateV;

    public void setAppId(String value) {
        appId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setCategoryId(String value) {
        categoryId = value;
    }

    public void setPageIndex(String value) {
        pageIndex = value;
    }

    public void setPageSize(String value) {
        pageSize = value;
    }

    public void setOrdinateH(String value) {
        ordinateH = value;
    }

    public void setOrdinateV(String value) {
        ordinateV = value;
    }
}
