package com.jh.intelligentcommunicate.dto.request;

/**
 * 获取通知接收列表请求：通知ID、接收状态（2已接收，1未接收，0异常）和分页
 */
public class GetNotifyReceiveListReq {
    private String releaseId;
    private String state;
    private String pageIndex;
    private String pageSize;

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
