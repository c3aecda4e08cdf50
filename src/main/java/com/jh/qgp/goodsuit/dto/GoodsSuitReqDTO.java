/*
 * Holds the app id and commodity id that getGoodsSuitInfo copies into each suit request; both are
 * null until set.
 */
package com.jh.qgp.goodsuit.dto;

public class GoodsSuitReqDTO {
    private String appId;
    private String commodityId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
