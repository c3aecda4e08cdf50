package com.jh.foodorigin.model.param;

/**
 * 原料列表 of one store, one page at a time; Name filters by the food's name when not empty.
 */
public class VegetableListRequest {
	private String Name;
	private String StoreId;
	private String PageIndex;
	private String PageSize;

	public VegetableListRequest(String name, String storeId, String pageIndex, String pageSize) {
		Name = name;
		StoreId = storeId;
		PageIndex = pageIndex;
		PageSize = pageSize;
	}
}
