/*
 * Holds the fields of a request to set an arrival reminder for a commodity, or to cancel one. It
 * has only plain getters and setters with no checks. Unset strings stay null and noticeType
 * defaults to 0.
 */
package com.jh.qgpgoodscomponentnew.dto;

/**
 * 设置到货提醒请求
 */
public class SetArriveGoodsRemindREQ {
    private String esAppId;
    private String commodityId;
    private int noticeType;
    private String userId;
    /**
     * The cancel flag is kept as a String, not a boolean, and its getter and setter are named
     * Iscancel to match.
     */
    private String Iscancel;

    public String getEsAppId() {
        return esAppId;
    }

    public void setEsAppId(String esAppId) {
        this.esAppId = esAppId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIscancel() {
        return Iscancel;
    }

    public void setIscancel(String iscancel) {
        Iscancel = iscancel;
    }
}
