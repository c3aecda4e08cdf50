/*
 * Builds the full endpoint URLs the rest of the app requests. Most methods ask the AddressConfig
 * singleton for a base address under a fixed key, such as "ZPHAddress", "BTPAddress",
 * "YJBTPAddress", "SNSAddress" or "CouponAddress", and append a fixed service path. Every method
 * is static and looks the base up again on each call, so nothing is cached here and a base changed
 * in AddressConfig appears in the next URL built. Some methods splice caller-supplied ids, page
 * numbers or app ids into the path or query. A few return a fixed literal host that ignores
 * AddressConfig entirely.
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * HttpUtils工具类 (封装服务器URL)
 */
public class HttpUtils {
	
	/**
	 * 获取服务器基地址 (ZPH)
	 */
	public static String getUrlBaseZph(){
		// Base for the activity, search, seckill, presell and live paths below. The appended paths
		// start without a slash, so the joined URL is only well formed when the configured base
		// ends with one. If the lookup returns null, Java string concatenation in the callers
		// renders it as the literal text "null".
		return AddressConfig.getInstance().getAddress("ZPHAddress");
	}
	
	
	/**
	 * 获取服务器基地址 (BTP)
	 */
	public static String getUrlBaseBtp(){
		// Base for the commodity, cart, collection, user and order-express paths below. Like the
		// other base getters, it does a fresh config lookup on every call instead of storing the
		// value.
		return AddressConfig.getInstance().getAddress("BTPAddress");
	}
	
	/**
	 * 获取商品资讯服务器基地址
	 */
	public static String getUrlBaseSns(){
		// Base used by getPingJiaURL and getMobileAgent, the only SNS-backed URLs in this class.
		return AddressConfig.getInstance().getAddress("SNSAddress");
	}
	
	public static String getUrlItemRec(){
		// Returns the configured "ItemRecAddress" value with nothing appended, so callers receive
		// exactly what is configured.
		return AddressConfig.getInstance().getAddress("ItemRecAddress");
	}
	
	/**
	 * 获取埋点服务器基地址
	 */
	public static String getMDUrl(){
		// Appends "?log=" to the configured address, so the caller concatenates the log payload
		// directly after it; for example, base B and payload p yield "B?log=p". Any encoding of
		// the payload is left to the caller.
		return AddressConfig.getInstance().getAddress("MDAddress")+"?log=";
	}
	
	public static String getMDTestUrl(){
		// Returns a fixed literal rather than a configured address, so AddressConfig has no effect
		// on it. It still ends in "?log=", matching the shape of getMDUrl so callers can append
		// the same payload.
		return  "http://search-test.example:8000/?log=";
	}
	
	public static String getUrlBaseYjBtp(){
		// Base for every REST-style "api/v1/..." path in this class, which covers most of the
		// methods that take an id parameter.
		return AddressConfig.getInstance().getAddress("YJBTPAddress");
	}
	
	public static String getUrlBaseYjMobile(){
		// Looks up "YJMobileAddress", but none of the URL builders in this class use it as their
		// base.
		return AddressConfig.getInstance().getAddress("YJMobileAddress");
	}

	/**
	 * 获取 商品列表URL
	 */
	public static String getGoodsListUrl(){
		// Endpoint names are case-sensitive strings that must match the server exactly. Both
		// "Pelmedor" and "pelmedor" spellings occur in this class.
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.GeneralActivity4MobileSV.svc/GetActComdty4PavilionByActIdII";
	}
	
	/**
	 * 获取 特卖详情列表URL
	 */
	public static String getSpecialActiveListUrl(String subjectId){
		// subjectId is inserted verbatim with no URL encoding; for example, "42" gives base +
		// "api/v1/SpecialSubjects/42", and a null id produces ".../SpecialSubjects/null".
		return getUrlBaseYjBtp() + "api/v1/SpecialSubjects/" + subjectId;
	}
	
