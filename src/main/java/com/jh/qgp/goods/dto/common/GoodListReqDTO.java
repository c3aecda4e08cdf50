package com.jh.qgp.goods.dto.common;

public class GoodListReqDTO {
}
