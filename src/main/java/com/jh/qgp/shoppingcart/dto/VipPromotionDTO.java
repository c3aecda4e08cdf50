package com.jh.qgp.shoppingcart.dto;

/**
 * Member promotion of a commodity: the discount (in tenths, 10 or 0 for none) and whether it is on
 * and the user is a member.
 */
public class VipPromotionDTO {
	private double Intensity;
	private boolean IsVipActive;
	private boolean IsVip;

	public double getIntensity() {
		return Intensity;
	}

	public boolean getIsVipActive() {
		return IsVipActive;
	}

	public boolean getIsVip() {
		return IsVip;
	}
}
