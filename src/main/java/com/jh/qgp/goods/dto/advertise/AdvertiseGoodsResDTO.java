package com.jh.qgp.goods.dto.advertise;

public class AdvertiseGoodsResDTO {
}
