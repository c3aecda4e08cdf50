package com.jh.foodorigin.model.param;

/**
 * 添加(或修改)进货记录: Id is the all-zero id for a new one.
 */
public class PurchaseRequest {
	private String Id;
	private String AppId;
	private String StoreId;
	private String FoodId;
	private String FoodName;
	private String SupplierCode;
	private String SupplierName;
	private String ProducerCode;
	private String ProducerName;
	private String UnitPrice;
	private String Unit;
	private String Quantity;
	private String TotalPrice;
	private String VoucherPics;
	private String InvoicePics;
	private String Remark;

	public void setId(String id) {
		Id = id;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public void setFoodId(String foodId) {
		FoodId = foodId;
	}

	public void setFoodName(String foodName) {
		FoodName = foodName;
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

	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	public void setVoucherPics(String voucherPics) {
		VoucherPics = voucherPics;
	}

	public void setInvoicePics(String invoicePics) {
		InvoicePics = invoicePics;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}
}
