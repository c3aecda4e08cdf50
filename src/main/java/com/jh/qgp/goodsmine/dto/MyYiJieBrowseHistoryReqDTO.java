/*
 * Carries one browse-history product entry, with capitalised server-style fields, plus three
 * list-only UI fields: a checked flag, the "more" panel visibility and a general visibility. Both
 * start hidden or unchecked. The two price methods turn the stored numbers into display strings
 * through NumberUtils. getRealPriceRemoveZero gives the price the buyer pays. getPriceRemoveZero
 * gives the reference price, or null when there is nothing to show. In both, a DiscountPrice of -1
 * means no discount price is set.
 */
package com.jh.qgp.goodsmine.dto;

import android.text.TextUtils;
import android.view.View;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.util.List;

/**
 * 类描述：怡颐浏览历史返回实体
 *
 */

public class MyYiJieBrowseHistoryReqDTO {

    /**
     * Field names keep their capitalised spelling, and the accessors expose them under camel-case
     * names.
     */
    private String AppId;
    private String AppName;
    private double DiscountPrice;
    private String Id;
    private double Intensity;
    private boolean IsActiveCrowdfunding;
    private int LimitBuyEach;
    private int LimitBuyTotal;
    private String MarketPrice;
    private String Name;
    private String Pic;
    private double Price;
    private int State;
    private int Stock;
    private int SurplusLimitBuyTotal;
    private int ComAttrType;
    //选中状态
    private boolean is_checked;
    /**
     * Specification entries for this product. The list is kept as given and this class never reads
     * it.
     */
    private List<SpecificationsDTO> specifications;
    private int IsEnableSelfTake;
   //是否打开更多
    private int is_openmore =  View.GONE;
    /**
     * A View visibility constant, which starts hidden. The list's UI sets it through the setter.
     */
    private int visibility = View.GONE;


    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.DiscountPrice = discountPrice;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public double getIntensity() {
        return Intensity;
    }

    public void setIntensity(double intensity) {
        this.Intensity = intensity;
    }

    public boolean isIsActiveCrowdfunding() {
        return IsActiveCrowdfunding;
    }

    public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
        this.IsActiveCrowdfunding = isActiveCrowdfunding;
    }

    public int getLimitBuyEach() {
        return LimitBuyEach;
    }

    public void setLimitBuyEach(int limitBuyEach) {
        this.LimitBuyEach = limitBuyEach;
    }

    public int getLimitBuyTotal() {
        return LimitBuyTotal;
    }

    public void setLimitBuyTotal(int limitBuyTotal) {
        this.LimitBuyTotal = limitBuyTotal;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.MarketPrice = marketPrice;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        this.Pic = pic;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        this.State = state;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        this.Stock = stock;
    }

    public int getSurplusLimitBuyTotal() {
        return SurplusLimitBuyTotal;
    }

    public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
        this.SurplusLimitBuyTotal = surplusLimitBuyTotal;
    }

    public int getComAttrType() {
        return ComAttrType;
    }

    public void setComAttrType(int comAttrType) {
        ComAttrType = comAttrType;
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

    public void setIsEnableSelfTake(int isEnableSelfTake) {
        this.IsEnableSelfTake = isEnableSelfTake;
    }

    public int getIs_openmore() {
        return is_openmore;
    }

    public void setIs_openmore(int is_openmore) {
        this.is_openmore = is_openmore;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * 优惠后价格
     * @return
     */
    public String getRealPriceRemoveZero() {
        // Starts empty, but both branches below overwrite it, so the method returns a formatted
        // price string.
        String realPriceRemoveZero = "";
        // A DiscountPrice other than -1 is used as-is and Intensity is ignored. For example,
        // DiscountPrice 59.9 is formatted directly, whatever Intensity holds.
        if (DiscountPrice != -1) {
            //有折扣价时采用折扣价
            realPriceRemoveZero = NumberUtils.getShowPrice(DiscountPrice);
        } else {
            //否则按折扣力度计算价格
            String batch = String.valueOf(Intensity);
            // Both numbers are passed as strings because getRealPriceForSale takes its price and
            // discount-strength arguments as text.
            String price = String.valueOf(Price);
            // The sale price is derived from Price and Intensity by NumberUtils and then formatted
            // like the discount price.
            double newp = NumberUtils.getRealPriceForSale(price, batch);
            realPriceRemoveZero = NumberUtils.getShowPrice(newp);
        }
        return realPriceRemoveZero;
    }

    public  String getPriceRemoveZero() {
        String priceRemoveZero = null;
        // The result depends on DiscountPrice and on whether Intensity is 10 or 0. String.valueOf
        // of a double is never empty, so the isEmpty test always passes. For example, with
        // DiscountPrice -1 and Intensity 8 the reference price is Price. With Intensity 10 or 0
        // the code falls through to MarketPrice.
        if (DiscountPrice != -1 //有折扣价
                || (!TextUtils.isEmpty(String.valueOf(Intensity)) &&
                (Intensity != 10 && Intensity != 0))) {      //或有有效的折扣力度

            priceRemoveZero = NumberUtils.getShowPrice(Price);
        }  else {      //未折扣

            // A null MarketPrice leaves the result null, so callers must handle a null return.
            if (MarketPrice != null){
                // MarketPrice is stored as text and is converted to a double before formatting.
                priceRemoveZero = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));

            }

        }
        return priceRemoveZero;

    }
}
