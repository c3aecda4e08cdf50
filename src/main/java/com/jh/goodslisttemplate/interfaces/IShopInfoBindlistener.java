package com.jh.goodslisttemplate.interfaces;

/**
 * 店铺筛选项的店铺信息
 */
public interface IShopInfoBindlistener {
	String getAppName(int position);

	String getAppId(int position);
}
