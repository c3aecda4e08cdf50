package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * One page of the replies to a comment; isStoreManage is 1 for the store manager's view.
 */
public class ReqStoreCommentReplayContentDto extends BaseDto {
    private String appId;
    private String shopAppId;
    private String storeId;
    private String userId;
    private String commentId;
    private int pageIndex;
    private int pageSize;
    private int isStoreManage;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsStoreManage() {
        return isStoreManage;
    }

    public void setIsStoreManage(int isStoreManage) {
        this.isStoreManage = isStoreManage;
    }
}
