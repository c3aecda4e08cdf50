/*
 * Standalone response bean for a supplier list query. It holds a result code, a success flag, a
 * message, an integer total count and the list of SupplierList entries.
 */
package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.SupplierList;

import java.util.List;

/**
 ** @功能: 【预约】获取供应商列表信息Response Bean.
 */
public class AddSupplierListRes {
	private String Code;
	/**
	 * A primitive boolean, so it reads as false until set, and its getter uses the is-prefix form
	 * isIsSuccess.
	 */
	private boolean IsSuccess;
	private String Message;
	/**
	 * The total is an int that reads as 0 until set; it is stored independently of the list's
	 * actual size.
	 */
	private int totalCount;
	private List<SupplierList> supplierList;
	public List<SupplierList> getSupplierList() {
		return supplierList;
	}
	/**
	 * Keeps the caller's list reference, with no copy made.
	 */
	public void setSupplierList(List<SupplierList> supplierList) {
		this.supplierList = supplierList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
}
