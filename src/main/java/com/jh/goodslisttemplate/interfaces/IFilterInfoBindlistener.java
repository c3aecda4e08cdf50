/*
 * Supplies the lists a filter view binds: app, category and brand-wall entries as GoodsTagDTO
 * objects, and shop types as integers.
 */
package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.dto.GoodsTagDTO;

import java.util.List;

public interface IFilterInfoBindlistener {

	/**
	 * 获取appinfolist
	 */
	List<GoodsTagDTO> getAppInfoList();

	/**
	 * 获取shoptypes
	 */
	List<Integer> getShopTypes();

	/**
	 * 获取categoryinfoList
	 */
	List<GoodsTagDTO> getCategoryInfoList();

	/**
	 * 获取brandwallinfolist
	 */
	List<GoodsTagDTO> getBrandWallInfoList();
}
