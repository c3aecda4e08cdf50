/*
 * Response bean on top of ReqResultBase describing a store's opening type and review state. It
 * holds the store and level ids, a first-level flag, the operator's name, an examine-status code
 * and claim information with its message.
 */
package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.ReqResultBase;

/**
 ** @功能: 商家开通类型相关信息Java Bean.
 */
public class ResBusinessLicenseDto extends ReqResultBase {
	// 商家Id
	private String storeId;
	// 商家等级Id
	private String levelId;
	// 是否是一级商家（0:不是；1：是）
	private int isOneLevel;
	// 商家运营人名称
	private String operaName;
	// 商家的审核状态（1：审核中，2：未通过，3：已通过）
	private int examineStatus;
	// 是否有认领信息(0：没有，1：认领)
	private String isClaimed;
	// 商家认领的状态说明(未审核：---, 未通过：说明商家认领失败原因)
	private String claimMessage;

	/**
	 * The claim flag is a string, so callers compare text values such as "1".
	 */
	public String getIsClaimed() {
		return isClaimed;
	}

	public void setIsClaimed(String isClaimed) {
		this.isClaimed = isClaimed;
	}

	/**
	 * The claim message is free text returned as stored.
	 */
	public String getClaimMessage() {
		return claimMessage;
	}

	public void setClaimMessage(String claimMessage) {
		this.claimMessage = claimMessage;
	}

	/**
	 * An unset examine status reads as 0, which is not one of the three codes listed on the field.
	 */
	public int getExamineStatus() {
		return examineStatus;
	}

	public void setExamineStatus(int examineStatus) {
		this.examineStatus = examineStatus;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	/**
	 * Stored as an int rather than a boolean, so any value passes through, not only 0 or 1.
	 */
	public int getIsOneLevel() {
		return isOneLevel;
	}

	public void setIsOneLevel(int isOneLevel) {
		this.isOneLevel = isOneLevel;
	}

	/**
	 * The operator name is returned as stored, and is null when never set.
	 */
	public String getOperaName() {
		return operaName;
	}

	public void setOperaName(String operaName) {
		this.operaName = operaName;
	}

}
