/*
 * Mutable parameter holder for one search request: keyword, paging, price bounds, stock filter,
 * sort options and the category to search. It performs no validation or conversion. Prices stay
 * strings, the ints default to 0, HasStock defaults to false and searchType stays null until set.
 */
package com.jh.searchinterface.dto;

import com.jh.searchinterface.contants.SearchEnum;

public class SearchNewDto {
    /**
     * Fields use capitalized names while the accessors use lower camel case, so anything that maps
     * fields by name sees Key, Limit and so on.
     */
    private String Key;// Key	string	搜索的关键字
    private int Limit;// Limit	int	每页显示数量
    private int Page;// Page	int 当前页码
    private String AppId;// AppId	string	当前应用Id
    private String MaxPrice;// MaxPrice	string	最大价格
    private String MinPrice;// MinPrice	string	最小价格
    private String MallAppType;// MallAppType	string	版本类型 运营版0，标准版1
    private boolean HasStock;// HasStock	boolean	是否只查询有库存的
    /**
     * Kept as a raw int code; no enumeration of sort fields is defined alongside it.
     */
    private int SortingField;// SortingField	int	排序字段
    private int SortingDirection;// SortingDirection	int	排序方式 0-降序 1-升序
    /**
     * SearchType.valueOf(int) converts a numeric category code into this value, and an unknown
     * code gives UnAvailable.
     */
    private SearchEnum.SearchType searchType;

    public String getKey() {
	return Key;
    }

    public void setKey(String key) {
	Key = key;
    }

    public int getLimit() {
	return Limit;
    }

    public void setLimit(int limit) {
	Limit = limit;
    }

    public int getPage() {
	return Page;
    }

    public void setPage(int page) {
	Page = page;
    }

    public String getAppId() {
	return AppId;
    }

    public void setAppId(String appId) {
	AppId = appId;
    }

    public String getMaxPrice() {
	return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
	MaxPrice = maxPrice;
    }

    public String getMinPrice() {
	return MinPrice;
    }

    public void setMinPrice(String minPrice) {
	MinPrice = minPrice;
    }

    public String getMallAppType() {
	return MallAppType;
    }

    public void setMallAppType(String mallAppType) {
	MallAppType = mallAppType;
    }

    public boolean isHasStock() {
	return HasStock;
    }

    public void setHasStock(boolean hasStock) {
	HasStock = hasStock;
    }

    public int getSortingField() {
	return SortingField;
    }

    public void setSortingField(int sortingField) {
	SortingField = sortingField;
    }

    public int getSortingDirection() {
	return SortingDirection;
    }

    public void setSortingDirection(int sortingDirection) {
	SortingDirection = sortingDirection;
    }

    public SearchEnum.SearchType getSearchType() {
	return searchType;
    }

    public void setSearchType(SearchEnum.SearchType searchType) {
	this.searchType = searchType;
    }

}
