/*
 * Serializable holder for one product's detail data: price strings, promotion and discount values,
 * stock and specification lists, coupons, media links and display flags, mostly exposed through
 * plain getters and setters. The price methods combine the raw fields into display strings by
 * calling NumberUtils. DiscountPrice, Price and Intensity choose the selling price, MarketPrice or
 * Price gives the reference price, and the VipPromotion intensity gives the member price. None of
 * these methods change state, so they can be called in any order once the relevant fields are set.
 */
package com.jh.qgp.goods.dto;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GoodsDetailInfo implements Serializable{
	/**
	 * Fixed serial version, so serialized instances still read back after compatible edits;
	 * changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 6421612033459979625L;
	private boolean IsMember;//是否显示会员价
	private boolean IsMemberConmmodity;//商品是否是会员专用
	private int CollectNum;//收藏数量
	private List<MyComAttibutes> ComAttibutes;//商品属性列表
	private String Pic;   //商品图片
	private List<RelationCommodity> RelationCommoditys;//[商品]关联商品集合 
	private DiyGroupPromotion diyGroupPromotion;//自定义拼团结构
	private String ShopCartItemId;//加入购物车后生成的购物车项目id
	private String VideoUrl;//商品视频链接
	private String VideoPicUrl;//视频donw图片链接
	private String AppName;//appName
	/**
	 * Kept as text; each price method parses it through NumberUtils (strToDoulbe directly, or
	 * inside getRealPriceForSale) before formatting.
	 */
	private String Price;   //商品价格
	private String SelfSupport;
	private double Duty;//佣金
	/**
	 * Read only by getOldPrice, and only when no discount or intensity applies; null or empty
	 * there makes getOldPrice return null.
	 */
	private String MarketPrice;//商品市场价格
	private double Freight;//商品固定运费
	private String FreightTo;//商品指定区域运费
	private int CommodityNumber;//商品编号
	private int Total;   //总数量
	
	private List<String> Labels;//商品标签
	private List<String> Coupons;//商品优惠券
	private List<CouponDTO> CouponList;//商品优惠券列表
	private YJBInfoDTO YJBInfo;//商品参加的YJB活动信息
	private YouKaInfoDTO YouKaInfo;//商品参加的YouKa活动信息
	private List<CommoditySKUStocks> SkuActivityCdtos;//sku下的活动信息
	private String DeliveryTime;//提货时效
	private String PostAge;   //发货时效
	private List<ServiceSettingsDTO> ServiceSettings;//服务设置
	
	private int Stock;   //库存
	private int State;   //状态
	private GoodsNotice Notice;//商品公告
	/**
	 * Passed with Price to NumberUtils.getRealPriceForSale. getOldPrice treats "", "10" and "0" as
	 * no intensity discount and calls equals on it, so it must be non-null whenever DiscountPrice
	 * is -1.
	 */
	private String Intensity;//促销活动折扣力度
	private int IsEnableSelfTake;//自提, 1可用，0不可用
	/**
	 * -1 is the no-activity marker tested by getRealPrice, getRealPriceRemoveZero and getOldPrice.
	 * A new instance holds 0.0, not -1, so until it is set the discount branch is taken.
	 */
	private double DiscountPrice;//计算并缓存促销价格	
	private boolean IsDistribute;// 是否可分销   true 可分销   false 不可分销
	private boolean IsShare;// 分享赚钱
	private Double SharePercent;//分享比例	

	private String Description;   //商品介绍 
	private List<MyPictures> Pictures;//商品图片列表
	private List<SpecificationsDTO> Specifications;//规则
	private boolean HasReview;   //是否有评论
	private String ReviewNum;   
	private String Name;  //商品名字
	private String Id;   //商品id
	private boolean IsCollect;   //是否被收藏
	private int  LimitBuyEach;//限购计数
	private int  LimitBuyTotal;//总限购数
	private int  SurplusLimitBuyTotal;
	private int PromotionState;//促销状态 1未开始 2已开始 3已结束
	private int PromotionTypeNew;//促销活动类型
	private String PromotionId;//促销活动Id
	private String AppId;   //appid

	private String CommodityStockId;	//修改了 规格
	private String AppIcon;//appicon
	private Date PromotionStartTime;//促销活动开始时间
	private Date PromotionEndTime;//促销活动结束时间
	private Date PresellStartTime;//预售开始时间
	private Date PresellEndTime;//预售结束时间
	private String MealActivityInfo;//套餐活动说明
	private int PreselledNum;//已预售份数
	private Date CurrentTime;//当前时间
	/**
	 * Starts false and changes only through setSettingNotify; nothing else in the class reads it.
	 */
	private boolean isSettingNotify=false;//是否已经设置开抢提醒
	private boolean IsActiveCrowdfunding;//是否有众筹活动
	private String OutPromotionId;//外部活动Id
	private boolean IsSetMulti;//是否存在多规格
	private List<CommodityStocks> CommodityStocks;
	private CommodityStocks currentStock;
	
	private String EquipmentUrl;	//商品素材url链接
	private String CloudviewUrl;   //商品VR链接
	
	private GoodsPresent Present;//赠品
	
	private VipPromotion VipPromotion;//会员专享：会员专享获取规格信息的实体

	public boolean isMember() {
		return IsMember;
	}

	public void setMember(boolean member) {
		IsMember = member;
	}

	public boolean isMemberConmmodity() {
		return IsMemberConmmodity;
	}

	public void setMemberConmmodity(boolean memberConmmodity) {
		IsMemberConmmodity = memberConmmodity;
	}

	public List<RelationCommodity> getRelationCommoditys() {
		return RelationCommoditys;
	}
	public void setRelationCommoditys(List<RelationCommodity> relationCommoditys) {
		RelationCommoditys = relationCommoditys;
	}

	public String getVideoPicUrl() {
		return VideoPicUrl;
	}
	public void setVideoPicUrl(String videoPicUrl) {
		VideoPicUrl = videoPicUrl;
	}
	
	public String getFreightTo() {
		return FreightTo;
	}
	public void setFreightTo(String freightTo) {
		FreightTo = freightTo;
	}
	
	public double getFreight() {
		return Freight;
	}
	public void setFreight(double freight) {
		Freight = freight;
	}
	
	public boolean isIsSetMulti() {
		return IsSetMulti;
	}
	public void setIsSetMulti(boolean isSetMulti) {
		IsSetMulti = isSetMulti;
	}
	
	public List<CommodityStocks> getCommodityStocks() {
		return CommodityStocks;
	}
	public void setCommodityStocks(List<CommodityStocks> commodityStocks) {
		CommodityStocks = commodityStocks;
	}
	
	public CommodityStocks getCurrentStock() {
		return currentStock;
	}
	public void setCurrentStock(CommodityStocks currentStock) {
		this.currentStock = currentStock;
	}
	public String getCommodityStockId() {
		return CommodityStockId;
	}
	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}
	public String getShopCartItemId() {
		return ShopCartItemId;
	}
	public void setShopCartItemId(String shopCartItemId) {
		ShopCartItemId = shopCartItemId;
	}
	public int getCollectNum() {
		return CollectNum;
	}
	public void setCollectNum(int collectNum) {
		CollectNum = collectNum;
	}
	public List<MyComAttibutes> getComAttibutes() {
		return ComAttibutes;
	}
	public void setComAttibutes(List<MyComAttibutes> comAttibutes) {
		ComAttibutes = comAttibutes;
	}
	public int getCommodityNumber() {
		return CommodityNumber;
	}
	public void setCommodityNumber(int commodityNumber) {
		CommodityNumber = commodityNumber;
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
	public boolean isIsCollect() {
		return IsCollect;
	}
	public void setIsCollect(boolean isCollect) {
		IsCollect = isCollect;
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
	public List<MyPictures> getPictures() {
		return Pictures;
	}
	public void setPictures(List<MyPictures> pictures) {
		Pictures = pictures;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getReviewNum() {
		return ReviewNum;
	}
	public void setReviewNum(String reviewNum) {
		ReviewNum = reviewNum;
	}
	public GoodsNotice getNotice() {
		return Notice;
	}
	public void setNotice(GoodsNotice notice) {
		Notice = notice;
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
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}
	public String getVideoUrl() {
		return VideoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public boolean isHasReview() {
		return HasReview;
	}
	public void setHasReview(boolean hasReview) {
		HasReview = hasReview;
	}
	public double getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}
	
	/**
	 * Selling price as display text. Any value other than -1 in DiscountPrice is formatted
	 * directly; otherwise Price and Intensity are combined by getRealPriceForSale and the result
	 * is formatted. For example, DiscountPrice 59.0 gives getShowPrice(59.0) whatever Price holds,
	 * while DiscountPrice -1 with Price "100" gives getShowPrice(getRealPriceForSale("100",
	 * Intensity)).
	 */
	public String getRealPrice() {
		String strPrice = "";
		// An exact comparison is reliable here because -1 is exactly representable as a double, as
		// long as the value is set to -1 and not computed.
		if(DiscountPrice != -1){//-1 没有活动            
			strPrice =NumberUtils.getShowPrice(DiscountPrice);
		}else{
			double newp= NumberUtils.getRealPriceForSale(Price,Intensity);
			strPrice =NumberUtils.getShowPrice(newp);
		}
		return strPrice;

	}
	
	/**
	 * Reference price shown next to the selling price. With no discount and no intensity it uses
	 * MarketPrice; in every other case it is Price itself. For example, DiscountPrice 59.0 yields
	 * the formatted Price, and DiscountPrice -1 with Intensity "10" yields the formatted
	 * MarketPrice.
	 */
	public String getOldPrice() {
		String strPrice = "";
		// The && short-circuits, so Intensity is read only when DiscountPrice is -1.
		if(DiscountPrice == -1 && 
				(Intensity.equals("") || Intensity.equals("10")
				|| Intensity.equals("0"))){

            // Returns null here rather than an empty string, so callers must handle a null result.
            if(TextUtils.isEmpty(MarketPrice)){
                strPrice = null;
            }else {
                strPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
            }

		}else{
			strPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(Price));
		}               
		return strPrice;
	}
	
	/**
	 * Member price: applies the VipPromotion intensity to Price and ignores DiscountPrice and
	 * Intensity. VipPromotion must be set first, or the dereference throws a NullPointerException.
	 */
	public String getRealVIPPrice() {
		
		String vipintensity=this.getVipPromotion( ).getIntensity();
		double vipp = NumberUtils.getRealPriceForSale(Price,vipintensity);
		return NumberUtils.getShowPrice(vipp);
	}
	
	/**
	 * Same branch choice as getRealPrice, but formatted with getShowPriceRemoveZero; any change to
	 * the choice must be made in both methods.
	 */
	public String getRealPriceRemoveZero() {
        String strPrice = "";
        if(DiscountPrice != -1){//-1 没有活动
            strPrice = NumberUtils.getShowPriceRemoveZero(DiscountPrice);
        }else{
            strPrice= NumberUtils.getShowPriceRemoveZero(NumberUtils.getRealPriceForSale(Price,Intensity));
        }
        return strPrice;

    }
	
	/**
	 * Formats Price on its own, ignoring any discount or intensity.
	 */
	public String getPriceRemoveZero() {
        return NumberUtils.getShowPriceRemoveZero(NumberUtils.strToDoulbe(Price));
    }
	
	
	/**
	 * Same value as the else branch of getOldPrice: the formatted Price with no promotion applied.
	 */
	public String getRealPriceAfterSubmitorder() {
		return NumberUtils.getShowPrice(NumberUtils.strToDoulbe(Price));		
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
	public int getPromotionState() {
		return PromotionState;
	}
	public void setPromotionState(int promotionState) {
		PromotionState = promotionState;
	}
	public Date getPromotionStartTime() {
		return PromotionStartTime;
	}
	public void setPromotionStartTime(Date promotionStartTime) {
		PromotionStartTime = promotionStartTime;
	}
	public Date getPromotionEndTime() {
		return PromotionEndTime;
	}
	public void setPromotionEndTime(Date promotionEndTime) {
		PromotionEndTime = promotionEndTime;
	}
	public Date getPresellStartTime() {
		return PresellStartTime;
	}
	public void setPresellStartTime(Date presellStartTime) {
		PresellStartTime = presellStartTime;
	}
	public Date getPresellEndTime() {
		return PresellEndTime;
	}
	public void setPresellEndTime(Date presellEndTime) {
		PresellEndTime = presellEndTime;
	}
	
	public String getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		MarketPrice = marketPrice;
	}
	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}
	public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
		IsActiveCrowdfunding = isActiveCrowdfunding;
	}
	public int getPreselledNum() {
		return PreselledNum;
	}
	public void setPreselledNum(int preselledNum) {
		PreselledNum = preselledNum;
	}
	public String getPromotionId() {
		return PromotionId;
	}
	public void setPromotionId(String promotionId) {
		PromotionId = promotionId;
	}
	public String getOutPromotionId() {
		return OutPromotionId;
	}
	public void setOutPromotionId(String outPromotionId) {
		OutPromotionId = outPromotionId;
	}
	public boolean isSettingNotify() {
		return isSettingNotify;
	}
	public void setSettingNotify(boolean isSettingNotify) {
		this.isSettingNotify = isSettingNotify;
	}
	
	public Date getCurrentTime() {
		return CurrentTime;
	}

	public void setCurrentTime(Date currentTime) {
		CurrentTime = currentTime;
	}
	
	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public void setIsEnableSelfTake(int isEnableSelfTake) {
		IsEnableSelfTake = isEnableSelfTake;
	}
	
	public boolean isIsDistribute() {
		return IsDistribute;
	}

	public void setIsDistribute(boolean isDistribute) {
		IsDistribute = isDistribute;
	}
	
	
	public boolean isIsShare() {
		return IsShare;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}
	
	
	public Double getSharePercent() {
		return SharePercent;
	}

	public void setSharePercent(Double sharePercent) {
		SharePercent = sharePercent;
	}
	
	public DiyGroupPromotion getDiyGroupPromotion() {
		return diyGroupPromotion;
	}

	public void setDiyGroupPromotion(DiyGroupPromotion diyGroupPromotion) {
		this.diyGroupPromotion = diyGroupPromotion;
	}


	public VipPromotion getVipPromotion() {
		return VipPromotion;
	}

	public void setVipPromotion(VipPromotion vipPromotion) {
		VipPromotion = vipPromotion;
	}

	

	public int getPromotionTypeNew() {
		return PromotionTypeNew;
	}

	public void setPromotionTypeNew(int promotionTypeNew) {
		PromotionTypeNew = promotionTypeNew;
	}
	
	
	public String getAppIcon() {
		return AppIcon;
	}

	public void setAppIcon(String appIcon) {
		AppIcon = appIcon;
	}
	
	
	public String getEquipmentUrl() {
		return EquipmentUrl;
	}

	public void setEquipmentUrl(String equipmentUrl) {
		EquipmentUrl = equipmentUrl;
	}

	public String getCloudviewUrl() {
		return CloudviewUrl;
	}

	public void setCloudviewUrl(String cloudviewUrl) {
		CloudviewUrl = cloudviewUrl;
	}

	public double getDuty() {
		return Duty;
	}

	public void setDuty(double duty) {
		Duty = duty;
	}

	public List<String> getLabels() {
		return Labels;
	}

	public void setLabels(List<String> labels) {
		Labels = labels;
	}

	public List<String> getCoupons() {
		return Coupons;
	}

	public void setCoupons(List<String> coupons) {
		Coupons = coupons;
	}

	public List<CouponDTO> getCouponList() {
		return CouponList;
	}

	public void setCouponList(List<CouponDTO> couponList) {
		CouponList = couponList;
	}

	public YJBInfoDTO getYJBInfo() {
		return YJBInfo;
	}

	public void setYJBInfo(YJBInfoDTO yJBInfo) {
		YJBInfo = yJBInfo;
	}

	public YouKaInfoDTO getYouKaInfo() {
		return YouKaInfo;
	}

	public void setYouKaInfo(YouKaInfoDTO youKaInfo) {
		YouKaInfo = youKaInfo;
	}

	public List<CommoditySKUStocks> getSkuActivityCdtos() {
		return SkuActivityCdtos;
	}

	public void setSkuActivityCdtos(List<CommoditySKUStocks> skuActivityCdtos) {
		SkuActivityCdtos = skuActivityCdtos;
	}

	public String getDeliveryTime() {
		return DeliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}

	public String getPostAge() {
		return PostAge;
	}

	public void setPostAge(String postAge) {
		PostAge = postAge;
	}

	public List<ServiceSettingsDTO> getServiceSettings() {
		return ServiceSettings;
	}

	public void setServiceSettings(List<ServiceSettingsDTO> serviceSettings) {
		ServiceSettings = serviceSettings;
	}

	public String getMealActivityInfo() {
		return MealActivityInfo;
	}

	public void setMealActivityInfo(String mealActivityInfo) {
		MealActivityInfo = mealActivityInfo;
	}

	public GoodsPresent getPresent() {
		return Present;
	}

	public void setPresent(GoodsPresent present) {
		Present = present;
	}

	public List<SpecificationsDTO> getSpecifications() {
		return Specifications;
	}

	public void setSpecifications(List<SpecificationsDTO> specifications) {
		Specifications = specifications;
	}

	public String getSelfSupport() {
		return SelfSupport;
	}

	public void setSelfSupport(String selfSupport) {
		SelfSupport = selfSupport;
	}

}
