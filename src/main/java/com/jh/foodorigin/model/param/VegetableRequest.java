package com.jh.foodorigin.model.param;

/**
 * 添加(或修改)原料: Id is the all-zero id for a new one.
 */
public class VegetableRequest {
	private String Id;
	private String AppId;
	private String StoreId;
	private String Name;
	private String SupplierCode;
	private String SupplierName;
	private String ProducerCode;
	private String ProducerName;
	private String Pics;

	public void setId(String id) {
		Id = id;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setSupplierCode(String supplierCode) {
		SupplierCode = supplierCode;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	public void setProducerCode(String producerCode) {
		ProducerCode = producerCode;
	}

	public void setProducerName(String producerName) {
		ProducerName = producerName;
	}

	public void setPics(String pics) {
		Pics = pics;
	}
}
