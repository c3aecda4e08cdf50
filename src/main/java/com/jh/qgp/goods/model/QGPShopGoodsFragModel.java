/*
 * Plain holder for a shop goods fragment's state: an app id, a search key, a category id and the
 * last QGPShopGoodsFragDTO received. Each has a getter and setter with no logic between them.
 */
package com.jh.qgp.goods.model;

import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragDTO;

public class QGPShopGoodsFragModel extends BaseQGPModel{
	private String appid;
	private String searchKey;
	private QGPShopGoodsFragDTO mDatas;
	private String CategoryId;
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	public QGPShopGoodsFragDTO getmDatas() {
		return mDatas;
	}
	public void setmDatas(QGPShopGoodsFragDTO mDatas) {
		this.mDatas = mDatas;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	
}
