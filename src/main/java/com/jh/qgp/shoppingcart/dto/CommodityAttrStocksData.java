/*
 * Holds one commodity's data: its attributes, a list of per-stock entries, per-SKU promotion
 * entries and specifications, plus promotion, presale, video and limit fields that are only stored
 * and returned. Only the price methods derive anything. getRealPrice and getRealPriceRemoveZero
 * turn either DiscountPrice, or Price scaled by Intensity through NumberUtils, into display text.
 * getVIPPrice uses the passed VIP promotion's intensity when PromotionTypeNew is 9999 and
 * otherwise delegates to getRealPrice. Setters do no checks and may run in any order, but the
 * price methods read Price, Intensity, DiscountPrice and PromotionTypeNew when called, so those
 * must be filled first.
 */
package com.jh.qgp.shoppingcart.dto;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class CommodityAttrStocksData {
	private int AlreadyJoinCount;
	private String AppId;
	private String AppName;
	private String CollectNum;
	/**
	 * Attribute list for the whole commodity; each entry in CommodityStocks also carries its own
	 * attribute list.
	 */
	private List<MyComAttibutes> ComAttibutes;
	private int ComAttrType;
	private int CommodityNumber;
	private String CommodityStockId;
	/**
	 * Per-stock entries. Each computes its own RealPrice through CommodityStocks.setRealPrice,
	 * separately from the price methods of this class.
	 */
	private List<CommodityStocks> CommodityStocks;
	private int CommodityType;
	private Date CurrentTime;
	private String Description;
	/**
	 * The price methods test this for -1, which selects computing from Price and Intensity. Any
	 * other value, including the 0.0 the field holds when never set, is shown directly as the sale
	 * price.
	 */
	private double DiscountPrice;
	private String FreeFreightStandard;
	private double Freight;
	private String FreightTo;
	private String Id;
	/**
	 * Passed as text, together with Price, to NumberUtils.getRealPriceForSale only when
	 * DiscountPrice is -1. The VIP branch of getVIPPrice uses the VIP promotion's intensity
	 * instead.
	 */
	private double Intensity;
	private boolean IsActiveCrowdfunding;
	private boolean IsAppSet;
	private boolean IsCollect;
	private boolean IsDistribute;
	/**
	 * Unlike the other Is-fields this is an int, so its accessors take and return a number.
	 */
	private int IsEnableSelfTake;
	private boolean IsSetMulti;
	private boolean IsShare;
	private int LimitBuyEach;
	private int LimitBuyTotal;
	private double MarketPrice;
	private double MaxPrice;
	private double MinPrice;
	private String Name;
	private String OutPromotionId;
	private String Pic;
	private String Pictures;
	private Date PresellEndTime;
	private Date PresellStartTime;
	private int PreselledNum;
	private double Price;
	private Date PromotionEndTime;
	private String PromotionId;
	private Date PromotionStartTime;
	private int PromotionState;
	private int PromotionType;
	private int PromotionTypeNew;// 新的营销类型,9999 为会员营销

	private String ReviewNum;
	private String SharePercent;
	private String ShopCartItemId;
	private String Size;
	private int State;
	private int Stock;
	private int SurplusLimitBuyTotal;
	private int Total;
	private String VideoName;
	private String VideoPicUrl;
	private String VideoUrl;
	private String VideoWebUrl;
	/**
	 * getVIPPrice takes its VipPromotionDTO as a parameter and never reads this field, so setting
	 * it alone does not change the VIP price.
	 */
	private VipPromotionDTO VipPromotion;// 会员营销实体

	private List<CommoditySKUStocks> SkuActivityCdtos; // 多规格营销数据

	/**
	 * Its accessors are named getSpecificationslist and setSpecificationslist, which do not match
	 * the field name.
	 */
	private List<SpecificationsDTO> Specifications;

	/**
	 * 获取参与营销活动数量
	 * 
	 * @return
	 */
	public int getAlreadyJoinCount() {
		return AlreadyJoinCount;
	}

	/**
	 * 设置参与营销活动数量
	 * 
	 * @param alreadyJoinCount
	 */
	public void setAlreadyJoinCount(int alreadyJoinCount) {
		AlreadyJoinCount = alreadyJoinCount;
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

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public List<MyComAttibutes> getComAttibutes() {
		return ComAttibutes;
	}

	public void setComAttibutes(List<MyComAttibutes> comAttibutes) {
		ComAttibutes = comAttibutes;
	}

	public int getComAttrType() {
		return ComAttrType;
	}

	public void setComAttrType(int comAttrType) {
		ComAttrType = comAttrType;
	}

	public int getCommodityNumber() {
		return CommodityNumber;
	}

	public void setCommodityNumber(int commodityNumber) {
		CommodityNumber = commodityNumber;
	}

	public String getCommodityStockId() {
		return CommodityStockId;
	}

	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}

	public List<CommodityStocks> getCommodityStocks() {
		return CommodityStocks;
	}

	public void setCommodityStocks(List<CommodityStocks> commodityStocks) {
		CommodityStocks = commodityStocks;
	}

	public int getCommodityType() {
		return CommodityType;
	}

	public void setCommodityType(int commodityType) {
		CommodityType = commodityType;
	}

	public Date getCurrentTime() {
		return CurrentTime;
	}

	public void setCurrentTime(Date currentTime) {
		CurrentTime = currentTime;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public double getDiscountPrice() {
		return DiscountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}

	public String getFreeFreightStandard() {
		return FreeFreightStandard;
	}

	public void setFreeFreightStandard(String freeFreightStandard) {
		FreeFreightStandard = freeFreightStandard;
	}

	public double getFreight() {
		return Freight;
	}

	public void setFreight(double freight) {
		Freight = freight;
	}

	public String getFreightTo() {
		return FreightTo;
	}

	public void setFreightTo(String freightTo) {
		FreightTo = freightTo;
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

	/**
	 * Accessors for the boolean fields keep the field's Is prefix, giving names such as
	 * isIsActiveCrowdfunding and setIsActiveCrowdfunding.
	 */
	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}

	public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
		IsActiveCrowdfunding = isActiveCrowdfunding;
	}

	public boolean isIsAppSet() {
		return IsAppSet;
	}

	public void setIsAppSet(boolean isAppSet) {
		IsAppSet = isAppSet;
	}

	public boolean isIsCollect() {
		return IsCollect;
	}

	public void setIsCollect(boolean isCollect) {
		IsCollect = isCollect;
	}

	public boolean isIsDistribute() {
		return IsDistribute;
	}

	public void setIsDistribute(boolean isDistribute) {
		IsDistribute = isDistribute;
	}

	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public void setIsEnableSelfTake(int isEnableSelfTake) {
		IsEnableSelfTake = isEnableSelfTake;
	}

	public boolean isIsSetMulti() {
		return IsSetMulti;
	}

	public void setIsSetMulti(boolean isSetMulti) {
		IsSetMulti = isSetMulti;
	}

	public boolean isIsShare() {
		return IsShare;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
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

	public double getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public double getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		MaxPrice = maxPrice;
	}

	public double getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(double minPrice) {
		MinPrice = minPrice;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getOutPromotionId() {
		return OutPromotionId;
	}

	public void setOutPromotionId(String outPromotionId) {
		OutPromotionId = outPromotionId;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getPictures() {
		return Pictures;
	}

	public void setPictures(String pictures) {
		Pictures = pictures;
	}

	public Date getPresellEndTime() {
		return PresellEndTime;
	}

	public void setPresellEndTime(Date presellEndTime) {
		PresellEndTime = presellEndTime;
	}

	public Date getPresellStartTime() {
		return PresellStartTime;
	}

	public void setPresellStartTime(Date presellStartTime) {
		PresellStartTime = presellStartTime;
	}

	public int getPreselledNum() {
		return PreselledNum;
	}

	public void setPreselledNum(int preselledNum) {
		PreselledNum = preselledNum;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public Date getPromotionEndTime() {
		return PromotionEndTime;
	}

	public void setPromotionEndTime(Date promotionEndTime) {
		PromotionEndTime = promotionEndTime;
	}

	public String getPromotionId() {
		return PromotionId;
	}

	public void setPromotionId(String promotionId) {
		PromotionId = promotionId;
	}

	public Date getPromotionStartTime() {
		return PromotionStartTime;
	}

	public void setPromotionStartTime(Date promotionStartTime) {
		PromotionStartTime = promotionStartTime;
	}

	public int getPromotionState() {
		return PromotionState;
	}

	public void setPromotionState(int promotionState) {
		PromotionState = promotionState;
	}

	public int getPromotionType() {
		return PromotionType;
	}

	public void setPromotionType(int promotionType) {
		PromotionType = promotionType;
	}

	public int getPromotionTypeNew() {
		return PromotionTypeNew;
	}

	public void setPromotionTypeNew(int promotionTypeNew) {
		PromotionTypeNew = promotionTypeNew;
	}

	public String getReviewNum() {
		return ReviewNum;
	}

	public void setReviewNum(String reviewNum) {
		ReviewNum = reviewNum;
	}

	public String getSharePercent() {
		return SharePercent;
	}

	public void setSharePercent(String sharePercent) {
		SharePercent = sharePercent;
	}

	public String getShopCartItemId() {
		return ShopCartItemId;
	}

	public void setShopCartItemId(String shopCartItemId) {
		ShopCartItemId = shopCartItemId;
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

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public String getVideoName() {
		return VideoName;
	}

	public void setVideoName(String videoName) {
		VideoName = videoName;
	}

	public String getVideoPicUrl() {
		return VideoPicUrl;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		VideoPicUrl = videoPicUrl;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getVideoWebUrl() {
		return VideoWebUrl;
	}

	public void setVideoWebUrl(String videoWebUrl) {
		VideoWebUrl = videoWebUrl;
	}

	public VipPromotionDTO getVipPromotion() {
		return VipPromotion;
	}

	public void setVipPromotion(VipPromotionDTO vipPromotion) {
		VipPromotion = vipPromotion;
	}

	/**
	 * 获取DiscountPrice表示的优惠后的商品价格
	 * 
	 * @return
	 */
	public String getRealPrice() {
		String sellPrice = "";
		// Only the exact value -1 selects the computed branch. For example, DiscountPrice 45.0 is
		// formatted as is, while -1 with Price 50.0 and Intensity 9.0 sends "50.0" and "9.0" to
		// getRealPriceForSale.
		if (DiscountPrice != -1) {
			sellPrice = NumberUtils.getShowPrice(DiscountPrice);
		} else {
			// The doubles become text through string concatenation, which uses Java's default
			// double form. So 50 becomes "50.0", and values of ten million or more appear in
			// exponent form such as "1.0E7".
			double realPrice = NumberUtils.getRealPriceForSale(Price + "",
					Intensity + "");
			// Both branches pass through getShowPrice, so the output format does not depend on
			// which price was chosen.
			sellPrice = NumberUtils.getShowPrice(realPrice);
		}
		return sellPrice;
	}

	/**
	 * 获取DiscountPrice表示的优惠后的商品价格
	 * 
	 * @return
	 */
	public String getRealPriceRemoveZero() {
		// Same branch rule as getRealPrice, differing only in calling getShowPriceRemoveZero. A
		// change to the -1 rule must be made in both methods to keep them consistent.
		String sellPrice = "";
		if (DiscountPrice != -1) {
			sellPrice = NumberUtils.getShowPriceRemoveZero(DiscountPrice);
		} else {
			double realPrice = NumberUtils.getRealPriceForSale(Price + "",
					Intensity + "");
			sellPrice = NumberUtils.getShowPriceRemoveZero(realPrice);
		}
		return sellPrice;
	}

	/**
	 * 获取去掉无效0 的原价
	 * 
	 * @return
	 */
	public String getPriceRemoveZero() {
		// Formats Price alone, ignoring DiscountPrice, Intensity and any promotion.
		return NumberUtils.getShowPriceRemoveZero(Price);
	}

	/**
	 * 获取会员营销的会员价
	 * 
	 * @return
	 */
	public String getVIPPrice(VipPromotionDTO vipPromotionDTO) {
		String sellPrice = "";
		// The parameter is dereferenced only in this branch. A null vipPromotionDTO is therefore
		// accepted when PromotionTypeNew is not 9999, and throws NullPointerException when it is.
		if (PromotionTypeNew == 9999) {
			// This local shadows the field Intensity, so inside the branch the commodity's own
			// Intensity is ignored and only the VIP intensity applies.
			double Intensity = vipPromotionDTO.getIntensity();
			if (Intensity == 0 || Intensity == 10) { // 出现会员价为不打折的情况下,直接返回原价
				// Here Price is returned in Java's default double text, e.g. 88 becomes "88.0",
				// without going through getShowPriceRemoveZero as the discounted branch does. The
				// two branches can therefore produce differently formatted text.
				sellPrice = Price + "";
			} else {
				// For example, Price 100.0 with VIP intensity 8.5 passes "100.0" and "8.5" to
				// getRealPriceForSale, and the result is formatted with getShowPriceRemoveZero.
				double realPrice = NumberUtils.getRealPriceForSale(Price + "",
						Intensity + "");
				sellPrice = NumberUtils.getShowPriceRemoveZero(realPrice);
			}
		} else {
			// Non-VIP commodities fall back to getRealPrice's DiscountPrice/Intensity rule and
			// ignore the parameter. That path formats with getShowPrice rather than the RemoveZero
			// formatter.
			sellPrice = getRealPrice();
		}
		return sellPrice;
	}

	/**
	 * Per-SKU promotion entries, each pairing a CommodityStockId with a join price and a flag.
	 * Nothing here matches them against CommodityStocks.
	 */
	public List<CommoditySKUStocks> getSkuActivityCdtos() {
		return SkuActivityCdtos;
	}

	public void setSkuActivityCdtos(List<CommoditySKUStocks> skuActivityCdtos) {
		SkuActivityCdtos = skuActivityCdtos;
	}

	public List<SpecificationsDTO> getSpecificationslist() {
		return Specifications;
	}

	public void setSpecificationslist(List<SpecificationsDTO> specificationslist) {
		Specifications = specificationslist;
	}

}
