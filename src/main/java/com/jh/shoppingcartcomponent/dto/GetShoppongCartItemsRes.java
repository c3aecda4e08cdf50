/*
 * Holds one shopping-cart item both as received and as shown in the list: commodity, stock,
 * purchase limits, prices, specifications and selection state. Several getters derive values
 * rather than return fields. getTotalStock applies the total purchase limit to stock, getRealStock
 * adds the per-item limit for items in an activity, and getCount caps the chosen quantity with
 * getRealStock. compareTo and getKey identify an item by id, stock id and size. Some getters write
 * defaults back into fields, so reading an item can change it.
 */
package com.jh.shoppingcartcomponent.dto;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GetShoppongCartItemsRes implements Comparable<GetShoppongCartItemsRes>{
	private Date AddShopCartTime;
    private String AppId;
    private String AppName;
    private String secAppId;
    private int CommodityNumber;
    private String CommodityStockId;
    private double DiscountPrice;
    private String Id;
    private String Intensity;
    private boolean IsJoin;
    public boolean isIsJoin() {
		return IsJoin;
	}
	public void setIsJoin(boolean isJoin) {
		IsJoin = isJoin;
	}
	/**
	 * -1 is the default for both limits. getRealStock and getTotalStock treat any value of 0 or
	 * below as no limit.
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
    //list用
    private int count;
    private boolean isChoosed;
    /**
     * When this is nonzero, getGoodsPrice uses it before any other price.
     */
    private double goodsPrice;
    private int Type;
    private GoodsPresent Present;

    private SpecificationsDTO Specifications;//降级规格
    private List<SpecificationsDTO> Specificationslist;//降级规格

    //标签列表
    private List<String> Tags;
    public Date getAddShopCartTime() {
		return AddShopCartTime;
	}
	public void setAddShopCartTime(Date addShopCartTime) {
		AddShopCartTime = addShopCartTime;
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
	public int getCommodityNumber() {
		// A quantity of 0 is stored back as 1, so getCount returns 1 for an untouched item.
		if (CommodityNumber == 0) {
			CommodityNumber = 1;
		}
		return CommodityNumber;
	}
	public void setCommodityNumber(int commodityNumber) {
		CommodityNumber = commodityNumber;
	}
	public String getCommodityStockId() {
		// A null or empty id becomes the constant and is stored, so compareTo and getKey see equal
		// ids for two items that both lacked one.
		if (TextUtils.isEmpty(CommodityStockId)) {
			CommodityStockId = "00000000-0000-0000-0000-000000000000";
		}
		return CommodityStockId;
	}
	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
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
	public String getIntensity() {
		return Intensity;
	}
	public void setIntensity(String intensity) {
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
	public String getShopCartItemId() {
		return ShopCartItemId;
	}
	public void setShopCartItemId(String shopCartItemId) {
		ShopCartItemId = shopCartItemId;
	}
	public int getShopCartState() {
		// A state of 0 is reported as 4 when no specification is selected but a specification list
		// exists. Any other state, and 0 without such a list, is returned unchanged; the field
		// itself is never rewritten here.
		if(ShopCartState==0){
			if(Specifications==null&&!DataUtils.isListEmpty(Specificationslist)){//降级查询不到
				return 4;
			}
		}
		return ShopCartState;
	}
	public void setShopCartState(int shopCartState) {
		ShopCartState = shopCartState;
	}
	public String getSize() {
		return Size;
	}
	public void setSize(String size) {
		Size = size;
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
	public int getCount() {
		// 0 means no quantity was chosen, so the cart quantity is used. A larger quantity is cut
		// down to getRealStock, but only when that value is above 0. With count 8 and real stock 3
		// the result is 3; with real stock 0 the 8 is kept.
		if(count==0){
			return getCommodityNumber();
		}else if (count > getRealStock() && getRealStock() > 0) {
			// 如果 当前数量大于最大库存，则当前数量等于最大库存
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
	public void setGoodsPrice(double goodsPrice){
		this.goodsPrice=goodsPrice;
	}
	/**
	 * 商品价格，按规格显示，降级不显示
	 * 优先级 活动 - 会员 - 销售原价
	 */
	public String getGoodsPrice(){
		// Order of choice: a nonzero goodsPrice; then DiscountPrice when it is neither -1 nor 0;
		// then Price adjusted by Intensity through NumberUtils.getRealPriceForSale (both passed as
		// strings); and plain Price when Intensity is null.
		String showPrice=null;
		if(goodsPrice!=0){
			showPrice=NumberUtils.getShowPrice(goodsPrice);
		}else{
			if(DiscountPrice==-1||DiscountPrice==0){//没有活动展销价
				if(Intensity!=null){
					double newp=NumberUtils.getRealPriceForSale("" + Price, "" + Intensity );
					showPrice=NumberUtils.getShowPrice(newp);
				}else{
					showPrice=NumberUtils.getShowPrice(Price);
				}
			}else{
				showPrice=NumberUtils.getShowPrice(DiscountPrice);
			}
		}
		return showPrice;
	}
	@Override
	public String toString() {
		return "GetShoppongCartItemsRes [AddShopCartTime=" + AddShopCartTime
				+ ", AppId=" + AppId + ", AppName=" + AppName
				+ ", CommodityNumber=" + CommodityNumber
				+ ", CommodityStockId=" + CommodityStockId
				+ ", DiscountPrice=" + DiscountPrice + ", Id=" + Id
				+ ", Intensity=" + Intensity + ", LimitBuyEach="
				+ LimitBuyEach + ", LimitBuyTotal=" + LimitBuyTotal
				+ ", Name=" + Name + ", Pic=" + Pic + ", Price=" + Price
				+ ", ShopCartItemId=" + ShopCartItemId + ", ShopCartState="
				+ ShopCartState + ", Size=" + Size + ", State=" + State
				+ ", Stock=" + Stock + ", SurplusLimitBuyTotal="
				+ SurplusLimitBuyTotal + ", count=" + count + ", isChoosed="
				+ isChoosed + ", goodsPrice=" + goodsPrice + "]";
	}
	public GetShoppongCartItemsRes setShoppongCartItemsRes(GetShoppongCartItemsRes cartItemsRes){
		// Copies through the other item's getters, so normalised values arrive: quantity 0 as 1,
		// an empty stock id as the constant, and ShopCartState possibly as 4. Those reads also
		// rewrite the source's quantity and stock id fields. secAppId, count, isChoosed,
		// goodsPrice, Type, Present, specifications and Tags are not copied.
		AddShopCartTime = cartItemsRes.getAddShopCartTime(); 
		AppId = cartItemsRes.getAppId();
		AppName = cartItemsRes.getAppName();
	    CommodityNumber = cartItemsRes.getCommodityNumber();
	    CommodityStockId = cartItemsRes.getCommodityStockId();
	    DiscountPrice = cartItemsRes.getDiscountPrice();
	    Id = cartItemsRes.getId();
	    Intensity = cartItemsRes.getIntensity();
	    LimitBuyEach = cartItemsRes.getLimitBuyEach();
	    LimitBuyTotal = cartItemsRes.getLimitBuyTotal();
	    Name = cartItemsRes.getName();
	    Pic = cartItemsRes.getPic();
	    Price = cartItemsRes.getPrice();
	    ShopCartItemId = cartItemsRes.getShopCartItemId();
	    ShopCartState = cartItemsRes.getShopCartState();
	    Size = cartItemsRes.getSize();
	    State = cartItemsRes.getState();
	    Stock = cartItemsRes.getStock();
	    SurplusLimitBuyTotal = cartItemsRes.getSurplusLimitBuyTotal(); 
	    IsJoin = cartItemsRes.isIsJoin();
	    return this;
	}
	
	public GetShoppongCartItemsRes setShoppongCartItemsRes2(GetShoppongCartItemsRes cartItemsRes){
		// Copies only the selection flag, read straight from the field, and returns this for
		// chaining.
		this.isChoosed = cartItemsRes.isChoosed;
		return this;
	}
	@Override
	public int compareTo(GetShoppongCartItemsRes another) {
		/*
		 * 普通商品，库存id相等，商品id相等，型号相等就算相等。
		 */
		if (getCommodityStockId().equals(another.getCommodityStockId())
				&& getId() != null && getId().equals(another.getId())
				&& getSize() != null && getSize().equals(another.getSize())) {
			return 0;
		}
		return -1;
	}
	public String getKey() {
		// The parts are joined with no separator, and a null Id or Size appears as the text null.
		return getId()+getCommodityStockId()+getSize();
	}
	/**
	 * 获取真实的可购买数量，跟限购数量配合使用
	 */
	public int getRealStock() {
        // Outside an activity the plain stock applies. Inside one, LimitBuyEach is used unless it
        // is 0 or below or reaches the total stock. With LimitBuyEach 2 and total stock 3 the
        // result is 2; with -1 or 5 it is 3.
        int ren = 0;
        if(!IsJoin){//不在活动中
            ren= getStock();
        }else{
            ren= getLimitBuyEach();
            if (ren<=0 || ren>=getTotalStock()) {
                ren= getTotalStock();
            }
        }
        return ren;
    }
    /**
	 * 获取可购买的货品总库存,跟limitNum无关
	 */
    public int getTotalStock(){
        // With a total limit above 0, the result is LimitBuyTotal minus SurplusLimitBuyTotal,
        // floored at 0 and capped at Stock. Limit 5, surplus 2 and stock 10 give 3, and surplus 7
        // gives 0. With no positive limit, the stock is returned.
        int totalstock = getStock();
        int maxstock = totalstock;
        int limitsum = getLimitBuyTotal();
        int surplustotal=getSurplusLimitBuyTotal();
        if (limitsum > 0) {
            maxstock = limitsum-surplustotal;
            if (maxstock<0) {
                maxstock = 0;
            }
            if (maxstock >= totalstock) {
                maxstock = totalstock;
            }
        }else{//不限购这判断
            maxstock=getStock();
        }

        return maxstock;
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
	public SpecificationsDTO getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(SpecificationsDTO specifications) {
		Specifications = specifications;
	}
	public List<SpecificationsDTO> getSpecificationslist() {
		return Specificationslist;
	}
	public void setSpecificationslist(List<SpecificationsDTO> specificationslist) {
		Specificationslist = specificationslist;
	}
	public SpecificationsDTO createSpecDTOByNum(int spec){
        // Returns the first list entry whose attribute equals spec. Returns null when the list is
        // null or has no match.
        if(Specificationslist!=null){
            Iterator<SpecificationsDTO> iterator = Specificationslist.iterator();
            while (iterator.hasNext()) {
                SpecificationsDTO t = iterator.next();
                if (t.getAttribute()==spec) {// 这里是属性,属性就是重量
                    return t;
                }
            }
        }
        return null;
    }
    /**获取商品重量*/
	public long getCountAll(){
		// With no specification selected, this returns the quantity itself. Otherwise it returns
		// quantity times the specification attribute, so count 3 and attribute 500 give 1500.
		if(Specifications==null){
			return getCount();
		}else{
			return getCount()*Specifications.getAttribute();
		}
	}
	public List<String> getTags() {
		return Tags;
	}
	public void setTags(List<String> tags) {
		Tags = tags;
	}
	public String getSecAppId() {
		return secAppId;
	}
	public void setSecAppId(String secAppId) {
		this.secAppId = secAppId;
	}
}
