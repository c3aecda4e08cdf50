/*
 * Identifies one cart entry for a commodity check by commodity id, stock id, shopping-cart item id
 * and OutPrommotionId; CheckCommodityParam sends a list of these. The fields have no defaults and
 * no checks, so any of them may be null.
 */
package com.jh.shoppingcartcomponent.dto;

public class CommodityIdAndStockId{

	private String OutPrommotionId;
	private String CommodityId;
	private String CommodityStockId;
	private String ShoppingCartItemId;
	
	public String getCommodityId() {
		return CommodityId;
	}
	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}
	public String getCommodityStockId() {
		return CommodityStockId;
	}
	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}
	public String getOutPrommotionId() {
		return OutPrommotionId;
	}
	public void setOutPrommotionId(String outPrommotionId) {
		OutPrommotionId = outPrommotionId;
	}
	public String getShoppingCartItemId() {
		return ShoppingCartItemId;
	}
	public void setShoppingCartItemId(String shoppingCartItemId) {
		ShoppingCartItemId = shoppingCartItemId;
	}
	
	
	
}
