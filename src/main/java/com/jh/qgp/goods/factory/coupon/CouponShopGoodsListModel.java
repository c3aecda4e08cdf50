/*
 * Holds the shop goods list state and builds the request for each list action. One
 * ShopGoodsCouponReqDTO is kept and mutated on every getShopGoodsReqInfo call, so values set by an
 * earlier mode (keyword, price bounds, id lists, sort) stay in it until a later mode overwrites
 * them. The page number is a static field, shared by all instances. The reply stored by
 * setCouponDataResult feeds the category, brand, app and shop type getters, which return null
 * until it is set.
 */
package com.jh.qgp.goods.factory.coupon;

import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.dto.FilterBrandWallDTO;
import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsCouponReqDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponShopGoodsListModel extends IBaseModel {
	private String Appid;
	private String shopId;
	private String shopName;
	private List<CommodityListDTO> goodListResDTOs; // 请求的商品列表数据
	private ActionModeEnum mode; // 上拉、下拉，搜索
	private List<String> selectedCategoryIds;// 分类选择的id
	/**
	 * Static, so every instance shares one counter. The resetting modes set it to 1 and UP_LOAD
	 * adds 1.
	 */
	public static int pageIndex = 1;
	private String maxPrice; // 最大价格字段
	private String minPrice; // 最小价格字段
	private String appName; // 筛选的坚果云名字
	/**
	 * Starts as an empty string rather than null, and is sent only in FILTER mode.
	 */
	private String MallAppType = ""; // 筛选参数
	private String FieldWhere;// 搜索关键字
	private String shopCouponTemplateId;// 优惠券模板id
	private String shopCouponType;// 优惠卷类型

	private List<String> selectedAppIds; // 选中的坚果云id
	private List<String> selectedBrandWallIds;// 品牌Id
	private int appNamePosition;// 点击筛选列表选中的id position

	private ShopListResultCDTO categoryInfo;
	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	/**
	 * The same object is returned by reference from every getShopGoodsReqInfo call.
	 */
	ShopGoodsCouponReqDTO param = new ShopGoodsCouponReqDTO();// 请求参数

	/**
	 * 获取商场店铺的名字
	 */
	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopId() {
		return shopId;
	}

	/**
	 * 获取当前坚果云选中的名字
	 */
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	private boolean onlyInStock;// 是否只看有货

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

	/**
	 * The shop, coupon, area and user fields are refreshed on every call, whatever the mode; after
	 * that each mode sets only its own fields.
	 */
	public ShopGoodsCouponReqDTO getShopGoodsReqInfo(ActionModeEnum mode) {
		param.setPageSize(20);
		param.setCouponTemplateId(shopCouponTemplateId);
		param.setCouponType(shopCouponType);
		param.setAppId(shopId);// 商场id
		param.setCategoryId(null);// 此处为首页的分类id，不管它有没有默认值均不带入请求参数
		param.setAreaCode(CoreApi.getInstance().getCityCode());
		param.setUserId(ContextDTO.getCurrentUserId());
		if (mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD)) {
			// INIT_LOAD sets the counter to 1 but sends page 0. Example: init sends 0, then the
			// next UP_LOAD raises the counter to 2 and sends 2.
			pageIndex = 1;
			param.setFieldSort(0);// 排序字段，0为默认排序，1为价格排序，2为销量排序，3为星级排序
			param.setIsHasStock(false);// 是否有库存
			param.setMaxPrice(null);// 最大价格
			param.setMinPrice(null);// 最小价格
			param.setOrderState(1);// 升序1，降序2
			param.setPageIndex(0);// 第几页
		} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);// 第几页
		} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
			pageIndex++;
			param.setPageIndex(pageIndex);// 第几页
		}else if (mode.equals(ActionModeEnum.FILTER)) {
			// Empty price text becomes "0", so an unset range sends 0 and 0. Double.valueOf throws
			// NumberFormatException on text that is not a number.
			pageIndex = 1;
			String max = maxPrice;
			String min = minPrice;
			if (TextUtils.isEmpty(max)) {
				max = "0";
			}
			if (TextUtils.isEmpty(min)) {
				min = "0";
			}
			param.setMallAppType(MallAppType);
			param.setPageIndex(pageIndex);
			param.setIsHasStock(onlyInStock);
			param.setMaxPrice(Double.valueOf(max));
			param.setMinPrice(Double.valueOf(min));
			// The selected id lists are passed as they are, and may be null.
			param.setAppIdList(selectedAppIds);
			param.setCategoryIdList(selectedCategoryIds);
			param.setBrandList(selectedBrandWallIds);
		}else if (mode.equals(ActionModeEnum.ASC_LOAD)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(1);
			param.setOrderState(1);
		} else if (mode.equals(ActionModeEnum.DESC_LOAD)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(1);
			param.setOrderState(2);
		} else if (mode.equals(ActionModeEnum.NOR_LOAD)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(0);
			param.setOrderState(1);
		} else if (mode.equals(ActionModeEnum.SALE_LOAD)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(2);
			param.setOrderState(2);
		} else if (mode.equals(ActionModeEnum.SEARCH)) {
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldWhere(FieldWhere);
		}else if (mode.equals(ActionModeEnum.CARDRATE_ASC)) {//星级升序
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(3);
			param.setOrderState(1);
		}else if (mode.equals(ActionModeEnum.CARDRATE_DESC)) {//星级降序
			pageIndex = 1;
			param.setPageIndex(pageIndex);
			param.setFieldSort(3);
			param.setOrderState(2);
		}
		// This runs after the mode branch. If either coupon field is null and no app is selected,
		// appIdList becomes just [shopId], overriding whatever FILTER set. Example: couponType
		// null with selectedAppIds empty gives [shopId].
		if((shopCouponType == null || shopCouponTemplateId == null) && DataUtils.isListEmpty(selectedAppIds) ){
			List<String> tempAppIdList = new ArrayList<>();
			tempAppIdList.add(shopId);
			param.setAppIdList(tempAppIdList);
		}
		
		return param;
	}

	public void setCouponTemplateId(String shopCouponTemplateId) {
		this.shopCouponTemplateId = shopCouponTemplateId;

	}

	public void setCouponType(String shopCouponType) {
		this.shopCouponType = shopCouponType;

	}

	/**
	 * Returns null until an INIT_LOAD or RE_LOAD reply has been stored.
	 */
	public List<FilterCategoryDTO> getCateoryInfList() {
		if (categoryInfo != null) {
			return categoryInfo.getCategoryList();
		}

		return null;
	}

	public List<FilterBrandWallDTO> getBrandWallInfoList() {
		if (categoryInfo != null) {
			return categoryInfo.getBrandWallList();
		}
		return null;
	}

	public List<AppNameResNewDTO> getAppYJInfoList() {
		if (categoryInfo != null) {
			return categoryInfo.getAppInfoList();
		}
		return null;
	}

	public List<String> getSelectedAppIds() {
		return selectedAppIds;
	}

	public void setSelectedAppIds(List<String> selectedAppIds) {
		this.selectedAppIds = selectedAppIds;
	}

	public List<String> getSelectedBrandWallIds() {
		return selectedBrandWallIds;
	}

	public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
		this.selectedBrandWallIds = selectedBrandWallIds;
	}

	public List<String> getSelectedCategoryIds() {
		return selectedCategoryIds;
	}

	public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
		this.selectedCategoryIds = selectedCategoryIds;
	}

	public void setCouponDataResult(ShopListResultCDTO goodListReqDTO) {
		this.categoryInfo = goodListReqDTO;
	}

	public String getMallAppType() {
		return MallAppType;
	}

	public void setMallAppType(String mallAppType) {
		MallAppType = mallAppType;
	}

	public String getFieldWhere() {
		return FieldWhere;
	}

	public void setFieldWhere(String fieldWhere) {
		FieldWhere = fieldWhere;
	}

	public List<Integer> getShopTypes() {
		if (categoryInfo == null || DataUtils.isListEmpty(categoryInfo.getMallAppList())) {
			return null;
		}
		List<Integer> shopTypes = categoryInfo.getMallAppList();
		// Example: a mall list of [1,3] gives [0,1,2], while [1] or [2,3] gives null.
		if (shopTypes.size() >= 2 && shopTypes.contains(1)) {
			List<Integer> list = new ArrayList<Integer>();
			list.add(0);
			list.add(1);
			list.add(2);
			return list;
		}
		return null;
	}
}
