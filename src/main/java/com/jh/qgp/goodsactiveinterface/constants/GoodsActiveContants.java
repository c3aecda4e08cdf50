package com.jh.qgp.goodsactiveinterface.constants;

public class GoodsActiveContants {
	// 商品活动组件名称
	public static final String QGPGOODSACTIVECOMPONENT = "qgpgoodsactivecomponent";
}
