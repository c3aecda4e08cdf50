/*
 * Holds one storeId; its only constructor takes that value, so no no-argument constructor exists.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqGetGreenMenuDto {
	
	private String storeId;

	public ReqGetGreenMenuDto(String storeId) {
		super();
		this.storeId = storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}
}
