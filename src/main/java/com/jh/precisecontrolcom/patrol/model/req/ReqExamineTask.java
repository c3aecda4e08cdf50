/*
 * Wraps a single store identifier, given either to the one-argument constructor or through the
 * setter; otherwise it is null.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqExamineTask {

    private String StoreId;

    public ReqExamineTask() {
    }

    public ReqExamineTask(String storeId) {
        StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
