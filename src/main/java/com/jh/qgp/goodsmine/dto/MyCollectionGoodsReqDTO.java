package com.jh.qgp.goodsmine.dto;

public class MyCollectionGoodsReqDTO {
}
