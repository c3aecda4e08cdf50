package com.jh.foodorigin.model.param;

/**
 * 进货记录 of one store, one page at a time.
 */
public class PurchaseListRequest {
	private String StoreId;
	private String PageIndex;
	private String PageSize;

	public PurchaseListRequest(String storeId, String pageIndex, String pageSize) {
		StoreId = storeId;
		PageIndex = pageIndex;
		PageSize = pageSize;
	}
}
