package com.jh.qgp.goods.dto.shop;

/**
 * One goods of a shop's goods list: tags for the grid, tagDetails for the linear row.
 */
public class QGPShopGoodsFragItemDTO {
	private String id;
	private String appId;
	private String name;
	private String pic;
	private String price;
	private String marketPrice;
	private double discountPrice;
	private boolean hasStock;
	private String[] tags;
	private String[] tagDetails;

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

	public boolean isHasStock() {
		return hasStock;
	}

	public String[] getTags() {
		return tags;
	}

	public String[] getTagDetails() {
		return tagDetails;
	}
}
