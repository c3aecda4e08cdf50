package com.jh.qgp.goods.dto.shop;

public class QGPShopCollectReqDTO {
}
