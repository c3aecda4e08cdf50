/*
 * Carries one commodity's data for suits and combos: identity (Id, AppId, CommodityStockId,
 * SizeAndColorId, UserId), several price fields, stock and buying limits, promotion codes and, for
 * suits, the set name and this commodity's count. Every property is a private field with a getter
 * that returns it and a setter that assigns it. Nothing is computed, checked or kept consistent
 * between fields. It implements Serializable, so instances can go through Java serialization, such
 * as an Android Intent extra.
 */
package com.jh.qgp.goodsuit.dto;

import java.io.Serializable;

public class GoodsSuitGoodsDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized forms readable after changes that Java
     * serialization treats as compatible, such as adding a field; changing the value makes old
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    // 所属应用名
    private String AppName;
    // 类别Id
    private String CategoryId;
    // 库存属性
    private int ComAttrType;
    // 促销状态
    private int ComPromotionStatusEnum;

    // 商品折扣价
    private double DiscountPrice;
    // 商品浓度
    private String Intensity;
    // 是否开启众筹
    private boolean IsActiveCrowdfunding;
    // 是否可以到店自提
    private int IsEnableSelfTake;
    // 是否多属性商品
    private boolean IsMultAttribute;
    // 每人限购数量
    private int LimitBuyEach;
    // 总限购数量
    private int LimitBuyTotal;
    // 市场价
    private double MarketPrice;
    // 商品原价格
    private double OriPrice;
    // 营销活动类型
    private int PromotionType;
    // 商品实际价格
    private double RealPrice;
    // 积分百分比
    private int ScorePercent;
    // 入驻分类排序
    private int SetCategorySort;
    // 分享百分比
    private int SharePercent;
    // 推广百分比
    private int SpreadPercent;
    // 状态
    private int State;
    // 库存
    private int Stock;
    // 剩余限购数量
    private int SurplusLimitBuyTotal;
    // 商品Id
    private String Id;
    // 商品价格
    private double Price;
    // 商品名称
    private String Name;
    // 商品图片
    private String Pic;
    // 所属应用Id
    private String AppId;
    // 商品库存Id
    private String CommodityStockId;
    // 尺寸颜色Id
    private String SizeAndColorId;
    // 用户Id
    private String UserId;
    // 套组名称或搭配名称
    private String SetMealTheme;
    // 商品数量
    private int CommodityNumber;

    /**
     * Fields keep their capitalized names and the accessors follow the bean pattern on them, so
     * any reflection-based mapping by field name depends on this exact spelling.
     */
    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    /**
     * ComAttrType, ComPromotionStatusEnum, PromotionType and State are stored as raw int codes; no
     * enum mapping or range check happens here.
     */
    public int getComAttrType() {
        return ComAttrType;
    }

    public void setComAttrType(int comAttrType) {
        ComAttrType = comAttrType;
    }

    public int getComPromotionStatusEnum() {
        return ComPromotionStatusEnum;
    }

    public void setComPromotionStatusEnum(int comPromotionStatusEnum) {
        ComPromotionStatusEnum = comPromotionStatusEnum;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getIntensity() {
        return Intensity;
    }

    public void setIntensity(String intensity) {
        Intensity = intensity;
    }

    /**
     * Bean naming adds the is prefix to the property name IsActiveCrowdfunding, which gives
     * isIsActiveCrowdfunding; the same applies to isIsMultAttribute.
     */
    public boolean isIsActiveCrowdfunding() {
        return IsActiveCrowdfunding;
    }

    public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
        IsActiveCrowdfunding = isActiveCrowdfunding;
    }

    // 是否可以到店自提
    public int getIsEnableSelfTake() {
        // This is an int code rather than a boolean, so callers compare values instead of testing
        // truth.
        return IsEnableSelfTake;
    }

    public void setIsEnableSelfTake(int isEnableSelfTake) {
        IsEnableSelfTake = isEnableSelfTake;
    }

    // 是否多属性商品
    public boolean isIsMultAttribute() {
        return IsMultAttribute;
    }

    public void setIsMultAttribute(boolean isMultAttribute) {
        IsMultAttribute = isMultAttribute;
    }

    // 每人限购数量
    public int getLimitBuyEach() {
        // The limits are stored as given; zero or negative values are not rejected.
        return LimitBuyEach;
    }

    public void setLimitBuyEach(int limitBuyEach) {
        LimitBuyEach = limitBuyEach;
    }

    // 总限购数量
    public int getLimitBuyTotal() {
        return LimitBuyTotal;
    }

    public void setLimitBuyTotal(int limitBuyTotal) {
        LimitBuyTotal = limitBuyTotal;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getOriPrice() {
        return OriPrice;
    }

    public void setOriPrice(double oriPrice) {
        OriPrice = oriPrice;
    }

    // 营销活动类型
    public int getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    /**
     * RealPrice is stored, not derived from Price, OriPrice or DiscountPrice, so these fields can
     * disagree unless whoever fills them keeps them in step.
     */
    public double getRealPrice() {
        return RealPrice;
    }

    public void setRealPrice(double realPrice) {
        RealPrice = realPrice;
    }

    public int getScorePercent() {
        return ScorePercent;
    }

    public void setScorePercent(int scorePercent) {
        ScorePercent = scorePercent;
    }

    public int getSetCategorySort() {
        return SetCategorySort;
    }

    public void setSetCategorySort(int setCategorySort) {
        SetCategorySort = setCategorySort;
    }

    public int getSharePercent() {
        return SharePercent;
    }

    public void setSharePercent(int sharePercent) {
        SharePercent = sharePercent;
    }

    public int getSpreadPercent() {
        return SpreadPercent;
    }

    public void setSpreadPercent(int spreadPercent) {
        SpreadPercent = spreadPercent;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Stock sits alongside SurplusLimitBuyTotal with no link between them; neither one is
     * decremented here.
     */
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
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

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    ///////以下为搭配和套装使用/////////////

    public String getSetMealTheme() {
        // SetMealTheme and CommodityNumber are the two properties grouped for combos and suits;
        // CommodityNumber is an int count with no lower bound enforced.
        return SetMealTheme;
    }

    public void setSetMealTheme(String setMealTheme) {
        SetMealTheme = setMealTheme;
    }

    public int getCommodityNumber() {
        return CommodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        CommodityNumber = commodityNumber;
    }
    ///////以上为搭配和套装使用/////////////

    public String getCommodityStockId() {
        // CommodityStockId and SizeAndColorId identify the chosen variant; both are plain strings
        // and stay null until set.
        return CommodityStockId;
    }

    public void setCommodityStockId(String commodityStockId) {
        CommodityStockId = commodityStockId;
    }

    public String getSizeAndColorId() {
        return SizeAndColorId;
    }

    public void setSizeAndColorId(String sizeAndColorId) {
        SizeAndColorId = sizeAndColorId;
    }

	public String getUserId() {
		// Returned as stored; null if it was never set.
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
