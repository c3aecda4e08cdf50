/*
 * A serializable product entry that carries pricing, purchase-limit, stock, state, tag and
 * specification data, plus two methods that turn the numeric prices into display strings through
 * NumberUtils. getRealPriceRemoveZero picks between DiscountPrice and a value computed from Price
 * and Intensity. getPriceRemoveZero picks between MarketPrice and Price. Both methods treat a
 * DiscountPrice of exactly -1 as "no discount price" and only read fields, so callers must fill
 * the prices before calling them. Exact equality with -1 works for a double because -1 is exactly
 * representable.
 */
package com.jh.qgp.goods.dto.shop;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class CommodityListDTO implements Serializable {
    private String AppId;
    private String AppName;
    private String Name;
    private String Pic;
    /**
     * A value of -1 marks that no discount price is set; both price methods branch on that exact
     * value.
     */
    private double DiscountPrice;
    /**
     * Held as text and parsed with NumberUtils.strToDoulbe only when getPriceRemoveZero needs it.
     */
    private String MarketPrice;
    private double Price;
    private String Id;
    private double Intensity;
    private int LimitBuyEach;
    private int LimitBuyTotal;
    private int State;
    private int Stock;
    private int SurplusLimitBuyTotal;
    private boolean IsActiveCrowdfunding;
    private int IsEnableSelfTake;

    public String getAppId() {
        return AppId;
    }

    public int getIsEnableSelfTake() {
        return IsEnableSelfTake;
    }

    public void setIsEnableSelfTake(int IsEnableSelfTake) {
        this.IsEnableSelfTake = IsEnableSelfTake;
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

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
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

    public boolean isIsActiveCrowdfunding() {
        return IsActiveCrowdfunding;
    }

    public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
        IsActiveCrowdfunding = isActiveCrowdfunding;
    }

    /**
     * Returns the price to charge as a display string and never returns null. A set discount price
     * wins outright; otherwise Price and Intensity go to NumberUtils.getRealPriceForSale. For
     * example, DiscountPrice 5.0 gives getShowPrice(5.0) no matter what Price and Intensity are.
     */
    public String getRealPriceRemoveZero() {

        String parice = null;
        if (DiscountPrice != -1) {
            parice = NumberUtils.getShowPrice(DiscountPrice);
        } else {
            // getRealPriceForSale takes string arguments, so both doubles are converted with
            // String.valueOf first.
            String intensity = String.valueOf(Intensity);
            String price = String.valueOf(Price);
            double newp = NumberUtils.getRealPriceForSale(price, intensity);
            parice = NumberUtils.getShowPrice(newp);
        }

        return parice;
    }

    /**
     * Returns the comparison price to show and can return null, so callers must check for it. The
     * market price is used only when DiscountPrice is -1 and Intensity is 0 or 10. For example,
     * with DiscountPrice -1, Intensity 10 and MarketPrice "99", it returns getShowPrice(99.0);
     * with MarketPrice "0" or null it returns null. With DiscountPrice 5 it returns
     * getShowPrice(Price).
     */
    public String getPriceRemoveZero() {
        String parice = null;

        //无折扣价且无有效折扣时显示市场价，否则显示原价
        if ((DiscountPrice == -1) && (TextUtils.isEmpty(String.valueOf(Intensity))
                || Intensity == 10
                || Intensity == 0)) {
            // Checking for null first keeps strToDoulbe from receiving null; a market price that
            // is not above zero yields null rather than a zero price.
            if (MarketPrice != null && NumberUtils.strToDoulbe(MarketPrice) > 0)
                parice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
            else
                parice = null;

        } else {
            parice = NumberUtils.getShowPrice(Price);
        }

        return parice;

    }

    /**
     * 商品属性类型
     */
    private int ComAttrType;
    // 商品促销类型
    private int PromotionType;
    // 商品规格（包含规格值）
    private List<SpecificationsDTO> Specifications;
    // 商品标签
    private List<String> Tags;
    /**
     * Kept apart from Tags and read and written only through its own getter and setter.
     */
    private List<String> TagsSimple;

    public int getComAttrType() {
        return ComAttrType;
    }

    public void setComAttrType(int comAttrType) {
        ComAttrType = comAttrType;
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public List<SpecificationsDTO> getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(List<SpecificationsDTO> specifications) {
        Specifications = specifications;
    }

    public List<String> getTags() {
        return Tags;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public List<String> getTagsSimple() {
        return TagsSimple;
    }

    public void setTagsSimple(List<String> tagsSimple) {
        TagsSimple = tagsSimple;
    }
}
