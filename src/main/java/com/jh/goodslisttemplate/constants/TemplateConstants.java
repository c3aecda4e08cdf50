/*
 * String keys and values shared by the goods-list template code: page names that
 * CommonGetTemplateView compares case-insensitively, configuration item keys with their string
 * values, template type codes and list action names.
 */
package com.jh.goodslisttemplate.constants;

public class TemplateConstants {

	public static String COMPONENT_NAME = "Templates";

	public static String SEARCHGOODSLIST = "searchgoodslist";

	public static String COMMONACTIVEGOODSLIST = "commongoodslist";

	public static String SHOPGOODSLIST = "shopgoodslist";

	/**
	 * The constant is named for sorting but holds categorygoodslist, so a category page must send
	 * that exact value (in any letter case) for getTemplateView to match it.
	 */
	public static String SORTGOODSLIST = "categorygoodslist";

	/**
	 * 配置项-切换平铺列表样式（表格样式、卡片样式）
	 */
	public static String TEMPLATE = "template";

	/**
	 * 配置项-分类模板
	 */
	public static String SORTTEMPLATE = "sorttemplate";

	/**
	 * 配置值-分类模板-卡片
	 */
	public static String SORTTEMPLATECARD = "0";

	/**
	 * 配置值-分类模板-抽屉
	 */
	public static String SORTTEMPLATEDRAWER = "1";

	/**
	 * 配置项-商品详情模板
	 */
	public static String GOODSDETAILSTEMPLATE = "goodsdetail";

	/**
	 * 配置值-商品详情模板-保持样式不变
	 */
	public static String GOODSDETAILSOLD = "0";

	/**
	 * 配置值-商品详情模板-启用新模版
	 */
	public static String GOODSDETAILSNEW = "1";

	/**
	 * Template type codes; getTemplateView and getTemplateAdapter only build an object for types 1
	 * and 2, so type 0 leads to null from both.
	 */
	public static String TEMPLATE_TYPE_ZERO = "0";

	public static String TEMPLATE_TYPE_ONE = "1";

	public static String TEMPLATE_TYPE_TWO = "2";
	
	/**
	 * Action identifiers kept as plain strings with distinct values, so comparing an incoming
	 * action against them picks out exactly one case.
	 */
	public static String ACTION_INIT_LOAD = "init_load";
	
	public static String ACTION_DOWN_LOAD = "down_load";
	
	public static String ACTION_UP_LOAD = "up_load";
	
	public static String ACTION_FILTER = "filter";
	
	public static String ACTION_GET_FILTER_DATA = "get_filter_data";
	
	public static String ACTION_ASC_LOAD = "asc_load";
	
	public static String ACTION_DESC_LOAD = "desc_load";
	
	public static String ACTION_NOR_LOAD = "nor_load";
	
	public static String ACTION_SALE_LOAD = "sale_load";
	
	public static String ACTION_CARDRATE_ASC_LOAD = "cardrate_asc_load";
	
	public static String ACTION_SEARCH_LOAD = "search_load";
	
	public static String ACTION_CARDRATE_DESC_LOAD = "cardrate_desc_load";

}
