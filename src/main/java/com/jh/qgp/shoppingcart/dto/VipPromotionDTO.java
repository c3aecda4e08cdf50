package com.jh.qgp.shoppingcart.dto;

/**
 * Member promotion of a commodity: the member discount (in tenths, 10 or 0 for none) and whether
 * the user is a member.
 */
public class VipPromotionDTO {
	private double Intensity;
	private boolean IsVip;

	public double getIntensity() {
		return Intensity;
	}

	public boolean isIsVip() {
		return IsVip;
	}
}
