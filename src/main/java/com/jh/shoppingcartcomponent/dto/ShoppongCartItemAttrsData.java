/*
 * Holds a product's attribute options, per-attribute and per-SKU stock lists, prices, discount and
 * purchase limits, and derives a display price from them in getRealPrice. The lists are stored as
 * given and are null until set.
 */
package com.jh.shoppingcartcomponent.dto;

import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.shoppingcart.dto.CommodityStocks;
import com.jh.qgp.shoppingcart.dto.MyComAttibutes;
import com.jh.qgp.utils.NumberUtils;

import java.util.List;

public class ShoppongCartItemAttrsData {
	
	private List<MyComAttibutes> ComAttibutes;
	private List<CommodityStocks> CommodityStocks;
	private double DiscountPrice;
	/**
	 * A boxed Double, so null can mark that no discount intensity was supplied; both getRealPrice
	 * and getIntensity test for null.
	 */
	private Double Intensity;
	private int LimitBuyEach;
	private int LimitBuyTotal;
	private double Price;
	
	private int PromotionTypeNew; //活动实体类型 
	
	private int Stock ;
	
	private String Pic;
	
	private List<CommoditySKUStocks> SkuActivityCdtos ;
	private int SurplusLimitBuyTotal ;
	
	public List<MyComAttibutes> getComAttibutes() {
		return ComAttibutes;
	}
	public void setComAttibutes(List<MyComAttibutes> comAttibutes) {
		ComAttibutes = comAttibutes;
	}
	public List<CommodityStocks> getCommodityStocks() {
		return CommodityStocks;
	}
	public void setCommodityStocks(List<CommodityStocks> commodityStocks) {
		CommodityStocks = commodityStocks;
	}
	public double getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}
	/**
	 * Returns 0 when no discount was set.
	 */
	public double getIntensity() {
		return Intensity == null ? 0 : Intensity;
	}
	/**
	 * The double argument is autoboxed, so once this is called Intensity is never null again.
	 */
	public void setIntensity(double intensity) {
		Intensity = intensity;
	}
	public int getLimitBuyEach() {
		return LimitBuyEach;
	}
	public void setLimitBuyEach(int limitBuyEach) {
		LimitBuyEach = limitBuyEach;
	}
	public int getLimitBuyTotal() {
		return LimitBuyTotal;
	}
	public void setLimitBuyTotal(int limitBuyTotal) {
		LimitBuyTotal = limitBuyTotal;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public int getPromotionTypeNew() {
		return PromotionTypeNew;
	}
	public void setPromotionTypeNew(int promotionTypeNew) {
		PromotionTypeNew = promotionTypeNew;
	}
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	
	public int getSurplusLimitBuyTotal() {
		return SurplusLimitBuyTotal;
	}
	public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
		SurplusLimitBuyTotal = surplusLimitBuyTotal;
	}
	
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	/**
	 * DiscountPrice wins whenever it is not -1, including 0, which is also the field's default.
	 * Otherwise Price is adjusted by Intensity through NumberUtils.getRealPriceForSale. With
	 * neither, Price becomes text without getShowPrice formatting, so 12.5 becomes "12.5".
	 */
	public String getRealPrice() {
		String price =  null;
		if (DiscountPrice != -1 ){
			price = NumberUtils.getShowPrice(DiscountPrice);
		} else if (Intensity != null){//有折扣，就是真实价格
			double newp = NumberUtils.getRealPriceForSale(Price+"", Intensity+"");
			price = NumberUtils.getShowPrice(newp);
		} else {
			price = Price +"";
		}
		
		return price;
	}
	public List<CommoditySKUStocks> getSkuActivityCdtos() {
		return SkuActivityCdtos;
	}
	public void setSkuActivityCdtos(List<CommoditySKUStocks> skuActivityCdtos) {
		SkuActivityCdtos = skuActivityCdtos;
	}
	
	
	
}
