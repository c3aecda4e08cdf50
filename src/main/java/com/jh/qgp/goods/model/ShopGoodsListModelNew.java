/*
 * Keeps the filter, sort and paging state of a shop's goods list and turns it into one reused
 * ShopGoodsReqMainNewDTO per load. The screen sets the shop id, coupon fields, price bounds and
 * stock flag, then calls getShopGoodsReqInfo with an ActionModeEnum. That call resets or advances
 * the static pageIndex and rewrites only the fields the mode touches. The collect requests are
 * built from the shop id, and the app-name list always starts with a fixed "全部" item.
 */
package com.jh.qgp.goods.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqMainDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqMainNewDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListModelNew extends IBaseModel {
private List<CommodityListDTO> goodListResDTOs;

/**
 * Created once in the constructor and mutated on every getShopGoodsReqInfo call. Each caller
 * therefore gets the same object, and settings from an earlier mode carry into later ones.
 */
ShopGoodsReqMainNewDTO param;

private String Appid;

private String shopName;

private String shopId;

private ActionModeEnum mode;

private String appName;

private String shopCouponTemplateId;//优惠券id
private String shopCouponType;//优惠券类型，传进来的 有可能是优惠券，还有可能是微店

private List<AppNameResNewDTO> appInfoList = new ArrayList<AppNameResNewDTO>();

private String maxPrice;

private String minPrice;

private boolean onlyInStock;

private int appNamePosition;

/**
 * Static, so every instance reads and writes one shared page counter.
 */
public static  int pageIndex = 1;//当前加载页数

public ShopGoodsListModelNew() {
	 param = new ShopGoodsReqMainNewDTO() ;
}

public List<AppNameResNewDTO> getAppInfoList() {
	return appInfoList;
}

public void setAppInfoList(List<AppNameResNewDTO> appInfoList) {
	// Rebuilds the list in place. It puts a "全部" entry with both ids null at index 0 and then
	// appends the given entries. A null or empty input leaves only that one entry, and the
	// selected name is reset to "全部".
	this.appInfoList.clear();
	//两个id先置空
	this.appInfoList.add(new AppNameResNewDTO("全部", null, null));
	if(!DataUtils.isListEmpty(appInfoList)){
		this.appInfoList.addAll(appInfoList);
	}
	setAppName("全部");
}

public String getAppid() {
	return Appid;
}

public void setAppid(String appid) {
	Appid = appid;
}

public String getShopName() {
	return shopName;
}

public void setShopName(String shopName) {
	this.shopName = shopName;
}

public String getShopId() {
	return shopId;
}

public String  getAppName() {
	return appName;
}

public void setAppName(String  appName) {
	this.appName = appName;
}

public boolean isOnlyInStock() {
	return onlyInStock;
}

public void setOnlyInStock(boolean onlyInStock) {
	this.onlyInStock = onlyInStock;
}

public String getMaxPrice() {
	return maxPrice;
}

public void setMaxPrice(String maxPrice) {
	this.maxPrice = maxPrice;
}

public String getMinPrice() {
	return minPrice;
}

public void setMinPrice(String minPrice) {
	this.minPrice = minPrice;
}
public int getAppNamePosition() {
	return appNamePosition;
}

public void setAppNamePosition(int appNamePosition) {
	this.appNamePosition = appNamePosition;
}

public void setShopId(String shopId) {
	this.shopId = shopId;
}

public List<CommodityListDTO> getGoodListResDTOs() {
	return goodListResDTOs;
}

public void setGoodListResDTOs(List<CommodityListDTO> goodListResDTOs) {
	this.goodListResDTOs = goodListResDTOs;
}

public ActionModeEnum getMode() {
	return mode;
}

public void setMode(ActionModeEnum mode) {
	this.mode = mode;
}

public CollectShopReqDTO getCollectReqInfo() {
	CollectShopReqDTO collect = new CollectShopReqDTO();
	collect.setAppId(shopId);
	collect.setUserId(ILoginService.getIntance().getLastUserId());
	collect.setChannelId(AppSystem.getInstance().getAppId());
	return collect;
}
public ISCollectShopReqDTO CollectReqInfo() {
	ISCollectShopReqDTO isCollectShopReqDTO = new ISCollectShopReqDTO();
	isCollectShopReqDTO.setAppId(shopId);
	isCollectShopReqDTO.setUserId(ILoginService.getIntance().getLastUserId());
	isCollectShopReqDTO.setChannelId(AppSystem.getInstance().getAppId());
	
	return isCollectShopReqDTO;
}

public DeleteCollectReqDTO DeleteCollectReqInfo() {
	DeleteCollectReqDTO deleteCollect = new DeleteCollectReqDTO();
	DeleteCollectReqMainDTO search = new DeleteCollectReqMainDTO();
	search.setUserId(ILoginService.getIntance().getLastUserId());
	search.setChannelId(AppSystem.getInstance().getAppId());
	List<String> dlist = new ArrayList<String>();
	if(!TextUtils.isEmpty(shopId)){
		dlist.add(shopId);
	}
	search.setColKeyList(dlist);
	search.setColType(2);
	deleteCollect.setSearch(search);
	return deleteCollect;
}

/**
 * mode must be non-null, because every branch calls mode.equals. Each call refreshes page size 20,
 * the coupon fields, the shop id, a null category and the current city code. A mode outside the
 * listed ones changes nothing else, not even pageIndex.
 */
public ShopGoodsReqMainNewDTO getShopGoodsReqInfo(ActionModeEnum mode) {

	param.setPageSize(20);
	//微店id
	param.setCouponTemplateId(shopCouponTemplateId);
	param.setCouponType(shopCouponType);
	param.setAppId(shopId);
	param.setCategoryId(null);
	param.setAreaCode(CoreApi.getInstance().getCityCode());
	// A full load or reload clears everything that filters and sorting changed: page 1, field sort
	// 0, order "1", no stock filter and no price bounds.
	if (mode.equals(ActionModeEnum.INIT_LOAD) ||mode.equals(ActionModeEnum.RE_LOAD)) {
		pageIndex = 1;
		param.setFieldSort(0);
		param.setIsHasStock(false);
		param.setMaxPrice(null);
		param.setMinPrice(null);
		param.setOrder("1");
		param.setPageIndex(pageIndex);

	} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
		// DOWN_LOAD only returns to page 1 and keeps the current filter and sort.
		pageIndex = 1;
		param.setPageIndex(pageIndex);
	} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
		// After an initial load at page 1, each UP_LOAD sends 2, then 3, and so on.
		pageIndex++;
		param.setPageIndex(pageIndex);
	} else if (mode.equals(ActionModeEnum.FILTER)) {
		pageIndex = 1;
		// Empty or null bounds become "0". For example, minPrice "" and maxPrice "50" send 0.0 and
		// 50.0. A non-numeric string makes Double.valueOf throw NumberFormatException. Sort field
		// and order stay as an earlier mode left them.
		String max=null;
		if(TextUtils.isEmpty(this.maxPrice)){
			max="0";
		}else{
			max=this.maxPrice;
		}
		String min=null;
		if(TextUtils.isEmpty(this.minPrice)){
			min="0";
		}else{
			min=this.minPrice;
		}
		param.setPageIndex(pageIndex);
		param.setIsHasStock(this.onlyInStock);
		param.setMaxPrice(Double.valueOf(max));
		param.setMinPrice(Double.valueOf(min));
	}else if (mode.equals(ActionModeEnum.ASC_LOAD)) {
		// The sort modes return to page 1 and keep the price and stock filters. ASC_LOAD and
		// DESC_LOAD share field sort 1 and differ only in order "1" versus "2".
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		param.setFieldSort(1);
		param.setOrder("1");
	} else if (mode.equals(ActionModeEnum.DESC_LOAD)) {
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		param.setFieldSort(1);
		param.setOrder("2");
	}else if (mode.equals(ActionModeEnum.NOR_LOAD)) {
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		param.setFieldSort(0);
		param.setOrder("1");
	}else if (mode.equals(ActionModeEnum.SALE_LOAD)) {
		pageIndex = 1;
		param.setPageIndex(pageIndex);
		param.setFieldSort(2);
		param.setOrder("2");
	}
	 
	return param;
}

public void setCouponTemplateId(String shopCouponTemplateId) {
	this.shopCouponTemplateId=shopCouponTemplateId;
}

public void setCouponType(String shopCouponType) {
	this.shopCouponType=shopCouponType;
}


}
