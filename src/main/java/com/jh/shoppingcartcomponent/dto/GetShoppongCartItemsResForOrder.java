/*
 * Holds one shopping-cart line for building an order. It is filled from a GetShoppongCartItemsRes
 * by setShoppongCartItemsRes and then read through getters that apply defaults and limits.
 * getCount, getRealStock and getTotalStock chain together to cap the quantity by stock and
 * purchase limits, and getGoodsPrice picks the price to display. compareTo and getKey both
 * identify a line by product id, stock id and size. The choice flag, count and goodsPrice are set
 * separately and are never copied from the response.
 */
package com.jh.shoppingcartcomponent.dto;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;
import com.jh.qgp.utils.NumberUtils;

import java.util.Date;

public class GetShoppongCartItemsResForOrder implements Comparable<GetShoppongCartItemsResForOrder> {

	private double goodsPrice;
	
	private boolean isChoosed;

	private Date AddShopCartTime;

	private String AppId;

	private String AppName;

	private int CommodityNumber;

	private String CommodityStockId;

	private double DiscountPrice;

	private String Id;

	private String Intensity;

	/**
	 * The starting value is -1. getRealStock applies LimitBuyEach only when it is positive, so -1
	 * leaves the item with no per-person cap until a response overwrites it.
	 */
	private int LimitBuyEach=-1;

	private int LimitBuyTotal=-1;

	private String Name;

	private String Pic;

	private double Price;

	private String ShopCartItemId;

	private int ShopCartState;

	private String Size;

	private int State;

	private int Stock;

	private int SurplusLimitBuyTotal;
	
	private int count;
	
	private boolean IsJoin;
	
	private int Type;
	//赠品信息
	private GoodsPresent Present;
	
	/**
	 * Stays 0 unless setShoppongCartItemsRes finds a non-null specifications object on the
	 * response.
	 */
	private int Specifications=0;
	
	public Date getAddShopCartTime() {
		return AddShopCartTime;
	}

	public void setAddShopCartTime(Date AddShopCartTime) {
		this.AddShopCartTime = AddShopCartTime;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String AppId) {
		this.AppId = AppId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String AppName) {
		this.AppName = AppName;
	}

	/**
	 * A stored quantity of 0 is replaced by 1 and written back, so getCount's fallback is always
	 * at least one unit.
	 */
	public int getCommodityNumber() {
		if (CommodityNumber == 0) {
			CommodityNumber = 1;
		}
		return CommodityNumber;
	}

	public void setCommodityNumber(int CommodityNumber) {
		this.CommodityNumber = CommodityNumber;
	}

	/**
	 * An empty or null stock id is replaced by a fixed constant string and stored. After that,
	 * compareTo and getKey never see null here, and repeated calls return the same value.
	 */
	public String getCommodityStockId() {
		if (TextUtils.isEmpty(CommodityStockId)) {
			CommodityStockId = "00000000-0000-0000-0000-000000000000";
		}
		return CommodityStockId;
	}

	public void setCommodityStockId(String CommodityStockId) {
		this.CommodityStockId = CommodityStockId;
	}

	public double getDiscountPrice() {
		return DiscountPrice;
	}

	public void setDiscountPrice(double DiscountPrice) {
		this.DiscountPrice = DiscountPrice;
	}

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getIntensity() {
		return Intensity;
	}

	public void setIntensity(String Intensity) {
		this.Intensity = Intensity;
	}

	public int getLimitBuyEach() {
		return LimitBuyEach;
	}

	public void setLimitBuyEach(int LimitBuyEach) {
		this.LimitBuyEach = LimitBuyEach;
	}

	public int getLimitBuyTotal() {
		return LimitBuyTotal;
	}

