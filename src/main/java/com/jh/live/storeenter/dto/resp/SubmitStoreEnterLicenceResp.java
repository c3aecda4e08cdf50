package com.jh.live.storeenter.dto.resp;

/**
 ** @功能: 开通商家相关类型提交订单 Response Bean.
 */
public class SubmitStoreEnterLicenceResp extends StoreEnterBaseResp {
	private static final long serialVersionUID = 1L;
	// 是否有认领信息（0：没有，1：认领）
	private int isClaimed;
	// 认领状态说明
	private String claimMessage;
	// 商家Id
	private String storeId;

	/**
	 * @return the claimMessage
	 */
	public String getClaimMessage() {
		return claimMessage;
	}

	/**
	 * @param claimMessage
	 *            the claimMessage to set
	 */
	public void setClaimMessage(String claimMessage) {
		this.claimMessage = claimMessage;
	}

	/**
	 * @return the isClaimed
	 */
	public int getIsClaimed() {
		// isClaimed is an int here but a String in ResBusinessLicenseDto, so the two responses
		// need different comparisons.
		return isClaimed;
	}

	/**
	 * @param isClaimed
	 *            the isClaimed to set
	 */
	public void setIsClaimed(int isClaimed) {
		this.isClaimed = isClaimed;
	}

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static accessor for the serialization id. It is not a property of the response.
		return serialVersionUID;
	}

}
