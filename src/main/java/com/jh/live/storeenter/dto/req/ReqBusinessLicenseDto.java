/*
 * Request bean on top of BaseDto that carries a store id, a trial-status code, a claim flag and a
 * user id, all passed through unchanged.
 */
package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 ** @功能: 商家开通类型，商家入驻状态信息.
 */
public class ReqBusinessLicenseDto extends BaseDto {
	// 商家Id
	private String storeId;
	// 商家共享平台试用期状态（1：开通试用期，2：试用期到期但没有购买回哦，3：试用期到期并购购买，4：没有试用期，但购买）
	private int storeStatus;
	// 是否有认领信息(0：没有，1：认领)
	private String isClaim;

	/**
	 * No null or format check is made; this stays null until setUserId is called.
	 */
	private String userId;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getStoreStatus() {
		return storeStatus;
	}

	/**
	 * Any int is accepted, and an unset status reads as 0, which is not among the codes listed on
	 * the field.
	 */
	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public String getIsClaim() {
		return isClaim;
	}

	public void setIsClaim(String isClaim) {
		this.isClaim = isClaim;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
