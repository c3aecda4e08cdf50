/*
 * Carries one cart product's display, stock, limit and selection data as plain mutable fields with
 * getters and setters; nothing is derived or validated. The single constructor sets every field,
 * and because the class has no no-argument constructor, every instance starts fully populated.
 */
package com.jh.shoppingcartcomponent.dto;

import java.util.Date;

public class GoodsInfo {

	/**
	 * goodsId and goodsName are protected, unlike the other fields, so subclasses and classes in
	 * this package can read them without the getters.
	 */
	protected String goodsId;

	protected String goodsName;

	private String goodsImageUrl;
	
	private String goodsAttrs;
	
	private double goodsPrice;
	
	private int count;
	
	private boolean isChoosed;
	
	private int Stock;
	
	private int State;
	
	private Date goodsAddTime;
	
	private String shopCartItemId;
	
	private String appId;
	
	/**
	 * Unlike the order item class, these limits have no -1 default; they hold whatever the
	 * constructor receives.
	 */
	private int LimitBuyEach;
	
	private int LimitBuyTotal;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImageUrl() {
		return goodsImageUrl;
	}

	public void setGoodsImageUrl(String goodsImageUrl) {
		this.goodsImageUrl = goodsImageUrl;
	}

	public String getGoodsAttrs() {
		return goodsAttrs;
	}

	public void setGoodsAttrs(String goodsAttrs) {
		this.goodsAttrs = goodsAttrs;
	}

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int stock) {
		Stock = stock;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}
	
	public Date getGoodsAddTime() {
		return goodsAddTime;
	}

	public void setGoodsAddTime(Date goodsAddTime) {
		this.goodsAddTime = goodsAddTime;
	}

	public String getShopCartItemId() {
		return shopCartItemId;
	}

	public void setShopCartItemId(String shopCartItemId) {
		this.shopCartItemId = shopCartItemId;
	}
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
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

	/**
	 * Argument order differs from field order. stock and state follow the price, the two limits
	 * come before appId, and count and isChoosed come last, so positional callers must follow this
	 * exact list. Mixing up the adjacent int parameters compiles without error.
	 */
	public GoodsInfo(String goodsId, String goodsName, String goodsImageUrl,
			String goodsAttrs, double goodsPrice, int stock, int state,
			Date goodsAddTime, String shopCartItemId, int LimitBuyEach,
			int LimitBuyTotal, String appId, int count,boolean isChoosed) {
		super();
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsImageUrl = goodsImageUrl;
		this.goodsAttrs = goodsAttrs;
		this.goodsPrice = goodsPrice;
		Stock = stock;
		State = state;
		this.goodsAddTime = goodsAddTime;
		this.shopCartItemId = shopCartItemId;
		this.LimitBuyEach = LimitBuyEach;
		this.LimitBuyTotal = LimitBuyTotal;
		this.appId = appId;
		this.count = count;
		this.isChoosed = isChoosed;
		
	}
	
}
