/*
 * Gathers the values for saving an appointment on a commodity: the app, user and commodity ids,
 * the stock entry, the presell commodity id, a colour and size string, a verify code and a remind
 * source. Each field has one getter and one setter that pass values through unchanged.
 */
package com.jh.qgp.goods.dto;

public class SaveAppointDTO {
    private String appId;
    /**
     * The setter takes any int. Nothing in this class holds it to the values the note names, and
     * it is 0 when never set.
     */
    private int BizRemindSource;// 预约的提醒来源为0或3
    private String commodityId;
    private String commodityStockId;
    private String presellComdtyId;// 商品活动预约
    private String userId;
    /**
     * If it is never set, this stays null rather than an empty string.
     */
    private String verifyCode;// 验证码(非短信登录用户传空)
    private String ColorAndSize;// 预售活动的商品规格

    public String getPresellComdtyId() {
        return presellComdtyId;
    }

    public void setPresellComdtyId(String presellComdtyId) {
        this.presellComdtyId = presellComdtyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getBizRemindSource() {
        return BizRemindSource;
    }

    public void setBizRemindSource(int bizRemindSource) {
        BizRemindSource = bizRemindSource;
    }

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

    public String getCommodityStockId() {
        return commodityStockId;
    }

    public void setCommodityStockId(String commodityStockId) {
        this.commodityStockId = commodityStockId;
    }

    public String getColorAndSize() {
        return ColorAndSize;
    }

    public void setColorAndSize(String colorAndSize) {
        ColorAndSize = colorAndSize;
    }


}
