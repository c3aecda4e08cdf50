/*
 * One relation record (appid, iappid, id, pavilion) kept as plain strings.
 * SearchResultLiveStoreDTO.getShopAppId scans a list of these and returns the appid of the first
 * one whose pavilion is "1".
 */
package com.jh.searchinterface.dto;

public class SearchResultJoinContentDTO {
    private String appid;
    private String iappid;
    private String id;
    private String pavilion;// 0 会场间关系 1展馆与物品

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getIappid() {
        return iappid;
    }

    public void setIappid(String iappid) {
        this.iappid = iappid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPavilion() {
        return pavilion;
    }

    public void setPavilion(String pavilion) {
        this.pavilion = pavilion;
    }

}
