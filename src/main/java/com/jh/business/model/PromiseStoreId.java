/*
 * Pairs an application id with a store id; the constructor takes them in that order, and since
 * both are Strings a swapped call still compiles.
 */
package com.jh.business.model;

public class PromiseStoreId {
	private String AppId;//appId
	private String StoreId;//门店ID
	
	
	public PromiseStoreId() {
	}
	public PromiseStoreId(String appId, String storeId) {
		super();
		AppId = appId;
		StoreId = storeId;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String AppId) {
		this.AppId = AppId;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String StoreId) {
		this.StoreId = StoreId;
	}
}