	public void setLimitBuyTotal(int LimitBuyTotal) {
		this.LimitBuyTotal = LimitBuyTotal;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String Pic) {
		this.Pic = Pic;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public String getShopCartItemId() {
		return ShopCartItemId;
	}

	public void setShopCartItemId(String ShopCartItemId) {
		this.ShopCartItemId = ShopCartItemId;
	}

	public int getShopCartState() {
		return ShopCartState;
	}

	public void setShopCartState(int ShopCartState) {
		this.ShopCartState = ShopCartState;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String Size) {
		this.Size = Size;
	}

	public int getState() {
		return State;
	}

	public void setState(int State) {
		this.State = State;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int Stock) {
		this.Stock = Stock;
	}

	public int getSurplusLimitBuyTotal() {
		return SurplusLimitBuyTotal;
	}

	public void setSurplusLimitBuyTotal(int SurplusLimitBuyTotal) {
		this.SurplusLimitBuyTotal = SurplusLimitBuyTotal;
	}

	/**
	 * An unset count of 0 defers to getCommodityNumber. Otherwise the count is capped by
	 * getRealStock, but only when that stock is positive: count 5 with real stock 3 gives 3, while
	 * real stock 0 leaves 5.
	 */
	public int getCount() {
		if(count == 0)
			return getCommodityNumber();
		if(count > getRealStock()&& getRealStock()>0){//数量大于真实库存时，取真实库存
			return getRealStock();
		}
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
	
	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	/**
	 * Picks the display price in this order: a nonzero goodsPrice, then a DiscountPrice that is
	 * neither -1 nor 0, then Price adjusted by Intensity through NumberUtils.getRealPriceForSale
	 * when Intensity is set, else plain Price. Every branch is formatted with
	 * NumberUtils.getShowPrice.
	 */
	public String getGoodsPrice(){
		String price = null;
		if(goodsPrice!=0){
			price = NumberUtils.getShowPrice(goodsPrice);
			return price;
		}
		if(DiscountPrice!=-1&&DiscountPrice!=0){
			price = NumberUtils.getShowPrice(DiscountPrice);
			return price;
		}
		
		if(Intensity != null ){//有折扣
			double 	newp = NumberUtils.getRealPriceForSale(Price+"", Intensity+"");
			price= NumberUtils.getShowPrice(newp);
		}else{
			price= NumberUtils.getShowPrice(Price);
		}
		
		return price;
	}
	
	/**
	 * Copies the response's cart fields into this object and returns it for chaining, leaving
	 * isChoosed, count and goodsPrice as they were. Specifications is taken from the response's
	 * attribute only when that object is present; otherwise the current value stays.
	 */
	public GetShoppongCartItemsResForOrder setShoppongCartItemsRes(
			GetShoppongCartItemsRes res) {
		this.AddShopCartTime = res.getAddShopCartTime();
		this.AppId = res.getAppId();
		this.AppName = res.getAppName();
		this.CommodityNumber = res.getCommodityNumber();
		this.CommodityStockId = res.getCommodityStockId();
		this.DiscountPrice = res.getDiscountPrice();
		this.Id = res.getId();
		this.Intensity = res.getIntensity();
		this.LimitBuyEach = res.getLimitBuyEach();
		this.LimitBuyTotal = res.getLimitBuyTotal();
		this.Name = res.getName();
		this.Pic = res.getPic();
		this.Price = res.getPrice();
		this.ShopCartItemId = res.getShopCartItemId();
		this.ShopCartState = res.getShopCartState();
		this.Size = res.getSize();
		this.State = res.getState();
		this.Stock = res.getStock();
		this.SurplusLimitBuyTotal = res.getSurplusLimitBuyTotal();
		this.IsJoin = res.isIsJoin();
		this.Type = res.getType();
		this.Present = res.getPresent();
		if(res.getSpecifications()!=null)
		this.Specifications = res.getSpecifications().getAttribute();
		return this;
	}
	
	/**
	 * Copies only the choice flag from another order item and returns this for chaining.
	 */
	public GetShoppongCartItemsResForOrder setShoppongCartItemsRes2(
			GetShoppongCartItemsResForOrder res) {
		this.isChoosed = res.isChoosed;
		return this;
	}

	/**
	 * Works as an equality test, not an ordering. It returns 0 only when stock id, id and size all
	 * match and id and size are non-null; in every other case it returns -1, never a positive
	 * value.
	 */
	@Override
	public int compareTo(
			GetShoppongCartItemsResForOrder another) {
		if(this.getCommodityStockId().equals(another.getCommodityStockId())&&this.getId()!=null&&this.getId().equals(another.getId())&& this.getSize()!=null && this.getSize().equals(another.getSize()))
			return 0;
		return -1;
	}
	
	/**
	 * Joins id, stock id and size with no separator. A null id or size appears as the text null,
	 * and the stock id has already been defaulted by its getter.
	 */
	public String getKey(){
		return getId()+getCommodityStockId()+getSize();
	}
	
	/**
	 * Items outside an activity (IsJoin false) use Stock directly. Joined items use getTotalStock,
	 * lowered to LimitBuyEach when that limit is positive and smaller: limit 2 with total 5 gives
	 * 2, and limit -1 gives 5.
	 */
	public int getRealStock(){
		int stock = 0;
		int lb = 0;
		if(!IsJoin){//活动外
			stock = getStock();
		}else{
			
			lb = getLimitBuyEach();
			if(lb > 0 && lb < getTotalStock()){
				stock = lb;
			}else{
				stock = getTotalStock();
			}
			
		}
		
		
		return stock;
	}
	
	/**
	 * Zero stock yields 0. With a positive LimitBuyTotal, the result is LimitBuyTotal minus
	 * SurplusLimitBuyTotal, clamped between 0 and Stock: stock 10, total 8 and surplus 3 give 5,
	 * while surplus 9 gives 0. Without a positive total limit, Stock is returned unchanged.
	 */
	public int getTotalStock(){
		int realstock = 0;
		int stock = getStock();
		int lbe = getLimitBuyTotal();
		int slbt = getSurplusLimitBuyTotal();
		if(stock != 0){
			if(lbe>0){
				realstock = lbe - slbt;
				if(realstock <0)
				{
					realstock = 0;
				}
				if(realstock >= stock){
					realstock = stock;
				}
			}else{
				realstock = getStock();
			}
		}
		
		return realstock;
	}

	
	public boolean isIsJoin() {
		return IsJoin;
	}

	public void setIsJoin(boolean isJoin) {
		IsJoin = isJoin;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public GoodsPresent getPresent() {
		return Present;
	}

	public void setPresent(GoodsPresent present) {
		Present = present;
	}

	public int getSpecifications() {
		return Specifications;
	}

	public void setSpecifications(int specifications) {
		Specifications = specifications;
	}
	
	
}
