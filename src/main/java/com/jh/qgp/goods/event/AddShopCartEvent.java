package com.jh.qgp.goods.event;

import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;

public class AddShopCartEvent {
    private boolean currentComments;
    private QGPGoodsDetailsModel tag;
    private boolean success;
    private String errorMsg;

    public boolean isCurrentComments() {
        return currentComments;
    }

    public void setCurrentComments(boolean value) {
        currentComments = value;
    }

    public void setTag(QGPGoodsDetailsModel value) {
        tag = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean value) {
        success = value;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String value) {
        errorMsg = value;
    }
}
