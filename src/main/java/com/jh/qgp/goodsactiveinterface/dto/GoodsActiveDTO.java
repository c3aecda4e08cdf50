package com.jh.qgp.goodsactiveinterface.dto;

public class GoodsActiveDTO {
}
