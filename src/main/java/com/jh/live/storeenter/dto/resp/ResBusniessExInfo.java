/*
 * Response on top of BaseDto carrying a store's supplementary business info. It adds its own
 * result code, success flag and message, and holds a branch number with the branch store ids, the
 * industry categories and delivery flags. It also holds the operating items, a city code, and a
 * business-area key with the list of area types. getRestaurSizeString joins those last two,
 * turning the stored key into a display label by looking it up in the list. Setting either one
 * changes what that method returns.
 */
package com.jh.live.storeenter.dto.resp;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 ** @功能: 【基础信息】补充基本信息
 */
public class ResBusniessExInfo extends BaseDto {
	/**
	 * These result fields are declared here beside whatever BaseDto defines, with accessors named
	 * Code, isIsSuccess and Message.
	 */
	private String Code;
	private boolean IsSuccess;
	private String Message;
	// 分店编号
	private String distrNum;
	// 分店的商家Id集合
	private List<String> distrStoreIds;
	// 所属行业
	private List<ResBusinessCategory> categories;
	// 营业面积
	private int restaurSize;
	// 营业面积类型
	private List<ResBusinessStoreSizeTypes> restList;
	// 是否提供外卖(1:是，0：不是)
	private int busNet;
	// 是否启用外卖配送系统(1:是，0：不是)
	private int collDistr;
	// 经营项目
	private String operItem;
	// 提供的城市编号
	private String cityCode;

	public List<ResBusinessCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<ResBusinessCategory> categories) {
		this.categories = categories;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * A primitive boolean, so it is false until setIsSuccess is called.
	 */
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

	/**
	 * Returns the raw area key; use getRestaurSizeString for its label.
	 */
	public int getRestaurSize() {
		return restaurSize;
	}

	/**
	 * 获取字符串门店面积类型
	 */
	public String getRestaurSizeString() {
		// The null check comes before the size check, so a missing list and an empty list both
		// skip the lookup.
		if (null != restList && restList.size() != 0) {
			// A linear scan, so if two entries share a key the first in list order wins.
			for (ResBusinessStoreSizeTypes resBusinessStoreSizeTypes : restList) {
				// Compares each entry's key with restaurSize. For example, with restaurSize 2 and
				// entries keyed 1 and 2, the key-2 entry's value is returned.
				if (resBusinessStoreSizeTypes.getKey() == restaurSize) {
					return resBusinessStoreSizeTypes.getValue();
				}
			}
		}
		// Reached when the list is null or empty or no key matches, for example restaurSize 5 with
		// keys 1 and 2.
		return "";
	}

	/**
	 * Changing the key changes the label, but only if restList holds a matching entry.
	 */
	public void setRestaurSize(int restaurSize) {
		this.restaurSize = restaurSize;
	}

	public int getBusNet() {
		return busNet;
	}

	public void setBusNet(int busNet) {
		this.busNet = busNet;
	}

	public int getCollDistr() {
		return collDistr;
	}

	public void setCollDistr(int collDistr) {
		this.collDistr = collDistr;
	}

	public List<ResBusinessStoreSizeTypes> getRestList() {
		return restList;
	}

	/**
	 * Stores the caller's list; later edits to it change the result of getRestaurSizeString.
	 */
	public void setRestList(List<ResBusinessStoreSizeTypes> restList) {
		this.restList = restList;
	}

	public String getOperItem() {
		return operItem;
	}

	public void setOperItem(String operItem) {
		this.operItem = operItem;
	}

	/**
	 * distrNum
	 * 
	 * @return the distrNum
	 */
	public String getDistrNum() {
		return distrNum;
	}

	/**
	 * distrNum
	 * 
	 * @param distrNum
	 *            the distrNum to set
	 */
	public void setDistrNum(String distrNum) {
		// The branch number is text, with no link to the size of distrStoreIds.
		this.distrNum = distrNum;
	}

	/**
	 * distrStoreIds
	 * 
	 * @return the distrStoreIds
	 */
	public List<String> getDistrStoreIds() {
		return distrStoreIds;
	}

	/**
	 * distrStoreIds
	 * 
	 * @param distrStoreIds
	 *            the distrStoreIds to set
	 */
	public void setDistrStoreIds(List<String> distrStoreIds) {
		// Keeps the caller's list reference; passing null makes the getter return null.
		this.distrStoreIds = distrStoreIds;
	}

}
