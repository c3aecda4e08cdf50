package com.jh.supervisecom.entity.req;

/**
 * Status change of one exposure label of a store.
 */
public class SubmitStoreLetterReq {
    private String ExposureLabelId;
    private String storeId;
    private int status;

    public String getExposureLabelId() {
        return ExposureLabelId;
    }

    public void setExposureLabelId(String exposureLabelId) {
        ExposureLabelId = exposureLabelId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
