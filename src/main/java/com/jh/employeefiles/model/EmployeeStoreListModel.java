/*
 * Plain data holder for one store row: ids, names, a creation-time string, an operator name, a tip
 * line and two integer flags, exposed through plain getters and setters. It implements
 * Serializable, so instances can pass through Java object serialization. It declares no
 * serialVersionUID, so the runtime derives one from the class shape, and changing the fields
 * changes that id.
 */
package com.jh.employeefiles.model;

import java.io.Serializable;

public class EmployeeStoreListModel implements Serializable{
    private String appId;
    private String createTime;
    /**
     * The two is-prefixed flags are ints rather than booleans, so they default to 0 when never set
     * and any integer value passes through unchecked.
     */
    private int isFormal;
    private int isOneLevel;
    private String levelId;
    private String lineTip;
    private String operName;
    private String orgId;
    private String storeId;
    private String storeName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setIsFormal(int isFormal) {
        this.isFormal = isFormal;
    }

    public int getIsFormal() {
        return isFormal;
    }

    public void setIsOneLevel(int isOneLevel) {
        this.isOneLevel = isOneLevel;
    }

    public int getIsOneLevel() {
        return isOneLevel;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLineTip(String lineTip) {
        this.lineTip = lineTip;
    }

    public String getLineTip() {
        return lineTip;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperName() {
        return operName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }
}
