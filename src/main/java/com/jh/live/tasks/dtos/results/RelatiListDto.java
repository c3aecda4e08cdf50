/*
 * Describes one linked store through its ids and name, formal and level markers, a creation time,
 * an operator name and a store address. It implements Serializable so whole objects can go through
 * Java serialization; every field is a String, an int or a Date, and all of these are serializable
 * themselves. No accessor converts or checks a value; each one passes the field through as it is.
 */
package com.jh.live.tasks.dtos.results;

import java.io.Serializable;
import java.util.Date;

public class RelatiListDto implements Serializable {
    // 关联门店的ID
    private String storeId;
    // 关联门店的名称
    private String storeName;
    /**
     * Stored as text rather than a boolean, with no conversion anywhere in this class.
     */
    private String isFormal;
    private String lineTip;
    //创建时间
    private Date createTime;
    // 是否为一级考核商铺
    private int isOneLevel;
    //等级ID
    private String levelId;
    /**
     * These five strings carry no comments and no checks, and each starts null.
     */
    private String appId;
    private String operName;
    private String orgId;
    private String shopAppId;
    private String storeUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getIsFormal() {
        return isFormal;
    }

    public void setIsFormal(String isFormal) {
        this.isFormal = isFormal;
    }

    public String getLineTip() {
        return lineTip;
    }

    public void setLineTip(String lineTip) {
        this.lineTip = lineTip;
    }

    /**
     * Returns the stored Date itself rather than a copy, so changing the returned object also
     * changes this one.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Primitive int, so it reads 0 until it is set.
     */
    public int getIsOneLevel() {
        return isOneLevel;
    }

    public void setIsOneLevel(int isOneLevel) {
        this.isOneLevel = isOneLevel;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
