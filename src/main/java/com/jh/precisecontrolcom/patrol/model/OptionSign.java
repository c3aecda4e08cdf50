/*
 * Tracks one signature image: a numeric id, a type label, a local file path, a network path and an
 * upload status code that starts at 0. Callers either fill all five values through the full
 * constructor or start empty and set them one at a time.
 */
package com.jh.precisecontrolcom.patrol.model;

public class OptionSign {
    private int signId;
    private String signType;
    private String localImagePath;
    private String netImagePath;
    // 上传状态
    private int uploadStatus = 0;

    public OptionSign() {
    }

    /**
     * Copies all five values as given; null paths are kept as null.
     */
    public OptionSign(int signId, String signType, String localImagePath, String netImagePath, int uploadStatus) {
        this.signId = signId;
        this.signType = signType;
        this.localImagePath = localImagePath;
        this.netImagePath = netImagePath;
        this.uploadStatus = uploadStatus;
    }

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getNetImagePath() {
        return netImagePath;
    }

    public void setNetImagePath(String netImagePath) {
        this.netImagePath = netImagePath;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
