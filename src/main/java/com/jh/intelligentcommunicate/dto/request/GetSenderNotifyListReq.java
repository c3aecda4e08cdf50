package com.jh.intelligentcommunicate.dto.request;

/**
 * 获取发送者通知列表请求：应用、用户、搜索内容和分页
 */
public class GetSenderNotifyListReq {
    private String appId;
    private String userId;
    private String searchName;
    private String pageIndex;
    private String pageSize;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
