package com.jh.employeefiles.model;

/**
 * One employee row of the file lists: who, which store and whether the health certificate is valid.
 */
public class FileListModel {
    private String userId;
    private String userName;
    private String headIcon;
    private String positionName;
    private String userPhone;
    private String userTime;
    private String healthTime;
    private boolean isQualified;
    private String orgId;
    private String storeId;
    private String storeName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserTime() {
        return userTime;
    }

    public String getHealthTime() {
        return healthTime;
    }

    public boolean getIsQualified() {
        return isQualified;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
