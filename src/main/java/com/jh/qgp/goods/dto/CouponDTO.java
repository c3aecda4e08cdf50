/*
 * Describes a coupon as shown to a user: its ids, names, amount, whether it can be claimed, its
 * use condition, expiry, type and usage counts. It is a plain holder, and every value comes in
 * through a setter and goes out unchanged.
 */
package com.jh.qgp.goods.dto;

import java.util.Date;

public class CouponDTO {
	/**
	 * 优惠券个人Id
	 */
	private String Id;
	/**
	 * 优惠券名称
	 */
	private String Name ;
	/**
	 * 优惠券优惠金额
	 */
	private double Cash ;
	/**
	 * 是否能领取
	 */
	private boolean IsDraw;
	/**
	 * 优惠券使用条件
	 */
	private String LimitCondition;
	/**
	 * 优惠券过期时间
	 */
	private Date EndTime ;
	/**
	 * 优惠券类型
	 * 1.现金券 2.新人券 3.折扣券 4.积分换券
	 */
	private int CouponType;
	
	/**
	 * 优惠券名称
	 */
	private String CouponName;
	
	/**
	 * 优惠券ID
	 */
	private String CouponId;
	
	/**
	 * 限制使用张数
	 */
	private int LimitUse;
	
	/**
	 * 已使用张数
	 */
	private int UseNum;
	
	/**
	 * 剩余张数
	 */
	private int RemainCount;
	
	/**
	 * LimitUse, UseNum and RemainCount are stored separately, and nothing here derives RemainCount
	 * from the other two, so callers must set all three consistently.
	 */
	public int getLimitUse() {
		return LimitUse;
	}

	public void setLimitUse(int limitUse) {
		LimitUse = limitUse;
	}

	public int getUseNum() {
		return UseNum;
	}

	public void setUseNum(int useNum) {
		UseNum = useNum;
	}

	public int getRemainCount() {
		return RemainCount;
	}

	public void setRemainCount(int remainCount) {
		RemainCount = remainCount;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this coupon's
	 * expiry.
	 */
	public Date getEndTime() {
		return EndTime;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}

	public String getLimitCondition() {
		return LimitCondition;
	}

	public void setLimitCondition(String limitCondition) {
		LimitCondition = limitCondition;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public double getCash() {
		return Cash;
	}

	public void setCash(double cash) {
		Cash = cash;
	}

	public boolean isIsDraw() {
		return IsDraw;
	}

	public void setIsDraw(boolean isDraw) {
		IsDraw = isDraw;
	}

	/**
	 * Any int is accepted here; nothing checks the codes 1 to 4 listed on the field.
	 */
	public int getCouponType() {
		return CouponType;
	}

	public void setCouponType(int couponType) {
		CouponType = couponType;
	}

	public String getCouponName() {
		return CouponName;
	}

	public void setCouponName(String couponName) {
		CouponName = couponName;
	}

	public String getCouponId() {
		return CouponId;
	}

	public void setCouponId(String couponId) {
		CouponId = couponId;
	}
}
