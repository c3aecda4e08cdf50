/*
 * Holds the state of a mall search: the accumulated result list, the paging counters, and the shop
 * filters (app id and name, name position, price range, in-stock flag, shop type). Results are
 * merged by the setter, the page counters decide whether more can be loaded, and the filters are
 * read only when getBusinessDTO packs them into a new template business DTO.
 */
package com.jh.search.model;

import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.searchinterface.dto.SearchResultMallDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchMallModel extends IBaseModel {

	/**
	 * Starts at Integer.MAX_VALUE so more pages are assumed until a real total is set.
	 */
	protected int mTotalPage = Integer.MAX_VALUE;
	/**
	 * Starts at page 1 and changes only through setCurrentPage.
	 */
	private int currentPage = 1;

	private List<SearchResultMallDTO> mallDatas;

	/**
	 * business参数
	 */
	private String Appid;
    private int appNamePosition;
    private String mallShopType;

	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		Appid = appid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	private String appName;
	private boolean onlyInStock;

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

	private String maxPrice;
	private String minPrice;
	
	public void setAppNamePosition(int appNamePosition) {
		this.appNamePosition = appNamePosition;
	}
	public int getAppNamePosition() {
		return appNamePosition;
	}

	public List<SearchResultMallDTO> getMallDatas() {
		return mallDatas;
	}

	/**
	 * Refresh clears the list first; a null page adds nothing, so the list is non-null after any
	 * call.
	 */
	public void setMallDatas(List<SearchResultMallDTO> mallDatas, boolean isRefresh) {
		if (this.mallDatas == null) {
			this.mallDatas = new ArrayList<SearchResultMallDTO>();
		}
		if(isRefresh){
			this.mallDatas.clear();
		}
		if (mallDatas != null) {
			this.mallDatas.addAll(mallDatas);
		}
	}

	public void setTotalPage(int mTotalPage) {
		this.mTotalPage = mTotalPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * For example, page 3 of 3 gives false and page 2 of 3 gives true; before setTotalPage runs,
	 * any page below Integer.MAX_VALUE gives true.
	 */
	public boolean isAutoHasMore() {
		return currentPage < mTotalPage;
	}

	/**
	 * Builds a new DTO on every call from the current filter fields; mallShopType has no getter
	 * here and leaves this model only through this DTO.
	 */
	public TemplateBusinessDTO getBusinessDTO() {
		TemplateBusinessDTO businessDTO = new TemplateBusinessDTO();
		businessDTO.setAppId(Appid);
		businessDTO.setAppName(appName);
		businessDTO.setMaxPrice(maxPrice);
		businessDTO.setMinPrice(minPrice);
		businessDTO.setOnlyInStock(onlyInStock);
		businessDTO.setAppNamePosition(appNamePosition);
		businessDTO.setMallAppType(mallShopType);
		return businessDTO;
	}

	public void setMallShopType(String mallShopType) {
		this.mallShopType = mallShopType;
	}


}
