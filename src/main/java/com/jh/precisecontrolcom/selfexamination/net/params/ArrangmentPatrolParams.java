/*
 * Request parameter holding only the store id used to arrange a patrol; null until set.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class ArrangmentPatrolParams {

   private String StoreId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
