package com.jh.precisecontrolcom.selfexamination.net.params;

/** Asks for the example photos of one class of options in a store. */
public class PatrolCheckOptionPhotoParam {
    private String AppId;
    private String StoreId;
    private String UserId;
    private String ClassificationId;

    public PatrolCheckOptionPhotoParam() {
    }

    public PatrolCheckOptionPhotoParam(String appId, String storeId, String userId, String classificationId) {
        this.AppId = appId;
        this.StoreId = storeId;
        this.UserId = userId;
        this.ClassificationId = classificationId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String value) {
        this.AppId = value;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String value) {
        this.StoreId = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getClassificationId() {
        return ClassificationId;
    }

    public void setClassificationId(String value) {
        this.ClassificationId = value;
    }
}
