/*
 * Carries a store id, a licence image reference and an integer store status for a delete request.
 * Values pass through the getters and setters unchanged and unchecked.
 */
package com.jh.live.storeenter.dto.req;

public class DeleteOldSupplierReq{
    private String storeId;
    private String licImage;
    /**
     * A primitive int, so an unset status reads as 0 rather than null.
     */
    private int storeStatus;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLicImage() {
        return licImage;
    }

    public void setLicImage(String licImage) {
        this.licImage = licImage;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }
}
