/*
 * Carries only a store id, held as a string that starts null.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqStoreDetailSmallImage{
	
	private String storeId;

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}

}
