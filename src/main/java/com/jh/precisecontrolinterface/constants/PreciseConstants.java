package com.jh.precisecontrolinterface.constants;

/**
 * Business-type codes are kept as strings, not ints. The fields are public static but not final,
 * so any caller can reassign them.
 */
public class PreciseConstants {
	
	/**
	 * 精准管控
	 */
	public static String COMPONENTNAME = "PreciseControl";
	
	/**
	 * 门店列表 使用判断的业态 营汉账管理员使用
	 */
	public static String StoreList_BusinessType_YHZ = "30";
	
	/**
	 * 门店列表 使用判断的业态 营汉账管理员使用 --- 管理员
	 */
	public static String StoreList_BusinessType_YHZ_GLY = "31";
	
	/**
	 * 门店列表 使用判断的业态 精准管控使用
	 */
	public static String StoreList_BusinessType_JQGL = "0";
	
	/**
	 * 门店列表 使用判断的业态 学校
	 */
	public static String StoreList_BusinessType_School = "32";
	
}
