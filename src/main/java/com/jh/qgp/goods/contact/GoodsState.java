/*
 * Groups integer codes for product activity type, bottom-bar activity status and purchase popup
 * mode. The status codes 0 to 2 reuse the same numbers as the activity type codes, so values from
 * different groups must not be compared with each other.
 */
package com.jh.qgp.goods.contact;

public interface GoodsState {
	
	
	/**
	 * 普通活动标识，没有活动
	 */
	public final static int COMMON_ACTIVE = 0 ;
	/**
	 * 秒杀活动标识
	 */
	public final static int SECOND_KILL_ACTIVE = 1;
	
	/**
	 * 预约活动标识
	 */
	public final static int APPOINTMENT_ACTIVE = 2 ;
	
	/**
	 * 预售活动
	 */
	public static final int PRESELL_ACTIVE = 5;
	
	/**
	 * 底部显示状态控制
	 */
	public final static int ACTIVE_NULL = 9999 ;
	public final static int ACTIVE_NOOROUTTIME = 0; // 不在活动时间
	public final static int ACTIVE_APPOINTMENT = 1; // 预约活动
	public final static int ACTIVE_WAIT = 2;  // 活动开始前
	public final static int ACTIVE_ING = 3; // 活动进行中
	public final static int ACTIVE_FINISH = 4; // 活动结束
	
	
	
	
	/**
	 * 商品显示状态
	 */
	//购物车
	public static final int POPSTATE_SHOPPING_CART = 1;
	//购买
	public static final int POPSTATE_GOODS_BUY = 2;
	//预约
	public static final int POPSTATE_GOODS_APPOINT = 3;
	//仅弹出选规格
	public static final int POPSTATE_GOODS_SELECTATTR = 4;
	

}
