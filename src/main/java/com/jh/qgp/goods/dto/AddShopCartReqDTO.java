package com.jh.qgp.goods.dto;

public class AddShopCartReqDTO {
    private AddShopCartRealReqDTO SscDto;

    public void setSscDto(AddShopCartRealReqDTO sscDto) {
        SscDto = sscDto;
    }
}
