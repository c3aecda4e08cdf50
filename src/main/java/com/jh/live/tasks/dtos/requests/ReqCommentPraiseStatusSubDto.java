package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * Asks which of the given comments of a store the user has praised.
 */
public class ReqCommentPraiseStatusSubDto extends BaseDto {
    private String appId;
    private String shopAppId;
    private String storeId;
    private String userId;
    private List<String> commentIds;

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

    public List<String> getCommentIds() {
        return commentIds;
    }

    public void setCommentIds(List<String> commentIds) {
        this.commentIds = commentIds;
    }
}
