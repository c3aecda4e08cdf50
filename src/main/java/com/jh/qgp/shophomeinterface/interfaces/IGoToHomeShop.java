/*
 * Contract for the shop home page: start it directly from a HomeShopDTO, or obtain an Intent that
 * starts it.
 */
package com.jh.qgp.shophomeinterface.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;

/**
 * 
 *商户主页面
 *
 */
public interface IGoToHomeShop {
	/**
	 * Holds the interface's simple name as a string constant.
	 */
	String InterfaceName = "IGoToHomeShop";
	
	/**
	 * 部分页面直接启动
	 * @param context
	 * @param homeShopDTO
	 */
	void startHomeShopActivity(Context context, HomeShopDTO homeShopDTO);
	/**
	 * 获取启动商户主页面的 intent
	 */
	Intent getHomeShopIntent();
	
	 public int getGoodsDrawableRes(Context paramContext, String paramString, boolean paramBoolean);
}
