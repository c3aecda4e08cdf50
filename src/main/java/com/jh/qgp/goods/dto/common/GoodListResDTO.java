/*
 * Describes one goods list entry and turns its raw price fields into display strings.
 * DiscountPrice uses -1 to mean it is not set, and both price methods branch on that value; all
 * formatting goes through NumberUtils.getShowPrice. The other members are plain getters and
 * setters that hold stock, purchase limits, state and specifications as given.
 */
package com.jh.qgp.goods.dto.common;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class GoodListResDTO implements Serializable {
    private String Id;
    private String Name;
    private String Price;
    /**
     * The price methods treat a value of -1 as absent. With no initializer it starts at 0, so an
     * object that never had it set takes the discount branch.
     */
    private double DiscountPrice;
    private String MarketPrice;
    private String AppId;
    private String Pic;
    /**
     * getPriceRemoveZero reads this as a number, while getRealPriceRemoveZero passes it on as
     * text.
     */
    private double Intensity;
    private boolean IsActiveCrowdfunding;

    private int ComAttrType;
    private String RankNo;
    private int IsEnableSelfTake;//是否提货点里开启 1:提货点里开启 0 其他

    private  int Stock;
    private int LimitBuyEach;// 限购-单人限购
    private int LimitBuyTotal;// 限购-总限购
    private int State;  //0.待填写生日，1上架，2下架，3未上架（入仓），4草稿
    private int SurplusLimitBuyTotal; //剩余可购买数量
    private List<SpecificationsDTO> Specifications;
    private int PromotionType;// 正整数 0全民购商品（不参加活动） 1 限时购

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public double getIntensity() {
        return Intensity;
    }

    public void setIntensity(double intensity) {
        Intensity = intensity;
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

    public int getSurplusLimitBuyTotal() {
        return SurplusLimitBuyTotal;
    }

    public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
        SurplusLimitBuyTotal = surplusLimitBuyTotal;
    }

    public int getIsEnableSelfTake() {
        return IsEnableSelfTake;
    }

    public void setIsEnableSelfTake(int isEnableSelfTake) {
        IsEnableSelfTake = isEnableSelfTake;
    }

    /**
     * Shows DiscountPrice when it is not -1; for example, 88.0 goes straight to getShowPrice.
     * Otherwise Intensity is turned into text, so 8.0 becomes "8.0", and handed with the Price
     * string to getRealPriceForSale, whose result is then formatted.
     */
    public String getRealPriceRemoveZero() {
        String price;
        if (DiscountPrice != -1) {
            price = NumberUtils.getShowPrice(DiscountPrice);
        } else {
            String intensity = String.valueOf(Intensity);
            double newp = NumberUtils.getRealPriceForSale(Price, intensity);
            price = NumberUtils.getShowPrice(newp);
        }
        return price;
    }
    /**
     * Returns the formatted MarketPrice only when DiscountPrice is -1 and Intensity is 10 or 0; in
     * every other case it formats Price. For example, DiscountPrice -1, Intensity 10 and
     * MarketPrice "199" give the formatted 199, while DiscountPrice 50 gives the formatted Price.
     */
    public String getPriceRemoveZero() {
        String price;
        if (DiscountPrice == -1 && (TextUtils.isEmpty(String.valueOf(Intensity)) ||  Intensity == 10 || Intensity == 0 )){
            // In this branch, a null MarketPrice or one that converts to 0 or below makes the
            // result null, so callers must handle a null price.
            if (MarketPrice == null || NumberUtils.strToDoulbe(MarketPrice) <=0){
                price = null;
            }else{
                price = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
            }
        }else{
            price = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(Price));
        }
        return price;
    }

    public String getRankNo() {
        return RankNo;
    }

    public void setRankNo(String rankNo) {
        RankNo = rankNo;
    }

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
}
