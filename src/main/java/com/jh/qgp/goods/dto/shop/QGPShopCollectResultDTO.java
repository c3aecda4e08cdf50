/*
 * Holds two flags: whether the request succeeded and the resulting isCollect state. Both default
 * to false until set.
 */
package com.jh.qgp.goods.dto.shop;

public class QGPShopCollectResultDTO {

    private boolean requestSuccess;

    private boolean isCollect;

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
