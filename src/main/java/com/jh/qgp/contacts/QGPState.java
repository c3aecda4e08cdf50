package com.jh.qgp.contacts;

/**
 * 项目中的常用常量
 */
public interface QGPState {

	/**
	 * 无数据加载||无缓存
	 */
	int INIT_LOAD = 0;

	/**
	 * 上拉加载
	 */
	int UP_LOAD = 1;

	/**
	 * 下拉刷新
	 */
	int DOWN_LOAD = 2;

	/**
	 * 数据未加载
	 */
	int DATA_NO_LOAD = 0;

	/**
	 * 正在加载
	 */
	int DATA_LOADING = 1;

	/**
	 * 数据加载已经完成 获取到正常数据
	 */
	int DATA_LOADED = 2;

	/**
	 * 设置没有缓存状态
	 */
	int NO_CACHE_STATE = 0;

	/**
	 * 有缓存状态
	 */
	int CACHE_STATE = 1;

	/**
	 * 正常状态
	 */
	int NORMAL_STATE = 2;

	/**
	 * 登录请求码
	 */
	int REQUEST_CODE_LOGIN = 1005;

	/**
	 * activty normal activty
	 */
	int NOR_ACT_NEW = 19;
	/**
	 * activty pro activty
	 */
	int PRO_ACT_NEW = 16;
	/**
	 * 验机指导页
	 */
	int ESINDEX = 11;

	/**
	 * 验机说明页
	 */
	int ESNET = 12;

	/**
	 * 验机说明页
	 */
	int ESNETAPP = 13;
	/**
	 * activty normal activty
	 */
	int NOR_ACT = 0;

	/**
	 * activty pro activty
	 */
	int PRO_ACT = 1;

	/**
	 * activty
	 */
	int APPOINT_ACT = 17;

	/**
	 * 秒杀
	 */
	int SECONDKILL_ACT = 18;

	/**
	 * activty fix category activty
	 */
	int FIX_CATEGORY_ACT = 2;

	/**
	 * 每页加载条数 目前10
	 */
	int PER_PAGE_NUM_TEN = 10;

	/**
	 * 每页加载条数 目前20
	 */
	int PER_PAGE_NUM_TWENTY = 20;

	/**
	 * 无店铺 标识
	 */
	int NO_SHOP_QUERY = 0;

	/**
	 * 店铺标识
	 */
	int SHOP_QUERY = 200;

	/**
	 * 没有点击事件标识
	 */
	String NO_CLICK_FLAG = "#";

	/**
	 * 详情
	 */
	int DETAIL = 3;

	/**
	 * 首页
	 * 
	 */
	int HOMEPAGE = 8;

	/**
	 * 推荐,购物车
	 */
	int ADVERTISE = 9;

	/**
	 * 订单
	 */
	int ORDER = 7;

	/**
	 * 店铺
	 */
	int SHOP = 6;
	
	/**
	 * 分类页
	 */
	int CATEGOTY = 20;
	
	/**
	 * 标志聚合主页
	 */
	int PolymerizationPage=21;

	/**
	 * String flag with no click or title meaning shown here; compare by equals, not by identity.
	 */
	String NO_TITLE_FLAG = "no_title_flag";
}
