package com.jh.live.storeenter.dto.entity;

/**
 * 供应商类型：编号与名称
 */
public class SupplierTypeList {
	private String supId;
	private String supName;

	public String getSupId() {
		return supId;
	}

	public String getSupName() {
		return supName;
	}
}
