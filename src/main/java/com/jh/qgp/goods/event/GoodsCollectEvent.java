package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Posted when collecting a goods, or taking it out of the collection, is answered.
 */
public class GoodsCollectEvent extends BaseQGPEvent {
    public static final String COLLECT_GOODS = "collectGoods";
    public static final String CANCEL_COLLECT_GOODS = "cancelCollectGoods";
    private String type;
    private boolean success;
    private String errorMsg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
