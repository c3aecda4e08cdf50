/*
 * Holds the request fields for deleting one browse-history entry: the application id, the user id
 * and the commodity id.
 */
package com.jh.qgp.goodsmine.dto;

public class MyYiJieDelBrowseHistoryReqDTO {

    private String AppId;
    private String UserId;
    private String CommdityId;


    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getCommdityId() {
        return CommdityId;
    }

    public void setCommdityId(String commdityId) {
        this.CommdityId = commdityId;
    }
}
