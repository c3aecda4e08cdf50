/*
 * Holds one favorited goods entry, with plain fields for price, discount, stock and purchase
 * limits, plus list UI state that the view toggles. Two methods derive display strings.
 * getRealPriceRemoveZero gives the current price: it uses DiscountPrice unless that equals -1, in
 * which case it applies Intensity to Price. getPriceRemoveZero gives the comparison price:
 * MarketPrice when no discount applies, and Price otherwise.
 */
package com.jh.qgp.goodsmine.dto;

import android.text.TextUtils;
import android.view.View;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.util.List;

/**
 *
 *指 我的收藏 -》 商品
 */
public class MyCollectGoodsResDTO {
	private String AppId;
	private String AppName;

	/**
	 * The value -1 makes both price methods ignore this field and work from Intensity and Price
	 * instead.
	 */
	private double DiscountPrice;//直接存在的折扣价

	private double Price =0;//商品原价 销售价

	private String Id;
	/**
	 * Treated as no discount when it is exactly 0 or 10.
	 */
	private double Intensity;//活动折扣
	private boolean IsActiveCrowdfunding;
	private int LimitBuyEach;
	private int LimitBuyTotal;
	/**
	 * Kept as a string and converted to a number only when the comparison price is built.
	 */
	private String MarketPrice;//市场价

	private String Name;
	private String Pic;
	private int State;
	private int Stock;//库存
	private int SurplusLimitBuyTotal;

	private int ComAttrType;
	private List<SpecificationsDTO> specifications;
	private int IsEnableSelfTake;


	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	/**
	 * Holds a View visibility constant and starts as View.GONE, so the related view stays hidden
	 * until set.
	 */
	private int visibility = View.GONE;
	/**
	 * Starts false, so a new entry is unselected.
	 */
	private boolean is_checked;

	public boolean isIs_checked() {
		return is_checked;
	}

	public void setIs_checked(boolean is_checked) {
		this.is_checked = is_checked;
	}

	public int getIs_openmore() {
		return is_openmore;
	}

	public void setIs_openmore(int is_openmore) {
		this.is_openmore = is_openmore;
	}

	/**
	 * Also a View visibility constant, starting as View.GONE.
	 */
	private int is_openmore = View.GONE;


	public int getComAttrType() {
		return ComAttrType;
	}

	public void setComAttrType(int ComAttrType) {
		this.ComAttrType = ComAttrType;
	}

	public List<SpecificationsDTO> getSpecifications() {
		return specifications;
	}

	public void setSpecifications(List<SpecificationsDTO> specifications) {
		this.specifications = specifications;
	}

	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public void setIsEnableSelfTake(int IsEnableSelfTake) {
		this.IsEnableSelfTake = IsEnableSelfTake;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public double getDiscountPrice() {
		return DiscountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public double getIntensity() {
		return Intensity;
	}

	public void setIntensity(double intensity) {
		Intensity = intensity;
	}

	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}

	public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
		IsActiveCrowdfunding = isActiveCrowdfunding;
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

	public String getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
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




	/** 
	 * 真实价格（显示参加活动的折扣，取价格的小数部分最后为0的去掉显示）
	 */
	public String getRealPriceRemoveZero(){
		String formatRealPrice;

		// Only exactly -1 falls through to the computed price. Any other value, including the
		// field's default 0, is shown directly, so a DiscountPrice of 0 displays as the price.
		if(DiscountPrice != -1)
		{
			formatRealPrice = NumberUtils.getShowPrice(DiscountPrice);
		} else {
			// Both values are turned into strings for NumberUtils.getRealPriceForSale; for
			// example, a Price of 100 becomes "100.0".
			String discount = String.valueOf(Intensity);
			String price = String.valueOf(Price);
			double newP = NumberUtils.getRealPriceForSale(price, discount);
			formatRealPrice = NumberUtils.getShowPrice(newP);
		}
		return formatRealPrice;
	}
	/** 
	 * 如果未参加活动，显示市场价的小数部分最后为0的去掉显示
	 * 如果已经参加活动，取商品原价的价格的小数部分最后为0的去掉显示
	 */
	public String getPriceRemoveZero(){
		String formatPrice = null;
		// The market price is used only when DiscountPrice is -1 and Intensity is 0 or 10. For
		// example, DiscountPrice -1 with Intensity 8 takes the else branch and shows Price.
		if (DiscountPrice == -1
				&& (TextUtils.isEmpty(String.valueOf(Intensity))
				|| Intensity == 10 || Intensity == 0)) {
			// When MarketPrice is null in this branch, the method returns null.
			if (MarketPrice != null) {
				formatPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
			}	
		} else {
			// Reached for any DiscountPrice other than -1, or when Intensity is a real discount.
			formatPrice = NumberUtils.getShowPrice(Price);
		}
		return formatPrice;

	}
}
