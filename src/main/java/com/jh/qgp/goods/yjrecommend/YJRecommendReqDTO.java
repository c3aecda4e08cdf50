package com.jh.qgp.goods.yjrecommend;

public class YJRecommendReqDTO {
	public class Param {
	}
}