	/**
	 * 获取 首页聚合页内容列表URL
	 */
	public static String getPolymerizationPageDataUrl(String id){
		// getPolymerizationPageBGDataUrl takes the same activity id and swaps the trailing
		// "/Commodities" for "/Config", so one id yields both the content URL and the header-data
		// URL.
		return getUrlBaseYjBtp() + "api/v1/YJBZone/Activities/" + id + "/Commodities";
	}
	/**
	 * 获取 首页聚合页背景轮博，标题等顶部数据URL
	 */
	public static String getPolymerizationPageBGDataUrl(String id){
		return getUrlBaseYjBtp() + "api/v1/YJBZone/Activities/" + id + "/Config";
	}
	/**
	 * 获取 首页 URL（现在数据集合）
	 */
	public static String getSpecialSubjectThemeUrl(){
		// With no id, this is the collection path that getSpecialActiveListUrl extends with "/"
		// plus a subject id.
		return getUrlBaseYjBtp() + "api/v1/SpecialSubjects";
	}
	/**
	 * 获取 首页盈家币折扣区
	 */
	public static String getYJBDiscountAreaDataUrl(){
		return getUrlBaseYjBtp() + "api/v1/YJBZone";
	}
	
	/**
	 * 获取我的盈家币折扣区 - 所有Tags
	 */
	public static String getMyYJBDiscountAreaAllTagsUrl(){
		// Shares the "api/v1/YJBZone" prefix with getYJBDiscountAreaDataUrl and with the carousel
		// and commodity URLs just below; only the final path segment differs.
		return getUrlBaseYjBtp() + "api/v1/YJBZone/Tags" ;
	}
	
	/**
	 * 获取我的盈家币折扣区 - 轮播
	 */
	public static String getMyYJBDiscountAreaViewPagerUrl(){
		return getUrlBaseYjBtp() + "api/v1/YJBZone/Carousels" ;
	}
	
	/**
	 * 获取我的盈家币折扣区 - 商品列表
	 */
	public static String getMyYJBDiscountAreaGoodsUrl(){
		return getUrlBaseYjBtp() + "api/v1/YJBZone/Commodities" ;
	}
	
	/**
	 * 获取 特卖分类主题详情列表URL
	 */
	public static String getSpecialSubjectActivityListUrl(){
		return getUrlBaseZph() + "pelmedor.AMP.ZPH.SV.SpecialSubjectSV.svc/GetActCommodityByActId";
	}
	
	/**
	 * 获取 推荐内容列表 
	 */
	public static String getRecmdGoodsListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.RecommendSV.svc/RecmdComdty";
	}
	
	/**
	 * 获取 广告商品内容列表 
	 */
	public static String getAdvertiseGoodsListUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityByIds";
	}
		
	/**
	 * 获取 店铺商品内容列表 
	 */
	public static String getShopGoodsListUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityList";
	}
	
