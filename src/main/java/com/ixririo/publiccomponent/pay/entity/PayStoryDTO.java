package com.ixririo.publiccomponent.pay.entity;

import java.io.Serializable;

/**
 * <p>
 * Title: PayStoryDTO
 * </p>
 * <p>
 * Description:收费故事实体类
 * </p>
 */

public class PayStoryDTO implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay readable only while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String id; // 故事ID
	private long costGold; // 需要金币的价格
	private int freeStoryCount; // 免费播放次数
	/**
	 * Measured in seconds, unlike freeStoryCount, which counts plays.
	 */
	private long freeSeconds;// 免费播放时长,单位秒
	/**
	 * Kept as display text, not a number, so no arithmetic is done on it here.
	 */
	private String costRMBStr; // 人民币价格
	/**
	 * The getter is isBuy() and the setter is setBuy(); bean-style mappers see the property as
	 * "buy", not "isBuy".
	 */
	private boolean isBuy;// 是否已经购买

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the costGold
	 */
	public long getCostGold() {
		return costGold;
	}

	/**
	 * @param costGold
	 *            the costGold to set
	 */
	public void setCostGold(long costGold) {
		this.costGold = costGold;
	}

	/**
	 * @return the freeStoryCount
	 */
	public int getFreeStoryCount() {
		return freeStoryCount;
	}

	/**
	 * @param freeStoryCount
	 *            the freeStoryCount to set
	 */
	public void setFreeStoryCount(int freeStoryCount) {
		this.freeStoryCount = freeStoryCount;
	}

	/**
	 * @return the costRMBStr
	 */
	public String getCostRMBStr() {
		return costRMBStr;
	}

	/**
	 * @param costRMBStr
	 *            the costRMBStr to set
	 */
	public void setCostRMBStr(String costRMBStr) {
		this.costRMBStr = costRMBStr;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the freeSeconds
	 */
	public long getFreeSeconds() {
		return freeSeconds;
	}

	/**
	 * @param freeSeconds the freeSeconds to set
	 */
	public void setFreeSeconds(long freeSeconds) {
		this.freeSeconds = freeSeconds;
	}

	/**
	 * get isBuy value
	 * @return the isBuy
	 */
	public boolean isBuy() {
		return isBuy;
	}

	/**
	 * set value to isBuy
	 * @param isBuy the isBuy to set
	 */
	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}

}
