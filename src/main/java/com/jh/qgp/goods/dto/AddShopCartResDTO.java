package com.jh.qgp.goods.dto;

public class AddShopCartResDTO {
    private int ResultCode;
    private String Message;
    private String Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