/**
* @Description: 惠淘店铺商品内容列表接口
**/
	public static String getShopGoodsListUrlHT() {
		// Uses the AppSetSV service path, whereas getShopGoodsListUrlNew uses CommoditySV, even
		// though both operations end in "GetCommodityListV2".
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetCommodityListV2";
	}


	/**
	 *
	 * 获取 店铺商品内容列表
	 */
	public static String getShopGoodsListUrlNew() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2";
	}

	/**
	 *
	 * 获取 店铺优惠券商品内容列表
	 */
	public static String getCouponShopGoodsListUrlNew() {
		// Differs from getShopGoodsListUrlNew only by the "_New" suffix on the operation name.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2_New";
	}

	/**
	 * 获取 货到付款App URL
	 */
	public static String getAppNameListUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetCategoryAppList";
	}

	public static String AddCollectUrl() {
		// Save endpoint of a trio with DeleteCollectUrl and ISCollectUrl, all under
		// SetCollectionSV on the BTP base.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveAppCollection";
	}

	public static String DeleteCollectUrl() {
		// Builds the same URL as DeleteCollectShopfoUrl and DeleteCollectGoodsfoUrl. Each method
		// holds its own literal, so editing one leaves the other two unchanged.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
	}

	public static String ISCollectUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/CheckAppCollected";
	}

	/**
	 * 获取 获取筛选类型
	 */
	public static String getCategorytUrl() {
		// Targets "GetCommodityFilterListSecond", while getCategorytPinPaiUrl below targets
		// "GetCommodityFilterList" on the same CategorySV service.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCommodityFilterListSecond";
	}

	public static String getCategorytPinPaiUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCommodityFilterList";
	}

    /**
     * 获取 预售页的商品列表
     */
    public static String getAppointGoodsListUrl(){return getUrlBaseYjBtp() + "api/v1/PresellCommodities";}
	
	public static String shareGoodsListUrl(){
		// Ends in "?", so the caller appends query parameters directly, with no leading "&" needed
		// for the first one.
		return getUrlBaseBtp() + "SetMobile/CommodityView/?";
	}
	
	
	/**
	 * 获取 首页数据URL
	 */
	public static String getHomePagerUrl(){
		// The three home-page URLs here all share the Activity4IndexSV service on the ZPH base and
		// differ only in the operation name.
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetHomePageData2";
	}
	
	/**
	 * 获取 首页 (热门特卖)
	 */
	public static String getPromotionActiveUrl(){
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetPromotionData2";
	}
	
	/**
	 * 获取 首页 (特卖大会)
	 */
	public static String getFixedCategoryActiveUrl(){
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetActivityListData2";
	}

	/**
	 * 获取 分享红包 规则说明URL
	 */
	public static String getShareDeSUrl(){
		return getUrlBaseBtp() + "/ShareRedEnvelope/ShowRuleDescription";
	}
	
	/**
	 * 获取商品详情内容URL
	 */
	public static String getGoodsInfoUrl(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku";
	}
	
	/**
	 * 获取商品详情内容URL
	 */
	public static String getGoodsInfoUrlByActId(){
		// Same CommoditySV service as getGoodsInfoUrl but a different operation,
		// "GetCommodityDetailsByActId" instead of "GetCommodityDetailsZPHNewSku".
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsByActId";
	}

	/**
	 * 获取 秒杀商品信息
	 */
	public static String getGoodsSecondsKillListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.SeckillSV.svc/GetSeckillComdty2";
	}
	
	/**
	 * 获取商品详情Web内容URL
	 */
	public static String getGoodsInfoWebUrl(){
		// Ends in "id=", so the caller appends the commodity id as the query value; for example,
		// id 7 gives base + "CommodityDetail/index?id=7". getGoodsInfoWebUrlYJ builds the same
		// shape with the "Detail" action in place of "index".
		return getUrlBaseBtp() + "CommodityDetail/index?id=";
	}
	
	
	/**
	 * 获取商品详情内容URL(逸家专用)
	 */
	public static String getGoodsInfoWebUrlYJ(){
		return getUrlBaseBtp() + "CommodityDetail/Detail?id=";
	}
	
	/**
	 * 获取 商品分类
	 */
	@Deprecated
	public static String getGoodsSortInfoUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCategory2";
	}

	public static String getGoodsDrawerSortInfoUrl() {
		// Builds the category URL from the YJBTP REST base rather than the BTP svc path used by
		// getGoodsSortInfoUrl.
		return getUrlBaseYjBtp() + "api/v1/Categories";
	}
	
	/**
	 * 获取 分享商品详情
	 */
	public static String getShareGoodsDetails() {
		return getUrlBaseBtp() + "Mobile/CommodityView?commodityIds";
	}
	/**
	 * 获取 收藏商品
	 */
	public static String getGoodsCollectUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveCommodityCollection";
	}
	
	public static String getCollectShopfoUrl() {
		// Lists collected shops, while getCollectGoodsfoUrl lists collected commodities. Both of
		// their delete counterparts resolve to the same DeleteCollections URL.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps";
	}
	
	public static String DeleteCollectShopfoUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
	}
	
	public static String getCollectGoodsfoUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs";
	}
	
	public static String DeleteCollectGoodsfoUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
	}
	
	/**
	 * 获取 商品浏览历史记录
	 */
	public static String getBroserHistoryData() {
		return getUrlBaseBtp() + "pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseCommdity";
	}
	
	/**
	 * 获取 浏览历史店铺信息
	 */
	public static String getBroserHistoryShopInfo() {
		return getUrlBaseBtp() + "pelmedor.AMP.BTP.SV.AppSetSV.svc/GetBrowseAppInfo";
	}
	
	/**
	 * 删除 商品浏览历史记录
	 */
	public static String getDelBroserHistoryGoodsUrl() {
		return getUrlBaseBtp() + "pelmedor.AMP.BTP.SV.AppSetSV.svc/DeletebrowseCommdity";
	}
	
	/**
	 * 获取 店铺列表详情
	 */
	public static String getShopListDatasUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.MallApplySV.svc/GetCommodityListV3";
	}
	
	/**
	 * 获取 商品评论信息
	 */
	public static String getGoodsCommentsUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ReviewSV.svc/GetReviewOnlyByCommodityId";
	}
	
	/**
	 * 获取 用户信息
	 */
	public static String getUserUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.BTPUserSV.svc/GetUser";
	}
	
	/**
	 * 更新 用户账户信息 
	 */
	public static String updateUserUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.BTPUserSV.svc/UpdateUser";
	}
	
	/**
	 * 获取用户收藏、浏览商品数量信息
	 */
	public static String getUserInfoCountUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetUserInfoCount";
	}
	
	/**
	 * 获取 商品预约信息
	 */
	public static String getMyPresellComdtyUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty";
	}
	
	/**
	 * 添加商品到购物车
	 */
	public static String getAddShoppingCartUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCart";
	}
	/**
	 * 添加商品到购物车__增加SKU字段
	 */
	public static String getAddShoppingCartUrlNew() {
		// The "New" variant of getAddShoppingCartUrl; it targets SaveShoppingCartNew on the same
		// ShoppingCartSV service.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew";
	}
	/**
	 * 获取商品是否能预约
	 */
	public static String getCheckGoodsAppointmentUrl() {
		// Part of the presell group on the ZPH base, together with GetMyPresellComdty,
		// GetVerifyCode and SaveMyPresellComdty2. Each getter builds its URL independently, so
		// this class imposes no order among those calls.
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/CheckMyPresellComdty";
	}
	
	/**
	 * 获取商品是否能购买
	 */
	public static String getCheckGoodsBuyUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityNew";
	}
	
	/**
	 * 获取验证码
	 */
	public static String getGoodsAppointmentVerifyCodeUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetVerifyCode";
	}
	
	/**
	 * 预约商品
	 */
	public static String getSaveGoodsAppointmentUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/SaveMyPresellComdty2";
	}
	
	/**
	 * 获取 分享内容描述URL
	 */
	public static String getShareContentUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ShareSV.svc/GetShareContentByType";
	}
	
	/**
	 * 获取 秒杀详细内容URL
	 */
	public static String getSeckillConfigUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.SeckillSV.svc/GetSeckillConfig2";
	}
	
	/**
	 * 获取 7*24*365所有新闻
	 */
	public static String getESNetListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ESNetSV.svc/GetESNetList";
		
	}
	
	@Deprecated
	public static String getWebConatctUrl() {
		return "http://www.365webcall.com/chat/ChatWin3.aspx?settings=YOUR_WEBCALL_SETTINGS";
	}

	/**
	 * 获取 商品搜索
	 */
	public static String getGoodsSearchUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotSearchSV.svc/SearchComdty";
	}
	
	/**
	 * 获取 热门搜索关键字
	 */
	public static String getHotKeyWordsUrl(){
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotSearchSV.svc/GetHotSearchWord";
	}
	
	/**
	 * 获取 热门搜索关键字new
	 */
	public static String getHotKeyWordsUrlNew(){
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotSearchSV.svc/GetHotSearchWordNew";
	}
	
	/**
	 * 获取 引导页遮罩图
	 */
	public static String getMaskPic() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ConfigManageSV.svc/GetMaskPicV";
	}
	
	/**
	 * 获取 优惠信息
	 */
	public static String getVoucherUrl() {
		// Returns the "PromotionAddress" value unchanged, with no service path appended.
		return AddressConfig.getInstance().getAddress("PromotionAddress");
	}
	
	/**
	 * 获取 商品属性价格/关注信息
	 */
	public static String getCommodityAttrStocks(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityAttributeNew";
	}
	
	/**
	 * 获取购物车信息
	 */
	public static String getShoppongCartItems(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppongCartItemsNew3";
	}
	
	/**
	 * 获取购物车商品属性
	 */
	public static String getShoppongCartItemAttrs(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppongCartItemAttributeNew";
	}
	
	/**
	 * 删除购物车商品URL
	 */
	public static String deleteShoppongCartItems(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/DeleteShoppingCart2";
	}
	
	/**
	 * 更新购物车商品数量
	 */
	public static String updateShoppingCartNums(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/UpdateShoppingCart2";
	}
	
	/**
	 * 更新购物车商品属性
	 */
	public static String updateShoppingAttrs(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/UpdateShoppingAttribute";
	}
	
	/**
	 * 检测购物车商品是否可购买
	 */
	public static String checkGoodsBuyShoppingCart(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityV4";
	}
	
	/**
	 * 获取购物车数量
	 */
	public static String getShoppingCartNum(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppingCartNum";
	}
	
	
	/**
	 * 商品下单前校验
	 */
	public static String checkGoodsNew(){
		// Uses CheckCommodityV5, whereas checkGoodsBuyShoppingCart uses CheckCommodityV4 and
		// getCheckGoodsBuyUrl uses CheckCommodityNew, all on the same CommoditySV service.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityV5";
	}
	
	/**
	 * 商品到货提醒
	 */
	public static String GetsetGoodsArriveRemindUrl(){
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/SaveStockNotificationsZPH";
	}
	
	/**
	 *   获取应用appLayout
	 */
	 public static String getAppLayoutUrl(){
		 // Reads its config key directly instead of going through a getUrlBase helper;
		 // "BACAddressCustom" appears nowhere else in this class.
		 return AddressConfig.getInstance().getAddress("BACAddressCustom")+"Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo";
	 }
	 /**
	  * 获取首页店铺轮播列表
	  */
	 public static String getHomeShopCarouseURL(){
		 // Reads the "LBPAddress" key directly; no other method here uses this base.
		 return AddressConfig.getInstance().getAddress("LBPAddress")+"Pelmedor.AMP.LBP.SV.QuerySV.svc/GetLBList";
	 }
	 /**
	  * 获取惠淘推广的店铺appId
	  */
	 public static String getHomeShopAppId(){
		 return getUrlBaseZph() +"Pelmedor.AMP.ZPH.SV.PromoBusinessSV.svc/GetPromoStroeData";
	 }
	 /**
	  * 首页直播
	  */
	 public static String getGoodsLiveListURL(){
		 return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.LiveActivitySV.svc/GetLiveActivityList";
	 }
	 /**
	  * 获取点赞数
	  */
	 public static String getGoodsLiveParseNumURL(){
		 return getUrlBaseZph()+  "Pelmedor.AMP.ZPH.SV.LiveActivitySV.svc/GetUpNum";
	 }
	 
	 /**
	    * 提交点赞数
	    */
		 public static String updateGoodsLiveParseNumURL(){
			 return getUrlBaseZph()+ "Pelmedor.AMP.ZPH.SV.LiveActivitySV.svc/UpdateUpNum";
		 }
		 
		 /**
		  * 绑定优惠券
		  */
		 public static String bindCouponURL(){
			 // bindCouponURL, getCouponsURL and getGoodsCouponCenterURL each fetch "CouponAddress"
			 // directly rather than through a shared helper, so renaming that key means editing
			 // all three.
			 return AddressConfig.getInstance().getAddress("CouponAddress")+  "Pelmedor.AMP.Coupon.SV.CouponSV.svc/CreateCoupon";
		 }
		 
		 /**
		  * 查询优惠券信息
		  */
		 public static String getCouponsURL(){
			 return AddressConfig.getInstance().getAddress("CouponAddress")+  "Pelmedor.AMP.Coupon.SV.CommodityCouponSV.svc/GetCoupons";
		 }
		 
		 /**
		  * 获取秒杀时间段
		  */
		 public static String getSecondKillTimesURL(){
			 return getUrlBaseZph()+ "Pelmedor.AMP.ZPH.SV.SeckillSV.svc/GetSeckillComdtyPlayList";
		 }
		 
		 /**
		  * 商品搭配
		  */
		 public static String getGoodsSuitURL(){
			 return getUrlBaseZph()+ "Pelmedor.AMP.ZPH.SV.SetMealSV.svc/GetSetMealActivitysByCommodityId";
		 }

	public static String getGoodsScoresURL(String id) {
		// The id is inserted verbatim; for example, "5" yields base +
		// "api/v1/Commodities/5/Scores". getQGPGoodsPingjiaTypeInfo and
		// getQGPGoodsPingjiaEvaluations follow the same pattern with other trailing segments.
		return getUrlBaseYjBtp() + "api/v1/Commodities/" + id +"/Scores";
	}

	/**
	 * 获取优惠券中心对应的优惠券列表
	 */
	public static String getGoodsCouponCenterURL() {
		return AddressConfig.getInstance().getAddress("CouponAddress") + "Pelmedor.AMP.Coupon.SV.CouponSV.svc/GetCanUseCouponsTemplateListForDraw";
	}

	/**
	 * 获取物流信息url
	 */
	public static String getUserOrderExpress() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.OrderExpressRouteSV.svc/GetUserNewOrderExpress";
	}

	/**
	 * 卡包查询
	 */
	public static String getCardPackageInfo() {
		return getUrlBaseYjBtp() + "api/v1/My/Capitals";
	}

	/**
	 * 物流信息url
	 */
	public static String getUserLogisticsInfo() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.OrderExpressRouteSV.svc/GetUserAllNewOrderExpress";
	}

	/**
	 * 获取对家庭版app是否开启
	 */
	public static String getIsOpenFamilyAccountSwitch() {
		return getUrlBaseYjBtp() + "api/v1/App/Config";
	}

	/**
	 * 获取迪丁的开关
	 */
	public static String getUserYJDianDiInfo() {
		// Builds exactly the same URL as getHomeRecommendURL; the two are separate literals.
		return getUrlBaseYjBtp() + "api/v1/Recommend";
	}

	/**
	 * 获取订制生活开关
	 */
	public static String getDiyGroupComdtyInfo() {
		return getUrlBaseYjBtp() + "api/v1/App/DiyGroupTitle";
	}

	/**
	 * 获取预售开关
	 */
	public static String getPreSaleComdtyInfo(String appId) {
		// appId is appended to the query without encoding; for example, "a1" yields
		// ".../api/v1/App/PresellTitle?appId=a1".
		return getUrlBaseYjBtp() + "api/v1/App/PresellTitle?appId=" + appId;
	}

	/**
	 * 获取热销荐客列表
	 */
	public static String getHotRecommendListURL() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotRecommendSV.svc/GetHotRecommendList";
	}

	/**
	 * 获取热销荐客顶部红色模板
	 */
	public static String getHotRedURL() {
		// Fixed literal host that ignores AddressConfig, unlike the neighbouring
		// getHotRecommendListURL, which uses the ZPH base.
		return "http://promo.example/Pelmedor.AMP.ZPH.SV.ToRecommendSV.svc/GetHotRed";
	}

	/**
	 * 流量检索列表
	 */
	public static String getRecommoendSearchURL() {
		return getUrlBaseZph() + "pelmedor.AMP.ZPH.SV.SpecialSubjectSV.svc/GetSsActInfoListByAppId";
	}


	/**
	 * 根据账号获取Code
	 */
	public static String GetUserCodeByAcccountURL() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.YJEmployeeSV.svc/GetUserCodeByAcccount";
	}

	/**
	 * 用戶評價
	 */
	public static String getPingJiaURL() {
		return getUrlBaseSns() + "EvaluateNew/examineEvaluate";
	}


	/**
	 * 获取频道
	 */
	public static String getChannelInfoURL(String channelId) {
		return getUrlBaseYjBtp() + "api/v1/Channels/" + channelId;
	}

	/**
	 * 获取频道推荐列表
	 */
	public static String getChannelRecommendURL(String channelId) {
		return getUrlBaseYjBtp() + "api/v1/Channels/" + channelId + "/Recommend";
	}

	/**
	 * 获取首页轮播区、精选区
	 */
	public static String getHomeHotSalesURL(String appid) {
		// The appid goes into the query rather than the path; getHotSalesURL builds the same URL
		// without the "/Home" segment.
		return getUrlBaseYjBtp() + "api/v1/HotSales/Home?appId=" + appid;
	}

	/**
	 * 获取首页迪丁列表
	 */
	public static String getHomeRecommendURL() {
		return getUrlBaseYjBtp() + "api/v1/Recommend";
	}

	/**
	 * 获取主题错款
	 */
	public static String getHotSalesURL(String appid) {
		return getUrlBaseYjBtp() + "api/v1/HotSales?appId=" + appid;
	}

	/**
	 * 获取用于推广场景
	 */
	public static String getMobileAgent() {
		return getUrlBaseSns() + "Pelmedor.AMP.SNS.SV.AppSceneUserQuerySV.svc/ExistSceneUser";
	}

	// 新增店铺相关分割线

	/**
	 * 获取店铺基本信息
	 */
	public static String getNewShopBasicDataUrl(String shopid) {
		// The shop id becomes a path segment, inserted unencoded; the shop methods below reuse the
		// "api/v1/Shops/{id}/" prefix with different trailing segments.
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopid + "/Basic";
	}

	/**
	 * 获取店铺收藏状态
	 */
	public static String getsetShopCollectUrl(String shopid) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopid + "/Collection";
	}

	/**
	 * 获取店铺分类信息
	 */
	public static String geNewShopCategoriesUrl(String shopid) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopid + "/Categories";
	}

	/**
	 * 获取店铺商品列表
	 */
	public static String geNewShopCommoditiesUrl(String shopid) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopid + "/Commodities";
	}

	/**
	 * 获取店铺新品商品列表
	 */
	public static String geNewShopNewCommoditiesUrl(String shopid) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopid + "/NewCommodities";
	}

	/**
	 * 获取店铺打折Items
	 */
	public static String getShopPromotionCommodities(String shopId, String promotionId, int page) {
		// For shopId "S1", promotionId "P2" and page 3, this yields base +
		// "api/v1/Shops/S1/PromotionCommodities?promotionId=P2&page=3&limit=20". The page size is
		// fixed at 20. The page number is sent exactly as given, so 0 or a negative value goes
		// through unchanged. Neither id string is URL-encoded.
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopId + "/PromotionCommodities?promotionId=" + promotionId +
				"&page=" + page + "&limit=20";
	}
	
	/**
	 * 获取店铺优惠券
	 */
	public static String getShopCouponsInfo(String shopId) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopId + "/Coupons";
	}

	/**
	 * 获取店铺轮播信息
	 */
	public static String getShopCarousel(String shopId) {
		// Unlike the other shop methods, the shop id goes into the appId query parameter rather
		// than a path segment; for example, "S1" yields "api/v1/Carousels?appId=S1".
		return getUrlBaseYjBtp() + "api/v1/Carousels?appId=" + shopId;
	}

	/**
	 * 获取店铺图文详情
	 */
	public static String getShopCommodityDetails(String shopId, int page) {
		// With page 2, this gives ".../WindowCommodities?page=2&limit=20"; the page size is fixed
		// at 20, as in getShopPromotionCommodities.
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopId + "/WindowCommodities?page=" + page + "&limit=20";
	}

	/**
	 * 获取店铺满减标签信息
	 */
	public static String getShopPromotionLabels(String shopId) {
		return getUrlBaseYjBtp() + "api/v1/Shops/" + shopId + "/PromotionLabels";
	}

	/**
	 * 获取新版商品详情
	 */
	public static String getCommodityDetailDiy() {
		// Uses a "Mobile/" path on the BTP base instead of a ".svc" service operation.
		return getUrlBaseBtp() + "Mobile/CommodityDetailDiy";
	}

	/**
	 * 获取店铺商品搜索内容列表
	 */
	public static String getShopGoodsSearchCommodities() {
		// Builds the same URL as getSearchGoods.
		return getUrlBaseYjBtp() + "api/v1/Commodities";
	}

	/**
	 * 获取店铺热门搜索关键字new
	 */
	public static String getShopHotKeyWordsUrlNew(){
		return getUrlBaseYjBtp() + "api/v1/Commodities/Keywords";
	}

	/**
	 * 获取主页时间段秒杀
	 */
	public static String getHomeSecondKillTimesNewURL(){
		// Targets the "/Plays" sub-path of the same "api/v1/Seckills" collection that
		// getSecondKillTimesNewURL returns.
		return getUrlBaseYjBtp() + "api/v1/Seckills/Plays";
	}

	/**
	 * 获取时间段秒杀
	 */
	public static String getSecondKillTimesNewURL(){
		return getUrlBaseYjBtp() + "api/v1/Seckills";
	}

	/**
	 * 获取活动商品
	 */
	public static String getCommoditiesInfo(String actId){
		return getUrlBaseYjBtp() + "api/v1/Promotions/" + actId + "/Commodities";
	}

	/**
	 * 获取活动商品的筛选条件
	 */
	public static String getCommoditiesFilterInfo(String actId){
		// Extends the getCommoditiesInfo URL for the same activity id with "/Filter".
		return getUrlBaseYjBtp() + "api/v1/Promotions/" + actId + "/Commodities/Filter";
	}

	/**
	 * 获取商品评分的占比人数信息
	 */
	public static String getQGPGoodsPingjiaTypeInfo(String goodsId){
		return getUrlBaseYjBtp() + "api/v1/Commodities/" + goodsId + "/ScoreStatis";
	}

	/**
	 * 获取商品评分的评价内容及评价者信息
	 */
	public static String getQGPGoodsPingjiaEvaluations(String goodsId){
		return getUrlBaseYjBtp() + "api/v1/Commodities/" + goodsId + "/Evaluations";
	}

	/**
	 * 获取商品详情，个人评价
	 */
	public static String getQGPMineMyEvaluations(){
		return getUrlBaseYjBtp() + "api/v1/My/Evaluations";
	}

	/**
	 * 详情中个人评价修改接口
	 */
	public static String getQGPMineMyEvaluationsDetails(){
		// The trailing slash leaves the path open for a following segment; for example, appending
		// "9" gives ".../api/v1/Evaluations/9".
		return getUrlBaseYjBtp() + "api/v1/Evaluations/";
	}

	public static String getSearchGoodsByKeywordUrl(){
		// Fixed literal host that ignores AddressConfig; getSearchGoodsByKeywordUrlNew below
		// builds the configurable REST counterpart.
		return "http://search-suggest.example:9070/";
	}
	public static String getSearchGoodsByKeywordUrlNew(){
		return getUrlBaseYjBtp() + "api/v1/Commodities/Suggestions";
	}

	public static String getSearchGoods(){
		// Same URL as getShopGoodsSearchCommodities.
		return getUrlBaseYjBtp() + "api/v1/Commodities";
	}
	
	public static String getMemberInfo(){
		return getUrlBaseYjBtp() + "api/v1/My/MemberInfo";
	}
	
	public static String getOneYuanToBugInfo(){
		return getUrlBaseYjBtp() + "api/Marketing/OneActity";
	}
	
	public static String getIsByBindFamilyAccountInfo(){
		// This and getIsGetShowHandleUrl share the "api/v1/KinshipBinding/" prefix with the
		// family-binding methods below.
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/IsShowKingTip";
	}
	
	public static String getIsGetShowHandleUrl(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/GetShowHandle";
	}
	
	public static String getCouponInfo(){
		return getUrlBaseYjBtp() + "api/v1/My/CouponInfo";
	}
	
	public static String isRealAuth(){
		return getUrlBaseYjBtp() + "api/v1/My/RealAuth";
	}
	
	//家庭账户绑定部分
	//新增绑定
	public static String createFamilyBind(){
		// Every family-binding method below uses the YJBTP base plus "api/v1/KinshipBinding/" and
		// a fixed operation name. None of them take a parameter, so no id appears in any of their
		// URLs.
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/Create";
	}
	
	//同意绑定
	public static String acceptFamilyBind(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/AcceptKinship";
	}
	
	//拒绝绑定
	public static String refuseFamilyBind(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/RefuseKinship";
	}
	
	//取消绑定
	public static String cancleFamilyBind(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/CancelKinship";
	}
	
	//获取亲属绑定信息
	public static String getFamilyBindInfo(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/GetKingshipBind";
	}
	
	//解绑
	public static String unBindFamily(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/DisChangeKinShip";
	}
	
	//再次邀请
	public static String inviteFamilyAgain(){
		return getUrlBaseYjBtp() + "api/v1/KinshipBinding/SetAppTwo";
	}
	
	//市集相关接口
	public static String getActiveMarkerPlaceInfo(String id){
		// The market-place id becomes an unencoded path segment;
		// getActiveMarkerPlaceCommoditiesInfo appends "/Commodities" to the same path.
		return getUrlBaseYjBtp() + "api/v1/MarketPlace/" + id;
	}
	//市集相关接口
	public static String getActiveMarkerPlaceCommoditiesInfo(String id){
		return getUrlBaseYjBtp() + "api/v1/MarketPlace/" + id + "/Commodities";
	}
	
	//市集相关接口
	public static String getActiveMarkerPlaceCoupon(){
		// Takes no market-place id; the URL is the generic "api/v1/Coupons" path on the YJBTP
		// base.
		return getUrlBaseYjBtp() + "api/v1/Coupons";
	}

}
