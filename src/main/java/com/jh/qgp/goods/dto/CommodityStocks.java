/*
 * Holds one stock record of a commodity: its prices, duty, stock count, images, promotion
 * intensity, size and color. RealPrice is the price actually charged: setRealPrice and setVIPPrice
 * compute it, getVIPPrice reports it, and getOldPrice compares it with Price and MarketPrice to
 * pick a higher reference price to show. Both setters also record a value in oldRealPrice each
 * time they set RealPrice.
 */
package com.jh.qgp.goods.dto;

import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class CommodityStocks implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * When the discount price passed to setRealPrice equals -1, setRealPrice computes the price
	 * from Price and the intensity instead of using the discount price directly.
	 */
	public static final int PromotionType=-1;
	
	private int PromotionTypeNew=0;
	
	/**
	 * 商品ID
	 */
	private String Id;
	/**
	 * 价格属性
	 */
	private List<MyComAttibutes> ComAttribute;

	/**
	 * 成本价，单位是分
	 */
	private double Price;
	/**
	 * 税费，单位是分
	 */
	private double Duty;
	/**
	 * 即时零售价，单位是分
	 */
	private double RealPrice;
	
	private double oldRealPrice;

	/**
	 * 市场价，单位是分
	 */
	private double MarketPrice;

	/**
	 * 平台零售价，单位是分
	 */
	private double VIPPrice;
	/**
	 * VIP5
	 */
	private double PreferentialPrice;

	public double getPriceBackUp() {
		return PriceBackUp;
	}

	public void setPriceBackUp(double priceBackUp) {
		PriceBackUp = priceBackUp;
	}

	/**
	 * 预备价格，便于计算时使用
	 */
	private double PriceBackUp;
	/**
	 * 具体数额
	 */
	private int Stock;

	/**
	 * 缩略图
	 */
	private String ThumImg;
	/**
	 * 轮播图列表
	 */
	private List<String> CarouselImgs;
	/**
	 * 促销强度
	 */
	private String Intensity;
	/**
	 * 大小
	 */
	private String size="";
	/**
	 * 颜色
	 */
	private String color="";
	
	/**
	 * 颜色与大小组合
	 */
	private String sizeAndColor="";

	public double getRealPrice() {
		return RealPrice;
	}

	/**
	 * Always stores intensity first, then sets RealPrice and copies it to oldRealPrice. Example:
	 * setRealPrice(850, "8") gives RealPrice 850, while setRealPrice(-1, "8") passes Price to
	 * getRealPriceForSale as text, such as "1200.0".
	 */
	public void setRealPrice(double DiscountPrice, String intensity) {
		Intensity = intensity;
		if (DiscountPrice != CommodityStocks.PromotionType) {
			this.RealPrice = DiscountPrice;
			this.oldRealPrice = RealPrice;
		} else {
			this.RealPrice = NumberUtils.getRealPriceForSale(
					"" + this.Price, intensity);
			this.oldRealPrice = RealPrice;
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

	/**
	 * Returns RealPrice, not the VIPPrice field, so the result reflects whichever of setRealPrice
	 * or setVIPPrice ran last.
	 */
	public double getVIPPrice() {
		return RealPrice;
	}

	public void setVIPPrice(String intensity) {
		this.RealPrice = NumberUtils.getRealPriceForSale(
				"" + this.Price, intensity);
		// Unlike setRealPrice, this records Price, not the computed RealPrice, as oldRealPrice.
		this.oldRealPrice = Price;
	}
	
	public double getOldRealPrice() {
		return oldRealPrice;
	}

	public double getDuty() {
		return Duty;
	}

	public void setDuty(double duty) {
		Duty = duty;
	}


	public int getPromotionTypeNew() {
		return PromotionTypeNew;
	}

	public void setPromotionTypeNew(int promotionTypeNew) {
		PromotionTypeNew = promotionTypeNew;
	}

	public String getThumImg() {
		return ThumImg;
	}

	public void setThumImg(String thumImg) {
		ThumImg = thumImg;
	}

	public List<String> getCarouselImgs() {
		return CarouselImgs;
	}

	public void setCarouselImgs(List<String> carouselImgs) {
		CarouselImgs = carouselImgs;
	}

	public double getPreferentialPrice() {
		return PreferentialPrice;
	}

	public void setPreferentialPrice(double preferentialPrice) {
		PreferentialPrice = preferentialPrice;
	}
	
	/**
	 * Picks a reference price above RealPrice: Price if RealPrice is below it, otherwise
	 * MarketPrice if RealPrice is below that, otherwise null. Example: with RealPrice 800 and
	 * Price 1000 it shows Price; with RealPrice 1200, Price 1000 and MarketPrice 1500 it shows
	 * MarketPrice; with RealPrice 1600 it returns null.
	 */
	public String getOldPrice() {
		String oldPrice = null;
		if (RealPrice < Price)
			oldPrice = NumberUtils.getShowPrice(Price);
		else if (RealPrice < MarketPrice)
			oldPrice = NumberUtils.getShowPrice(MarketPrice);
		return oldPrice;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSizeAndColor() {
		return sizeAndColor;
	}

	public void setSizeAndColor(String sizeAndColor) {
		this.sizeAndColor = sizeAndColor;
	}
	
}
