/*
 * Holds a single supplier id for a delete request; it stays null until setBusSupId is called.
 */
package com.jh.live.storeenter.dto.req;

public class DeleteSupplierInfoReq{
    /**
     *  商家Id
     */
    private String busSupId;

    public String getBusSupId() {
        return busSupId;
    }

    public void setBusSupId(String busSupId) {
        this.busSupId = busSupId;
    }
}
