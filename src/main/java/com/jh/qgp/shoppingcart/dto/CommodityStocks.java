/*
 * One stock entry with its own attributes, price and stock count. It also holds a RealPrice that
 * setRealPrice computes from a discount price and intensities the caller passes in. RealPrice uses
 * Price as it is at that call, so a later setPrice leaves it stale until setRealPrice runs again.
 */
package com.jh.qgp.shoppingcart.dto;

import com.jh.qgp.utils.NumberUtils;

import java.util.List;

public class CommodityStocks {
	public static final int PromotionType = -1;

	private List<MyComAttibutes> ComAttribute;
	private String Id;
	private double MarketPrice;
	private double Price;// 价格
	private int Stock;

	/**
	 * Only its own setter writes it; nothing here copies Price into it.
	 */
	private double PriceBackUp;
	private double RealPrice; // 营销折扣处理后的价格

	/**
	 * setRealPrice never reads this; it takes the VIP decision from its isVip argument.
	 */
	private int PromotionTypeNew = 0;

	public double getPriceBackUp() {
		return PriceBackUp;
	}

	public void setPriceBackUp(double priceBackUp) {
		PriceBackUp = priceBackUp;
	}

	public double getRealPrice() {
		return RealPrice;
	}

	public void setRealPrice(double DiscountPrice, double Intensity,
			boolean isVip, double VipIntensity) {
		// Precedence runs as follows. A DiscountPrice other than -1 wins. Otherwise an Intensity
		// other than 0 or 10 applies. Otherwise VipIntensity applies if isVip is true, and Price
		// applies if not. For example, arguments -1, 10, true, 9.0 with Price 20.0 send "20.0" and
		// "9.0" to getRealPriceForSale.
		if (DiscountPrice != -1.00) {
			RealPrice = DiscountPrice;
		} else {
			if (Intensity != 0 && Intensity != 10) {
				RealPrice = NumberUtils.getRealPriceForSale(Price + "",
						Intensity + "");
			} else {
				if (isVip) {
					RealPrice = NumberUtils.getRealPriceForSale(Price + "",
							VipIntensity + "");
				} else {
					RealPrice = Price;
				}
			}
		}
	}

	public List<MyComAttibutes> getComAttribute() {
		return ComAttribute;
	}

	public void setComAttribute(List<MyComAttibutes> comAttribute) {
		ComAttribute = comAttribute;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int stock) {
		Stock = stock;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public double getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public int getPromotionTypeNew() {
		return PromotionTypeNew;
	}

	public void setPromotionTypeNew(int promotionTypeNew) {
		PromotionTypeNew = promotionTypeNew;
	}

}
