/*
 * Plain holder for an app id and a store id, built empty and filled by setters or given both
 * values at construction.
 */
package com.jh.patrol.model;

public class PatrolRecondsLastParam {
	private String AppId;
	private String StoreId;

	public PatrolRecondsLastParam() {
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		this.AppId = appId;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		this.StoreId = storeId;
	}
	public PatrolRecondsLastParam(String appId, String storeId) {
		super();
		AppId = appId;
		StoreId = storeId;
	}
	
	
}
