package com.jh.qgp.goods.dto;

public class CollectGoodsResDTO {
    private int ResultCode;

    public int getResultCode() {
        return ResultCode;
    }
}
