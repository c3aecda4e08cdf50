package com.jh.goodslisttemplate.common.interfaces;

/**
 * 筛选界面的回调类
 */
public interface IChooseConditionViewCallback {

	/**
	 * 商品筛选条件变化的时候回调
	 * 
	 * @param appId     选中的应用id
	 * @param appName     选中的应用名称
	 * 
	 * @param maxPrice     最高价格
	 * 
	 * @param minPrice     最低价格
	 * 
	 * @param onlyInStock     是否只看有货
	 * 
	 * @param sp_position     选中的应用位置
	 * 
	 * @param mallAppType 商家类型
	 *
	 */

	void chooseConditionMessage(String appId, String appName, String maxPrice, String minPrice, boolean onlyInStock, int sp_position, String mallAppType);

}
