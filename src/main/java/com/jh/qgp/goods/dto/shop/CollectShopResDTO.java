package com.jh.qgp.goods.dto.shop;

public class CollectShopResDTO {
    private int ResultCode;
    private String Message;

    public int getResultCode() {
        return ResultCode;
    }

    public String getMessage() {
        return Message;
    }
}
