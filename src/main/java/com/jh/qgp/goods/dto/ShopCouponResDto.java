package com.jh.qgp.goods.dto;

import java.util.List;

/**
 * A shop's coupons; each tells its value, its threshold, how many may be taken and whether the
 * user has drawn it.
 */
public class ShopCouponResDto {
	private List<ShopCoupon> shopCoupons;

	public List<ShopCoupon> getShopCoupons() {
		return shopCoupons;
	}

	public void setShopCoupons(List<ShopCoupon> shopCoupons) {
		this.shopCoupons = shopCoupons;
	}

	public static class ShopCoupon {
		private String id;
		private double price;
		private double limitAmount;
		private int limitCount;
		private int takenCount;
		private boolean draw;

		public String getId() {
			return id;
		}

		public double getPrice() {
			return price;
		}

		public double getLimitAmount() {
			return limitAmount;
		}

		public int getLimitCount() {
			return limitCount;
		}

		public int getTakenCount() {
			return takenCount;
		}

		public void setTakenCount(int takenCount) {
			this.takenCount = takenCount;
		}

		public boolean isDraw() {
			return draw;
		}

		public void setDraw(boolean draw) {
			this.draw = draw;
		}
	}
}
