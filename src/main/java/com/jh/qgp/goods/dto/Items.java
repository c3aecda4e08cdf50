package com.jh.qgp.goods.dto;

/**
 * One goods of a shop's window, promotion or home list.
 */
public class Items {
	private String id;
	private String appId;
	private String name;
	private String pic;
	private String price;
	private String marketPrice;
	private double discountPrice;
	private boolean hasStock;
	private String promotionId;
	private java.util.List<String> tags;

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public boolean getHasStock() {
		return hasStock;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public java.util.List<String> getTags() {
		return tags;
	}
}
