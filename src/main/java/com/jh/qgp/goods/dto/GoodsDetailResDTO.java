package com.jh.qgp.goods.dto;

public class GoodsDetailResDTO {
    private int ResultCode;
    private GoodsDetailInfo Data;
    private String Message;

    public int getResultCode() {
        return ResultCode;
    }

    public GoodsDetailInfo getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
