/*
 * Carries the per-item result of a commodity check: stock, purchase limits, state, presale flags
 * and price data. getRealPrice turns the stored prices into a display string through NumberUtils.
 * compareTo matches this result to a GetShoppongCartItemsRes by shopping-cart item id. The
 * CommodityStockId getter writes a fixed placeholder into the field when it is empty, so reading
 * it changes the object.
 */
package com.jh.shoppingcartcomponent.dto;

import android.text.TextUtils;

import com.jh.qgp.utils.NumberUtils;

public class CheckCommodityRes implements Comparable<GetShoppongCartItemsRes>{
	    private String AppId;
	    private String CommodityStockId;
	    private int LimitBuyEach;
	    private int LimitBuyTotal;
	    private int SurplusLimitBuyTotal;
	    
	    /**
	     * -1 marks that no discount price was set; getRealPrice tests for exactly this value.
	     */
	    private double DiscountPrice = -1;
	    private String Id;
	    private int State;
	    private int Stock;
	    private String OPrice;
	    private String Price;
	    private boolean IsNeedPresell;
	    private boolean IsPreselled;
	    private String ShoppingCartItemId;
	    private String Intensity;
	    private int ShopCartState;
	    public String getAppId() {
			return AppId;
		}
		public void setAppId(String appId) {
			AppId = appId;
		}
		public String getCommodityStockId() {
			// A null or empty id is replaced by the constant and stored, so later reads and
			// comparisons see the same non-empty value.
			if (TextUtils.isEmpty(CommodityStockId)) {
				CommodityStockId = "00000000-0000-0000-0000-000000000000";
			}
			return CommodityStockId;
		}
		public void setCommodityStockId(String commodityStockId) {
			CommodityStockId = commodityStockId;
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
		public int getSurplusLimitBuyTotal() {
			return SurplusLimitBuyTotal;
		}
		public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
			SurplusLimitBuyTotal = surplusLimitBuyTotal;
		}
		public String getRealPrice() {
			// Any DiscountPrice other than -1, including 0, is formatted directly. Otherwise
			// NumberUtils.getRealPriceForSale derives a price from OPrice and Intensity, and that
			// price is formatted.
			String showPrice = null;
			if (DiscountPrice != -1) {
				showPrice = NumberUtils.getShowPrice(DiscountPrice);
			} else {
				double newp=NumberUtils.getRealPriceForSale( OPrice,Intensity);
				showPrice = NumberUtils.getShowPrice(newp);
			}
			return showPrice;
		}
		public String getIntensity() {
			return Intensity;				
		}
		public void setIntensity(String intensity) {
			Intensity = intensity;
		}
		public double getDiscountPrice() {
			return DiscountPrice;
		}
		public void setDiscountPrice(double discountPrice) {
			DiscountPrice = discountPrice;
		}
		public String getOPrice() {
			return OPrice;
		}
		public void setOPrice(String oPrice) {
			OPrice = oPrice;
		}
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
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
		public String getPrice() {
			return Price;
		}
		public void setPrice(String price) {
			Price = price;
		}
		public boolean isIsNeedPresell() {
			return IsNeedPresell;
		}
		public void setIsNeedPresell(boolean isNeedPresell) {
			IsNeedPresell = isNeedPresell;
		}
		public boolean isIsPreselled() {
			return IsPreselled;
		}
		public void setIsPreselled(boolean isPreselled) {
			IsPreselled = isPreselled;
		}
		@Override
		public int compareTo(GetShoppongCartItemsRes another) {
			// Returns 0 only when this result has a non-empty ShoppingCartItemId equal to the
			// other item's ShopCartItemId, and -1 in every other case. It never returns a positive
			// value, so it answers match or no match rather than giving an order.
			if (!TextUtils.isEmpty(this.ShoppingCartItemId)
					&& this.ShoppingCartItemId.equals(another.getShopCartItemId()))  {
				return 0;
			} 
			return -1;
		}
		public String getShoppingCartItemId() {
			return ShoppingCartItemId;
		}
		public void setShoppingCartItemId(String shoppingCartItemId) {
			ShoppingCartItemId = shoppingCartItemId;
		}
		public int getShopCartState() {
			return ShopCartState;
		}
		public void setShopCartState(int shopCartState) {
			ShopCartState = shopCartState;
		}
		
		
}
