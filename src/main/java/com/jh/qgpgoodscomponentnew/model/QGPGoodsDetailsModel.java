/*
 * Holds the state behind one goods detail screen: the detail record from the server, the
 * parameters passed in from outside, and the buyer's current size, colour, spec and quantity.
 * setGoodsDetailInfo stores the record and runs initData. initData fills conditionMap (attribute
 * name to its values), queryIdByMyComAttibutes (concatenated size and colour to stock row) and
 * colorAndSizeStockMap (values that co-occur in stock), then picks a starting size and colour.
 * Most getters resolve the current row through these maps, and the request builders copy that
 * selection into DTOs for cart, appointment, check and order calls. setCompareResultInfoNew writes
 * a server check back into the record and leaves a one-shot result for getCompareResultInfoNew.
 */
package com.jh.qgpgoodscomponentnew.model;

import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.AddShopCartRealReqDTO;
import com.jh.qgp.goods.dto.AddShopCartReqDTO;
import com.jh.qgp.goods.dto.CheckAppointDTO;
import com.jh.qgp.goods.dto.CheckAppointReqDTO;
import com.jh.qgp.goods.dto.CheckCommdityDTO;
import com.jh.qgp.goods.dto.CheckCommodityChildParam;
import com.jh.qgp.goods.dto.CheckCommodityReqDTO;
import com.jh.qgp.goods.dto.CheckCommodityReqDTONew;
import com.jh.qgp.goods.dto.CheckPromotionResDTO;
import com.jh.qgp.goods.dto.CommodityIdAndStockIdNew;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goods.dto.CompareRestultInfo;
import com.jh.qgp.goods.dto.ConditionType;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.dto.DiyGroupPromotion;
import com.jh.qgp.goods.dto.GoodsCommentInfo;
import com.jh.qgp.goods.dto.GoodsCommentReqDTO;
import com.jh.qgp.goods.dto.GoodsCommentResDTO;
import com.jh.qgp.goods.dto.GoodsDetailInfo;
import com.jh.qgp.goods.dto.GoodsDetailReqDTO;
import com.jh.qgp.goods.dto.GoodsDetailReqDTOByActId;
import com.jh.qgp.goods.dto.GoodsEvaluationDTO;
import com.jh.qgp.goods.dto.GoodsNotice;
import com.jh.qgp.goods.dto.GoodsScoreDTO;
import com.jh.qgp.goods.dto.GoodsScoreInfo;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goods.dto.RelationCommodity;
import com.jh.qgp.goods.dto.SaveAppointDTO;
import com.jh.qgp.goods.dto.SaveAppointReqDTO;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.jh.qgp.goods.dto.VipPromotion;
import com.jh.qgp.goods.dto.YJBInfoDTO;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumReqDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.PriceTextUtils;
import com.jh.qgp.web.dto.WebGoodsInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The three lookup maps only grow inside initData and handleAttribute; they are emptied only by
 * clearData or clearCartData, so call one of those before loading another record or entries from
 * both records mix.
 */
public class QGPGoodsDetailsModel extends BaseQGPModel{
	/***
	 * 商品详情
	 */
	private GoodsDetailInfo goodsDetailInfo;
	/***
	 * app外传递信息
	 */
	private GoodsTransInfo goodsTransInfo;
	public GoodsTransInfo getGoodsTransInfo() {
		return goodsTransInfo;
	}
	/**
	 * Must be set before the detail request and before initData: getGoodsDetailReqDTO,
	 * isActIdGoods and initConditionMap all read these outside parameters.
	 */
	public void setGoodsTransInfo(GoodsTransInfo goodsTransInfo) {
		this.goodsTransInfo = goodsTransInfo;
	}
	/***
	 * 商品心愿单
	 */
	private int collectLoadState = 0;
	
	/**
	 * Running maximum and minimum filled by setIntervalPrice; both start at 0 and no method here
	 * resets them, so repeated getMarketPriceShow calls keep widening the same range.
	 */
	private double maxMacketPrice;
	
	private double minMacketPrice;
	
	/**
	 * Falls back to the fixed title text when no record is loaded or its name is empty;
	 * getShoppingCartLocalDataDTO stores this as the cart item name.
	 */
	public String getTitle(){
		if(goodsDetailInfo == null || TextUtils.isEmpty(goodsDetailInfo.getName())){
			return "商品详情";
		}else{
			return goodsDetailInfo.getName();
		}
		
	}
	
	public GoodsDetailInfo getGoodsDetailInfo() {
		return goodsDetailInfo;
	}

	public void setGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo) {
		// Before storing, pushes the record's current time into CoreApi as server time, which the
		// countdown methods subtract from. It also sets the reminder flag from the local store,
		// keyed by the outer promotion id, which isHasSettingNotify later returns. initData runs
		// even for a null argument and dereferences the record at once, so the argument must be
		// non-null.
		if(goodsDetailInfo != null){
			//商品详情
			if (goodsDetailInfo.getCurrentTime() != null) {
				//服务器当前时间
				CoreApi.getInstance().setServerTime(goodsDetailInfo.getCurrentTime().getTime());
			}
			// 是否设置提醒
			goodsDetailInfo.setSettingNotify(SettingNotifyDao.getInstance().hasSetNotify(
							goodsDetailInfo.getOutPromotionId()));
		}
		this.goodsDetailInfo = goodsDetailInfo;
		//规格属性
		initData();
		
	}
	
	//商品多规格初始属性
	public void initData(){

		// With stock rows, the record's attribute list first seeds conditionMap with attribute
		// names in first-seen order. Each row then gets its real price, the cheapest in-stock rows
		// are collected, every row is indexed by initConditionMap, and selectFirstAttr picks the
		// starting choice. Without stock rows only handleAttribute fills conditionMap.
		if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
			List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
			if (ms != null && ms.size() != 0) {
				for (int j = 0; j < ms.size(); j++) {
					MyComAttibutes myComAttibutes = ms.get(j);
					String key = myComAttibutes.getAttribute();
					String sec = myComAttibutes.getSecondAttribute();
					// A new name starts with a null list. The loop below swaps null for a fresh
					// list on the first non-empty value and appends later values only when absent,
					// keeping values unique in first-seen order. Example: (color,red),
					// (color,blue), (color,red) gives color mapped to [red, blue].
					if (!conditionMap.containsKey(key)) {
						conditionMap.put(key, null);
					}
					Set<String> keys = conditionMap.keySet();
					for (String string : keys) {
						List<String> colorList = new ArrayList<String>();
						if (string.equals(key)) {
							if(!TextUtils.isEmpty(sec)){
								if (!colorList.contains(sec)) {
									colorList.add(sec);
									if (conditionMap.get(string) != null) {
										if (!conditionMap.get(string).contains(sec)) {
											conditionMap.get(string).addAll(colorList);
										}
									} else {
										if(conditionMap.get(string) == null){
											conditionMap.put(string, colorList);
										}
									}
								}
							}
						}
					}
				}
			}
			// Rows whose stock id appears in the activity SKU list are priced from its join price.
			// Rows not listed are marked with promotion type -1, which getMaxStockByModel and
			// setCompareResultInfoNew read as a row outside the activity.
			List<CommoditySKUStocks> skuStocks = goodsDetailInfo.getSkuActivityCdtos();
			boolean isActivity = false;
			if(!DataUtils.isListEmpty(skuStocks)){
				isActivity = true;
			}
			ArrayMap<String, CommoditySKUStocks> skuStocksMap = new ArrayMap<String, CommoditySKUStocks>();
			if(isActivity){
				for(CommoditySKUStocks skudto : skuStocks){
					skuStocksMap.put(skudto.getCommodityStockId(), skudto);
				}
			}
			double minPrice = 0;
			List<CommodityStocks> minPriceList = new ArrayList<CommodityStocks>();
			for (CommodityStocks commodityStocksItem : goodsDetailInfo.getCommodityStocks()) {
				// The price source is picked in this order: the VIP intensity when isVIP holds,
				// else the per-row activity join price, else the record-wide discount price. The
				// record intensity is handed to CommodityStocks along with it.
				if (isVIP()) {
					commodityStocksItem.setVIPPrice(goodsDetailInfo.getVipPromotion().getIntensity());
				} else if(isActivity){// 活动
					CommoditySKUStocks skudto = skuStocksMap.get(commodityStocksItem.getId());
					if(skudto != null){
						commodityStocksItem.setPromotionTypeNew(goodsDetailInfo.getPromotionTypeNew());
						commodityStocksItem.setRealPrice(skudto.getJoinPrice(), goodsDetailInfo.getIntensity());
					}else{
						commodityStocksItem.setPromotionTypeNew(-1);
						commodityStocksItem.setRealPrice(commodityStocksItem.getPrice(), goodsDetailInfo.getIntensity());
					}

				}else{
					commodityStocksItem.setRealPrice(goodsDetailInfo.getDiscountPrice(), goodsDetailInfo.getIntensity());
				}
				
				// Only rows with non-zero stock compete for the lowest real price, and a minPrice
				// of 0 stands for none found yet. Example: in-stock prices 30, 25, 25 leave
				// minPriceList holding the two 25 rows.
				if(commodityStocksItem.getStock() != 0){
					if(minPrice == 0){
						minPriceList.add(commodityStocksItem);
						minPrice = commodityStocksItem.getRealPrice();
					}else if(minPrice > commodityStocksItem.getRealPrice()){
						minPriceList.clear();
						minPriceList.add(commodityStocksItem);
						minPrice = commodityStocksItem.getRealPrice();
					}else if(minPrice == commodityStocksItem.getRealPrice()){
						minPriceList.add(commodityStocksItem);
					}
				}
				// Called for every row, in stock or not, so queryIdByMyComAttibutes indexes all
				// rows while colorAndSizeStockMap receives only the in-stock ones.
				initConditionMap(commodityStocksItem);
			}
			// Runs after every row is indexed, because initConditionMap may already have set the
			// initial size and colour from an appointment-list stock id.
			selectFirstAttr(minPriceList);
		}else{
			handleAttribute();
		}
		
	}
	
	
	/**
	 * Picks a default only when no initial size and colour exist yet. The first conditionMap key
	 * is read as the size list and the second as the colour list, so conditionMap must hold at
	 * least one key here. Either way, the current choice is then reset to the initial one.
	 */
	private void selectFirstAttr(List<CommodityStocks> minPriceList) {
		if("".equals(initSize) && "".equals(initColor)){
			String size = "";
			String color = "";
			Iterator<String> iterator = conditionMap.keySet().iterator();
			String size_key = iterator.next();
			List<String> size_List = conditionMap.get(size_key);
			// With one attribute, the inner break leaves only the row loop, so the outer loop goes
			// on and the last size in list order that matches a cheapest row wins. Example: sizes
			// [S, M, L] with cheapest rows M and L give L.
			if(conditionMap.size() == 1 && !DataUtils.isListEmpty(minPriceList)){
				if(!DataUtils.isListEmpty(size_List)){
					for(String tempSize : size_List){
						for(CommodityStocks cs : minPriceList){
							if(tempSize.equals(cs.getSize())){
								size = tempSize;
								break;
							}
						}
					}
				}
			}else if(conditionMap.size() == 2 && !DataUtils.isListEmpty(minPriceList)){
				// With two attributes, the first size in list order that matches any cheapest row
				// is taken and all its matching rows are kept. Then the last colour in list order
				// found among those rows wins. Example: sizes [S, M], colours [red, blue],
				// cheapest rows (M, blue) and (M, red) give M and blue.
				String color_key = iterator.next();
				List<String> color_List = conditionMap.get(color_key);
				List<CommodityStocks> colorCsList = new ArrayList<CommodityStocks>();
				if(!DataUtils.isListEmpty(size_List)){
					goout1 : for(String tempSize : size_List){
						boolean isMatch = false;
						for(CommodityStocks cs : minPriceList){
							if(tempSize.equals(cs.getSize())){
								isMatch = true;
								colorCsList.add(cs);
								size = tempSize;
							}
						}
						if(isMatch){
							break goout1;
						}
					}
					
					if(!DataUtils.isListEmpty(color_List)){
						for(String tempColor : color_List){
							for(CommodityStocks cs : colorCsList){
								if(tempColor.equals(cs.getColor())){
									color = tempColor;
									break;
								}
							}
						}
					}
				}
		
			}
			// When no cheapest row matched, these stay empty strings.
			initSize = size;
			initColor = color;
		}
		// Each call overwrites whatever the user had picked with the initial pair;
		// checkSelectedAttr uses the same pair as its fallback.
		currentSize = initSize;
		currentColor = initColor;
		
	}

	
	/**
	 * True only when the record carries an active VIP promotion, its promotion type is 9999 and
	 * the user is a VIP; isAction runs the same test without the VIP user check.
	 */
	private boolean isVIP(){ //若是VIP　准备运算VIP的价格
		return getVipPromotion() != null && getVipPromotion().getIsVipActive()
				&& getGoodsDetailInfo() != null && getGoodsDetailInfo().getPromotionTypeNew() == 9999 && getVipPromotion().getIsVip();
	}
	
	
	/***
	 * 获取商品图片列表
	 * @return
	 */
	public List<MyPictures> getPictures(){
		List<MyPictures> mPictures = null;
		if(goodsDetailInfo != null){
			mPictures = goodsDetailInfo.getPictures();
		}
		return mPictures;
	}
	
	/***
	 * 当前收货地址
	 * @return
	 */
	public String getCurrentAddress(){
		// The record's freight destination wins when non-empty; otherwise the address chosen in
		// CoreApi is used.
		String currentAddress = "";	
		if(goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getFreightTo())){
			//商品详情里面的地址优先
			currentAddress = goodsDetailInfo.getFreightTo();
		}else{//选择的地址
			currentAddress = CoreApi.getInstance().getCurrentAdress();
		}
		return currentAddress;
	}
	/**
	 * 0包邮
	 * @return
	 */
	public String getfreightPrice(){
		// No record and zero freight both give "0"; other values use the default double-to-string
		// form, so 8 freight gives "8.0".
		String freightPrice = "0";
		if(goodsDetailInfo!= null && goodsDetailInfo.getFreight() != 0){
			freightPrice = goodsDetailInfo.getFreight() + "";
		}else{
			freightPrice = "0";
		}
		return freightPrice;
	}
	
	/**
	 * 0包邮
	 * @return
	 */
	public double getfreightPriceNew(){
		// Unlike getfreightPrice, reads the record without a null check, so a record must be
		// loaded.
		return goodsDetailInfo.getFreight();
	}
	
	/***
	 * 库存
	 * @return
	 */
	public String getGoodsTotal(){
		// The record total as text, "0" when there is no record or the total is 0.
		String total = "0";
		if(goodsDetailInfo != null && goodsDetailInfo.getTotal() != 0){
			total = goodsDetailInfo.getTotal() + "";
		}
		return total;
	}
	
	/**
	 * Stays -1 until setCompareResultInfoNew stores the server's stock here; getCheckStock then
	 * returns it unchanged.
	 */
	private int maxbuy = -1;
	/***
	 * 获取总的限购
	 */
	public int getCheckStock(){
		// Before any check result, the per-person limit applies, capped by getStock. Example:
		// limit 5 with getStock 3 gives 3, and limit 0 counts as no limit and gives getStock.
		// After a check, the server's stock stored in maxbuy is returned as is.
		int checkStock = 0;
		if(maxbuy < 0){
			checkStock = goodsDetailInfo.getLimitBuyEach();
			if (checkStock <= 0 || checkStock >= getStock()) {
				checkStock = getStock();
			}
		}else{
			checkStock = maxbuy;
		}
		
		return checkStock;
	}
	
	
	/***
	 * 库存（受总限购剩余数量约束）
	 * @return
	 */
	public int getStock(){
		// With a total limit set, the buyable amount is limit minus surplusLimitBuyTotal, floored
		// at 0 and capped by the record stock. Example: stock 50, limit 10, surplus 7 gives 3;
		// limit 0 gives the full 50.
		int stockNum = 0;
		if(goodsDetailInfo != null && goodsDetailInfo.getStock() != 0){
			int stock = goodsDetailInfo.getStock();
			int limitBuyTotal = goodsDetailInfo.getLimitBuyTotal();
			int surplusLimitBuyTotal = goodsDetailInfo.getSurplusLimitBuyTotal();
			if (limitBuyTotal > 0) {
				stockNum = limitBuyTotal - surplusLimitBuyTotal;
				if(stockNum < 0){
					stockNum = 0;
				}
				if (stockNum >= stock) {
					stockNum = stock;
				}
			}else{
				stockNum = goodsDetailInfo.getStock();
			}
		}
		return stockNum;
	}
	
	/**
	 * Returns the largest amount buyable for any single indexed row. Rows outside the activity
	 * (type -1) use their raw stock, rows without stock give 0, and the rest use the per-person
	 * limit when it is below getStock of the row stock. Without indexed rows it falls back to
	 * getCheckStock. Example: a type -1 row with stock 4 and an activity row with stock 20 under
	 * limit 5 give 5.
	 */
	public int getMaxStockByModel(){
		int maxStock = 0;
		Map<String, CommodityStocks> AttrsMap = getIdByMyAttrsMap();
		if(AttrsMap != null && AttrsMap.size() > 0){
			Set<String> attrSets = AttrsMap.keySet();
			for(String attr : attrSets){
				CommodityStocks commodityStocks = AttrsMap.get(attr);
				int stock = 0;
				if (commodityStocks.getPromotionTypeNew() == -1 ) {
					stock = commodityStocks.getStock();
				}else if(commodityStocks.getStock() == 0){
					stock = 0;
				} else {// 限购
					 int limitBuyEach = getLimitBuyEach();
					 if(limitBuyEach > 0 && limitBuyEach < getStock(commodityStocks.getStock())){
						 stock = limitBuyEach;
					 }else{
						 stock = getStock(commodityStocks.getStock());
					 }
				}
				if(stock > maxStock){
					maxStock = stock;
				}
			}
		}else{
			 maxStock = getCheckStock();
		}
		return maxStock;
	}
	

	/**
	 * 最小规格值
	 * @return
	 */
	public int getMinSpecificationsByModel(){
		// The smallest spec attribute when specs are enabled, else 1. Example: attributes 6, 3, 12
		// give 3.
		int minSpecification = 1;
		if(isSpecEnable() && !DataUtils.isListEmpty(getSpecInfo())){
			minSpecification = getSpecInfo().get(0).getAttribute();
			for(SpecificationsDTO dto : getSpecInfo()){
				int attr = dto.getAttribute();
				if(attr < minSpecification){
					minSpecification = attr;
				}
			}
		}
		return minSpecification;
	}
	
	/***
	 * 按当前规格计算库存
	 * @return
	 */
	public int getStock(int stock){
		// Applies the same total-limit rule as getStock() to one row's stock; a stock of 0 returns
		// 0 without looking at limits.
		int stockNum = 0;
		if (stock != 0 && goodsDetailInfo != null) {//商品总的库存为0时，不在进行库存验证
			int limitBuyTotal = goodsDetailInfo.getLimitBuyTotal();
			int surplusLimitBuyTotal = goodsDetailInfo.getSurplusLimitBuyTotal();
			if ( limitBuyTotal > 0) {
				stockNum = limitBuyTotal - surplusLimitBuyTotal;
				if(stockNum < 0){
					stockNum = 0;
				}
				if (stockNum >= stock) {
					stockNum = stock;
				}
			}else{
				stockNum = stock;
			}
		}
		return stockNum;
	}
	
	
	/***
	 * 获取商品的网址
	 * @return
	 */
	public String getGoodsDetailWebUrl(){
		// Appends the record id to the base page address from HttpUtils; null when no record is
		// loaded.
		String url = null;
		if(goodsDetailInfo != null){
			url = HttpUtils.getGoodsInfoWebUrlYJ() + goodsDetailInfo.getId();
		}
		return url;
	}
	
	/**
	 * Prefers the loaded record's id and falls back to the id passed in from outside, so it gives
	 * an id before the detail response arrives.
	 */
	public String getCommodityId(){
		if(goodsDetailInfo != null && goodsDetailInfo.getId() != null){
			return goodsDetailInfo.getId();
		}else if(goodsTransInfo != null && goodsTransInfo.getCommodityId() != null){
			return goodsTransInfo.getCommodityId();
		}
		return null;
	}
	
	
	/***
	 * 获取商品的评论数
	 * @return
	 */
	public String getCommentNum(){
		// Returns the record's review count text as given, which may be null; "0" only when no
		// record is loaded.
		String url = "0";
		if(goodsDetailInfo != null){
			url = goodsDetailInfo.getReviewNum();
		}
		return url;
	}
	
	/***
	 * 获取商品所属的appId
	 * @return
	 */
	public String getGoodsAppId(){
		// Falls back to the passed-in app id, but not when it is empty or equals the fixed
		// all-zero id string.
		String appId = null;
		if(goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getAppId())){
			appId = goodsDetailInfo.getAppId();
		}else if(goodsTransInfo != null && !TextUtils.isEmpty(goodsTransInfo.getCommodityAppId()) 
				&& !"00000000-0000-0000-0000-000000000000".equals(goodsTransInfo.getCommodityAppId()) ){
			appId = goodsTransInfo.getCommodityAppId();
		}
		return appId;
	}
	
	/***
	 * 推荐商品列表
	 * @return
	 */
	public List<RelationCommodity> getRelationCommoditys(){
		List<RelationCommodity> commodities = null;
		if(goodsDetailInfo != null ){
			commodities = goodsDetailInfo.getRelationCommoditys();
		}
		return commodities;
	}
	
	/**
	 * True when only an activity id was passed and no commodity id, the same inputs
	 * getGoodsDetailReqDTOByActId builds from.
	 */
	public boolean isActIdGoods() {
		boolean isActIdGoods = false;
		if (goodsTransInfo != null 
				&& !TextUtils.isEmpty(goodsTransInfo.getActId())
						&& TextUtils.isEmpty(goodsTransInfo.getCommodityId())) {
			isActIdGoods = true;
		}
		return isActIdGoods;
	}
	
	
	/***
	 * 商品的活动类型
	 * @return
	 */
	public int getPromotionType(){
		int promotionType = 0;
		if(goodsDetailInfo != null){
			promotionType = goodsDetailInfo.getPromotionTypeNew();
		}
		return promotionType;
	}
	
	
	/***
	 * 商品的活动状态
	 * @return
	 */
	public int getPromotionState(){
		int promotionType = 0;
		if(goodsDetailInfo != null){
			promotionType = goodsDetailInfo.getPromotionState();
		}
		return promotionType;
	}
	
	/***
	 * 分享图标
	 * @return
	 */
	public String getSharePic(){
		String sharePic = null;
		if(goodsDetailInfo != null){
			sharePic = goodsDetailInfo.getPic();
		}
		return sharePic;
	}
	
	/**
	 * 预约购买的新价
	 * @return
	 */
	public Spannable getGoodsAppointPrice(){
		// For entries from the appointment list that carry a stock id, formats the selected row's
		// real price through getShowPrice. Otherwise it falls back to getNewPrice, whose number is
		// not passed through getShowPrice.
		Spannable spannable = null;
		String newPrice = null;
		if(goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom())
				&& goodsTransInfo.getCommodityStocksId() != null
				){
			CommodityStocks cs = getCurrentSelectedAttrValue();
			if(cs != null){
				//新价
				newPrice = NumberUtils.getMoneySymbol()+ NumberUtils.getShowPrice(cs.getRealPrice());
				spannable = NumberUtils.setTextAppointSize(newPrice);
				return spannable;
			}
		}
		newPrice = getNewPrice();
		spannable = NumberUtils.setTextAppointSize(newPrice);
		return spannable;
	}
	
	/**
	 * 预约购买的原价
	 * @return
	 */
	public String getGoodsAppointOldPrice(){
		// Appointment-list entries show the selected row's base price; all others use getOldPrice,
		// which is an empty string when stock rows exist but none is selected.
		String oldPrice = null;
		if(goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom())
				&& goodsTransInfo.getCommodityStocksId() != null
				){
			CommodityStocks cs = getCurrentSelectedAttrValue();
			if(cs != null){
				//原价
				oldPrice = NumberUtils.getShowPrice(cs.getPrice());
				return oldPrice;
			}
		}
		oldPrice = getOldPrice();
		return oldPrice;
	}
	
	
	
	/**
	 * The same test that guards the two appointment price getters: source "appointlist" together
	 * with a non-null stock id.
	 */
	public boolean isAppointBuy(){
		boolean isAppointBuy = false;
		if(goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom())
				&& goodsTransInfo.getCommodityStocksId() != null
				){
			isAppointBuy = true;
		}else{
			isAppointBuy = false;
		}
		return isAppointBuy;
	}
	
	/***
	 * 商品最新价格
	 * @return
	 */
	public Spannable getGoodsDetailPrice(){
		Spannable spannable = null;
		String newPrice = getNewPrice();
		spannable = PriceTextUtils.setTextSize(18, 18, 18, newPrice);
		return spannable;
	}
	
	/**
	 * Prefixes the money symbol to the selected row's real price, or to the record's real price
	 * text when no row matches or there are no rows. The number is not reformatted, so 12.5 shows
	 * as "12.5". Needs a loaded record.
	 */
	public String getNewPrice(){
		String newPrice = null;
		if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			if(currentStock != null){
				newPrice = NumberUtils.getMoneySymbol()+ currentStock.getRealPrice();
			}else{
				newPrice = NumberUtils.getMoneySymbol()+ goodsDetailInfo.getRealPrice();
			}
		}else{
			newPrice = NumberUtils.getMoneySymbol()+ goodsDetailInfo.getRealPrice();
		}
		return newPrice;
	}
	
	
	//商品多规格
	Map<String,List<String>> conditionMap = new LinkedHashMap<String,List<String>>();
	/**
	 * Keys are the first attribute value followed directly by the second, with no separator, which
	 * is why getCurrentSelectedAttrValue tries several key orderings. conditionMap above is a
	 * LinkedHashMap so selectFirstAttr can take attribute names in insertion order.
	 */
	Map<String,CommodityStocks> queryIdByMyComAttibutes = new HashMap<String,CommodityStocks>();
	
	/***
	 * 处理多属性规格
	 */
	private void initConditionMap(CommodityStocks commodityStocksItem){
		// Reads the row's first attribute value as the size and the second as the colour, ignoring
		// later ones, and stores both on the row and in the lookup map. If the row id equals the
		// stock id passed from the appointment list, its values become the initial choice, which
		// stops selectFirstAttr from choosing the cheapest row.
		List<MyComAttibutes> comAttrList = commodityStocksItem.getComAttribute(); 
		ConditionType conditionType = new ConditionType();
		for (int j = 0; j < comAttrList.size(); j++) {
			MyComAttibutes myComAttibutes = comAttrList.get(j);
			String key = myComAttibutes.getAttribute();
			String sec = myComAttibutes.getSecondAttribute();
			
			if(j == 0){
				//尺码
				conditionType.condition1 = sec;
			}
			
			if(j == 1){
				//颜色
				conditionType.condition2 = sec;
			}

		}
		if(goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom())
				&& goodsTransInfo.getCommodityStocksId() != null
				&& goodsTransInfo.getCommodityStocksId().equals(commodityStocksItem.getId())){
			initSize = conditionType.condition1;
			initColor = conditionType.condition2;
		}
		// A later row with the same concatenated key replaces the earlier one.
		queryIdByMyComAttibutes.put(conditionType.condition1+conditionType.condition2, commodityStocksItem);
		commodityStocksItem.setSize(conditionType.condition1);
		commodityStocksItem.setColor(conditionType.condition2);
		commodityStocksItem.setSizeAndColor(conditionType.condition1+conditionType.condition2);
		//有库存的规格
		if(commodityStocksItem.getStock() != 0){
			// 把有库存的记录下来
			if(!TextUtils.isEmpty(conditionType.condition1)){
				//尺码不为空
				HashSet<String> condition1Set = colorAndSizeStockMap.get(conditionType.condition1);
				// For in-stock rows, links each non-empty value to the values it appears with, in
				// both directions. Example: in-stock (M, red) and (L, red) give M to {red}, L to
				// {red} and red to {M, L}.
				if(condition1Set != null){
					condition1Set.add(conditionType.condition2);
				}else{
					HashSet<String> condition1SetTemp = new HashSet<String>();
					condition1SetTemp.add(conditionType.condition2);
					colorAndSizeStockMap.put(conditionType.condition1, condition1SetTemp);
				}
				
			}
			if(!TextUtils.isEmpty(conditionType.condition2)){
				//颜色不为空
				HashSet<String> condition2Set = colorAndSizeStockMap.get(conditionType.condition2);
				if(condition2Set != null){
					condition2Set.add(conditionType.condition1);
				}else{
					HashSet<String> condition2SetTemp = new HashSet<String>();
					condition2SetTemp.add(conditionType.condition1);
					colorAndSizeStockMap.put(conditionType.condition2, condition2SetTemp);
				}
				
			}
			
		}
	}
	
	/**
	 * Needs a loaded record; any non-empty attribute list counts.
	 */
	public boolean isHasAttrs(){
		boolean isHasAttr = false;
		List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
		if (ms != null && ms.size() != 0) {
			isHasAttr = true;
		}
		return isHasAttr;
	}
	
	
	/***
	 * 判断是否有单属性如颜色｜尺码等做使用
	 * @return　true:有单属性　false:无单属性
	 */
	public boolean isHasSingleAttrs(){
		// Counts attribute entries, not attribute names, so it is true only when the list holds
		// exactly one entry.
		boolean isSingleAttr = false;
		if(goodsDetailInfo != null && goodsDetailInfo.getComAttibutes() != null 
				&&goodsDetailInfo.getComAttibutes().size() == 1){
			isSingleAttr = true;
		}
		return isSingleAttr;
	}
	
	/***
	 * 处理多属性规格
	 */
	private void handleAttribute(){
		// Used only when there are no stock rows, and builds conditionMap from the attribute list
		// the same way initData does.
		List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
		if (ms != null && ms.size() != 0) {
			for (int j = 0; j < ms.size(); j++) {
				MyComAttibutes myComAttibutes = ms.get(j);
				ConditionType type = new ConditionType();
				String key = myComAttibutes.getAttribute();
				String sec = myComAttibutes.getSecondAttribute();
				type.condition2 = sec;
				if (!conditionMap.containsKey(key)) {
					conditionMap.put(key, null);
				}
				Set<String> keys = conditionMap.keySet();
				for (String string : keys) {
					List<String> colorList = new ArrayList<String>();
					if (string.equals(key)) {
						if(!TextUtils.isEmpty(sec)){
							if (!colorList.contains(sec)) {
								colorList.add(sec);
								if (conditionMap.get(string) != null) {
									if (!conditionMap.get(string).contains(sec)) {
										conditionMap.get(string).addAll(colorList);
									}
								} else {
									if(conditionMap.get(string) == null){
										conditionMap.put(string, colorList);
									}
								}
							}
						}
					}
				}
				
				// Each entry sets only condition2, and the stock test uses the record-wide
				// getStock() rather than a per-row stock.
				if (getStock() != 0) {
					// 把有库存的记录下来
					if(!TextUtils.isEmpty(type.condition1)){
						//尺码不为空
						HashSet<String> condition1Set = colorAndSizeStockMap.get(type.condition1);
						if(condition1Set != null){
							condition1Set.add(type.condition2);
						}else{
							HashSet<String> condition1SetTemp = new HashSet<String>();
							condition1SetTemp.add(type.condition2);
							colorAndSizeStockMap.put(type.condition1, condition1SetTemp);
						}
						
					}
					if(!TextUtils.isEmpty(type.condition2)){
						//颜色不为空
						HashSet<String> condition2Set = colorAndSizeStockMap.get(type.condition2);
						if(condition2Set != null){
							condition2Set.add(type.condition1);
						}else{
							HashSet<String> condition2SetTemp = new HashSet<String>();
							condition2SetTemp.add(type.condition1);
							colorAndSizeStockMap.put(type.condition2, condition2SetTemp);
						}
						
					}
				}
			}
		}
	}
	
	/***
	 * 获取原价
	 * @return
	 */
	public String getOldPrice(){
		// With stock rows, gives the selected row's old price, or an empty string when nothing is
		// selected; without rows, gives the record's old price.
		String oldPrice = "";
		if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			if(currentStock != null){
				oldPrice = currentStock.getOldPrice();
			}
		}else{
			oldPrice = goodsDetailInfo.getOldPrice();
		}
		return oldPrice;
	}
	
	
	/***
	 * 是否为众筹
	 * @return
	 */
	public boolean isCrowdfunding(){
		boolean isCloudfunding = false;
		if(goodsDetailInfo != null){
			isCloudfunding = goodsDetailInfo.isIsActiveCrowdfunding();
		}
		return isCloudfunding;
	}
	
	/***
	 * 是否收藏
	 * @return
	 */
	public boolean isHasCollect(){
		boolean isCollect = false;
		if(goodsDetailInfo != null){
			isCollect = goodsDetailInfo.isIsCollect();
		}
		return isCollect;
	}

	/***
	 * 收藏是否成功，成功一设置
	 * @param isCollect
	 */
	public void setCollectSuccess(boolean isCollect) {
		// Updates the loaded record so isHasCollect reflects the result without reloading; does
		// nothing when no record is loaded.
		if(goodsDetailInfo != null){
			goodsDetailInfo.setIsCollect(isCollect);
		}
	}
	
	/***
	 * 商品套装信息
	 */
	private ArrayList<GoodsSuitResDTO> goodsSuitInfoLists = new ArrayList<GoodsSuitResDTO>();

	/***
	 * 设置套装的列表信息
	 */
	public void setGoodsSuitInfo(List<GoodsSuitResDTO> result) {
		// Replaces the contents in place rather than the reference, so a list already returned by
		// getGoodsSuitInfoLists sees the new items; null or empty input leaves it empty.
		goodsSuitInfoLists.clear();
		if(!DataUtils.isListEmpty(result)){
			goodsSuitInfoLists.addAll(result);
		}
	}


	/***
	 * 获取商品套装的数据
	 * @return
	 */
	public ArrayList<GoodsSuitResDTO> getGoodsSuitInfoLists() {
		return goodsSuitInfoLists;
	}

	/***
	 * 心愿单信息
	 * @return
	 */
	public int getCollectLoadState() {
		return collectLoadState;
	}

	/**
	 * 心愿单信息
	 * @param collectLoadState
	 */
	public void setCollectLoadState(int collectLoadState) {
		this.collectLoadState = collectLoadState;
	}
	
	
	/***
	 * 评论列表
	 */
	private List<GoodsCommentResDTO> goodsCommentsInfo;
	
	public List<GoodsCommentResDTO> getGoodsCommentsInfo() {
		return goodsCommentsInfo;
	}
	
	/**
	 * Pages hold 10 items, and isHasLoadDown is recomputed from each page with that size. In
	 * DOWN_LOAD mode, items equal to incoming ones (by their equals) are removed before the page
	 * is appended, so a repeat moves to the end instead of showing twice. Any other mode replaces
	 * the list. The argument must be non-null because both branches iterate or addAll it.
	 */
	public void setGoodsCommentsInfo(List<GoodsCommentResDTO> goodsCommentsInfo) {
		if(goodsCommentsInfo != null){
			isHasLoadDown = DataUtils.checkHasLoadDown(10, goodsCommentsInfo);
		}
		if(this.goodsCommentsInfo == null){
			this.goodsCommentsInfo = new ArrayList<GoodsCommentResDTO>();
		}
		if(ActionModeEnum.DOWN_LOAD.equals(currentCommentmode)){
			for(GoodsCommentResDTO dto : goodsCommentsInfo){
				if(this.goodsCommentsInfo.contains(dto)){
					this.goodsCommentsInfo.remove(dto);
				}
			}
			this.goodsCommentsInfo.addAll(goodsCommentsInfo);
		}else{
			this.goodsCommentsInfo.clear();
			this.goodsCommentsInfo.addAll(goodsCommentsInfo);
		}

	}
	
	/**
	 * Must be set before getGoodsCommentReqDTO and setGoodsCommentsInfo; DOWN_LOAD makes the
	 * request page after the last loaded comment and makes the setter append.
	 */
	private ActionModeEnum currentCommentmode;
	
	public ActionModeEnum getCurrentCommentmode() {
		return currentCommentmode;
	}
	
	public void setCurrentCommentmode(ActionModeEnum currentCommentmode) {
		this.currentCommentmode = currentCommentmode;
	}
	/***
	 * 评论列表加载状态
	 * @return			0:初始值，1：刷新加载成功，-1：失败,2:加载更多成功
	 */
	private int commentLoadState = 0;
	
	public int getCommentLoadState() {
		return commentLoadState;
	}
	
	public void setCommentLoadState(int commentLoadState) {
		this.commentLoadState = commentLoadState;
	}
	
	/***
	 * 评论是否还有更多
	 */
	private boolean isHasLoadDown = true;
	
	public void setHasLoadDown(boolean isHasLoadDown) {
		this.isHasLoadDown = isHasLoadDown;
	}
	
	public boolean getHasLoadDown() {
		return isHasLoadDown;
	}
	
	/***
	 * 是否从商品详情进入
	 * @return
	 */
	public boolean getGoodsDetals() {
		// True only when the outside parameters name "goodsdetail" as their source.
		boolean isGoodsDetail = false;
		if(goodsTransInfo != null){
			isGoodsDetail = "goodsdetail".equals(goodsTransInfo.getComefrom());
		}
		return isGoodsDetail;
	}
	
	/***
	 * 市场价展示，priceType 0:价格区间 1:最低价 2:最高价
	 * @return
	 */
	private String getMarketPriceShow(int priceType){
		// Builds the min/max range from each stock row. It uses the row's base price when the
		// record has a discount price other than -1 or an intensity other than 0 or 10, and the
		// row's market price otherwise.
		String macketPrice = null;
		String marketPriceAll = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getMarketPrice()));
		List<CommodityStocks> commodityStocksList = goodsDetailInfo.getCommodityStocks();
		if(commodityStocksList != null){
			for(CommodityStocks commodityStocks : commodityStocksList){
				double priceStock = commodityStocks.getPrice();
				double macketPriceStock = commodityStocks.getMarketPrice();
				if(goodsDetailInfo.getDiscountPrice() != -1){
					setIntervalPrice(priceStock);
					continue;
				}
				String goodsIntensity = goodsDetailInfo.getIntensity();
				double saleNum = NumberUtils.strToDoulbe(goodsIntensity);
				if(saleNum != 0 && saleNum != 10){
					setIntervalPrice(priceStock);
					continue;
				}
				setIntervalPrice(macketPriceStock);
			}
		}
		// With no range (max 0), falls back to the record price in those same discount cases, else
		// to the record market price, giving null when that is 0. With a range, equal ends give
		// one price, and otherwise priceType 0, 1 or 2 gives min-dash-max, min or max. Any other
		// priceType gives null.
		if(maxMacketPrice == 0){
			if(goodsDetailInfo.getDiscountPrice() != -1){
				macketPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
			}else{
				String goodsIntensity = goodsDetailInfo.getIntensity();
				double saleNum = NumberUtils.strToDoulbe(goodsIntensity);
				if(saleNum != 0 && saleNum != 10){
					macketPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
				}else if(marketPriceAll != null){
					double marketPriceNum = NumberUtils.strToDoulbe(marketPriceAll);
					if(marketPriceNum == 0){
						macketPrice = null;
					}else{
						macketPrice = NumberUtils.getShowPrice(marketPriceNum);
					}
				}else{
					macketPrice = marketPriceAll;
				}
			}
		}else if(maxMacketPrice > 0){
			if(maxMacketPrice == minMacketPrice){
				macketPrice = NumberUtils.getShowPrice(maxMacketPrice);
			}else if(priceType == 0){
				macketPrice = NumberUtils.getShowPrice(minMacketPrice) + "-" + NumberUtils.getShowPrice(maxMacketPrice);
			}else if(priceType == 1){
				macketPrice = NumberUtils.getShowPrice(minMacketPrice);
			}else if(priceType == 2){
				macketPrice = NumberUtils.getShowPrice(maxMacketPrice);
			}
		}
		return macketPrice;
	}
	
	/***
	 * 记录价格区间的最小值和最大值
	 */
	private void setIntervalPrice(double price){
		// 0 marks an empty minimum, so the first price seeds it, and both bounds use inclusive
		// comparisons. Example: 30, 20, 45 give min 20 and max 45.
		if(minMacketPrice == 0){
			minMacketPrice = price;
		}
		if(price <= minMacketPrice){
			minMacketPrice = price;
		}
		if(maxMacketPrice <= price){
			maxMacketPrice = price;
		}
	}
	
	
	// 颜色和尺码的映射
	private Map<String, HashSet<String>> colorAndSizeStockMap = new HashMap<String, HashSet<String>>();

	/**
	 * Returns the live map itself, so changes made by a caller change the model's state.
	 */
	public Map<String, List<String>> getConditonMap() {
		return conditionMap;
	}
	
	/**
	 * 获取颜色尺码的映射
	 * @return
	 */
	public Map<String, HashSet<String>> getColorAndSizeMap() {
		return colorAndSizeStockMap;
	}
	

	/**
	 * The same live map that getCurrentSelectedAttrValue reads; clearData and clearCartData empty
	 * it.
	 */
	public Map<String,CommodityStocks> getIdByMyAttrsMap(){
		return queryIdByMyComAttibutes;
	}
	
	/**
	 * Tries the current size alone, then colour alone, then colour+size, then size+colour, so
	 * single-attribute rows and either concatenation order resolve. Returns null when no key
	 * matches. Example: size M and colour red find a row keyed "Mred" on the last try.
	 */
	public CommodityStocks getCurrentSelectedAttrValue() {
		CommodityStocks stocks = null;
		if (queryIdByMyComAttibutes.containsKey(currentSize)) {
			stocks = queryIdByMyComAttibutes.get(currentSize);
		} else if (queryIdByMyComAttibutes.containsKey(currentColor)) {
			stocks = queryIdByMyComAttibutes.get(currentColor);
		} else if (queryIdByMyComAttibutes.containsKey(currentColor
				+ currentSize)) {
			stocks = queryIdByMyComAttibutes.get(currentColor + currentSize);
		} else if (queryIdByMyComAttibutes.containsKey(currentSize
				+ currentColor)) {
			stocks = queryIdByMyComAttibutes.get(currentSize + currentColor);
		}
		return stocks;
	}
	
	/**
	 * Same lookup order for a size and colour the caller supplies, leaving the current selection
	 * untouched.
	 */
	public CommodityStocks getCurrentSelectedAttrValue(String size,String color) {
		CommodityStocks stocks = null;
		if (queryIdByMyComAttibutes.containsKey(size)) {
			stocks = queryIdByMyComAttibutes.get(size);
		} else if (queryIdByMyComAttibutes.containsKey(color)) {
			stocks = queryIdByMyComAttibutes.get(color);
		} else if (queryIdByMyComAttibutes.containsKey(color
				+ size)) {
			stocks = queryIdByMyComAttibutes.get(color + size);
		} else if (queryIdByMyComAttibutes.containsKey(size
				+ color)) {
			stocks = queryIdByMyComAttibutes.get(size + color);
		}
		return stocks;
	}
	
	// 当前尺码
	private String currentSize = "";
	// 当前颜色
	private String currentColor = "";
	
	/**
	 * Not checked against the maps; checkSelectedAttr restores the initial pair when the new
	 * combination has no row.
	 */
	public void setCurrentSize(String currentSize) {
		this.currentSize = currentSize;
	}

	public String getCurrentSize() {
		return currentSize;
	}
	
	public void setCurrentColor(String currentColor) {
		this.currentColor = currentColor;
	}
	
	public String getCurrentColor() {
		return currentColor;
	}
	
	// 当前购买数量
	private int currentGoodsNum = 1;

	public int getCurrentGoodsNum() {
		return currentGoodsNum;
	}
	
	/***
	 * 初始化尺码
	 */
	private String initSize = "";
	/***
	 * 初始化颜色
	 */
	private String initColor = "";

	
	/**
	 * The quantity feeds every request builder and the amount check in setCompareResultInfoNew.
	 */
	public void setCurrentGoodsNum(int currentGoodsNum) {
		this.currentGoodsNum = currentGoodsNum;
	}
	
	
	/***
	 * 获取商品列表
	 */
	public List<CommodityStocks> getCommodityStocks(){
		List<CommodityStocks> stocks = null;
		if(goodsDetailInfo != null){
			stocks = goodsDetailInfo.getCommodityStocks();
		}
		return stocks;
	}
	
	
	// 当前弹出框的状态
	private int currentPopType;

	public int getCurrentPopType() {
		return currentPopType;
	}

	public void setCurrentPopType(int currentPopType) {
		this.currentPopType = currentPopType;
	}
	
	
	/**
	 * Finds only rows keyed by size alone, which is the single-attribute case; gives 0 otherwise.
	 */
	public double getPriceBySize(String size){
		double price = 0;
		if(queryIdByMyComAttibutes.containsKey(size)){
			CommodityStocks stocks = queryIdByMyComAttibutes.get(size);
			price = stocks.getRealPrice();
		}
		return price;
	}
	
	/**
	 * Like getPriceBySize, finds only rows keyed by the colour alone, and gives 0 otherwise.
	 */
	public double getPriceByColor(String color){
		double price = 0;
		if(queryIdByMyComAttibutes.containsKey(color)){
			CommodityStocks stocks = queryIdByMyComAttibutes.get(color);
			price = stocks.getRealPrice();
		}
		return price;
	}
	
	/***
	 * 单规格，显示价格
	 * @return
	 */
	public String getRealPrice(){
		String price = null;
		if(goodsDetailInfo != null ){
			price = goodsDetailInfo.getRealPrice();
		}
		return price;
	}
	
	private String intensity;
	private double memberNum;
	private String vipPrice;
	
	/**
	 * Intensity defaults to "10" without a VIP promotion. Only an intensity other than 0 or 10
	 * sends the record price through getRealPriceForSale; otherwise the raw price text comes back.
	 * Also overwrites the intensity, memberNum and vipPrice fields that setMemberPrice uses.
	 */
	public String getVIPPrice(){
		if(getVipPromotion() == null){
			intensity = "10";
		}else{
			intensity = getVipPromotion().getIntensity();
		}
		memberNum = NumberUtils.strToDoulbe(intensity);
		vipPrice = getPrice();
		
		String showPrice = vipPrice;
		if(memberNum != 0 && memberNum != 10){
			double vipNewPrice = NumberUtils.getRealPriceForSale(vipPrice, intensity);
			showPrice = NumberUtils.getShowPrice(vipNewPrice);
		}
		
		return showPrice;
	}
	
	/**
	 * Writes the literal text null for an empty part: size M without colour gives "M,null", and
	 * nothing selected gives "null,null". setCompareResultInfoNew compares this string with the
	 * server's value to drop results for another choice, so the two formats must stay identical.
	 */
	private String getGoodsSizeAndColor() {
		StringBuilder builder = new StringBuilder();
		if (TextUtils.isEmpty(currentSize)) {
			builder.append("null");
		} else {
			builder.append(currentSize);
		}
		builder.append(",");
		if (TextUtils.isEmpty(currentColor)) {
			builder.append("null");
		} else {
			builder.append(currentColor);
		}
		return builder.toString();
	}
	
	//null,都为空
	//,都有值的
	private String getGoodsSizeAndColor1() {
		// Unlike getGoodsSizeAndColor, returns null when both parts are empty and leaves a single
		// empty part blank, as in "M,".
		if(TextUtils.isEmpty(currentSize) && TextUtils.isEmpty(currentColor)){
			return null;
		}
		StringBuilder builder = new StringBuilder();
		if (TextUtils.isEmpty(currentSize)) {
			builder.append("");
		} else {
			builder.append(currentSize);
		}
		builder.append(",");
		if (TextUtils.isEmpty(currentColor)) {
			builder.append("");
		} else {
			builder.append(currentColor);
		}
		return builder.toString();
	}
	
	/**
	 * 商品状态
	 * @return       state
	 */
	public int getGoodsState(){
		int state = 0;
		if(goodsDetailInfo != null){
			state = goodsDetailInfo.getState();
		}
		return state;
	}
	/***
	 *  加入购物车创建数据模型
	 * @return
	 */
	public AddShopCartReqDTO getAddShopCartReqDTO(){
		// Copies the current selection: the quantity as text, the null-marked size/colour string,
		// and the spec only when specs are enabled and one is chosen.
		AddShopCartReqDTO reqdto = new AddShopCartReqDTO();
		AddShopCartRealReqDTO reqRealDTO = new AddShopCartRealReqDTO();
		reqRealDTO.setAppId(getGoodsAppId());
		reqRealDTO.setEsAppId(AppSystem.getInstance().getAppId());
		reqRealDTO.setUserId(ContextDTO.getCurrentUserId());
		reqRealDTO.setCommodityId(getCommodityId());
		reqRealDTO.setCommodityNumber("" + currentGoodsNum);
		reqRealDTO.setSizeAndColorId(getGoodsSizeAndColor());
		if(isSpecEnable() && currentSpec != -1){
			reqRealDTO.setSpecifications(currentSpec);
		}
		reqdto.setSscDto(reqRealDTO);
		return reqdto;
	}
	
	/**
	 * 商品评论列表reqDto
	 * @return
	 */
	public GoodsCommentReqDTO getGoodsCommentReqDTO() {
		// In DOWN_LOAD mode, the last loaded comment's id and time mark where the next page of 10
		// starts, so goodsCommentsInfo must already hold at least one item.
		GoodsCommentReqDTO reqDto = new GoodsCommentReqDTO();
		GoodsCommentInfo reqInfo = new GoodsCommentInfo();
		reqInfo.setCommodityId(getCommodityId());
		//大小｜任意
		reqInfo.setPageSize(10);
		if(ActionModeEnum.DOWN_LOAD.equals(currentCommentmode)){//剔除已加载的
			GoodsCommentResDTO dto = goodsCommentsInfo.get(goodsCommentsInfo.size() - 1);
			reqInfo.setLastReviewId(dto.getReviewId());
			reqInfo.setLastReviewTime(dto.getSubTime());
		}
		reqDto.setSearch(reqInfo);
		return reqDto;
	}
	
	/**
	 * 获取购物车数量接口
	 * @return
	 */
	public GetShoppingCartNumReqDTO getShoppingCartNumReqDTO(){
		GetShoppingCartNumReqDTO reqDto = new GetShoppingCartNumReqDTO();
		reqDto.setAppId(AppSystem.getInstance().getAppId());
		reqDto.setUserId(ILoginService.getIntance().getLoginUserId());
		return reqDto;
	}
	
	/**
	 * 生成预约请求参数
	 * @return
	 */
	public CheckAppointReqDTO getCheckAppointReqDTO(){
		// Uses the record's outer promotion id as the presell id, and the selected row's id or the
		// fixed all-zero id string when no row matches; needs a loaded record.
		CheckAppointReqDTO reqdto = new CheckAppointReqDTO();
		CheckAppointDTO dto = new CheckAppointDTO();
		dto.setPresellComdtyId(getActId());
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setCommodityId(goodsDetailInfo.getId());
		if(getCurrentSelectedAttrValue() != null){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			dto.setCommodityStockId(currentStock.getId());
		}else{
			dto.setCommodityStockId("00000000-0000-0000-0000-000000000000");
		}
		
		reqdto.setDto(dto);
		return reqdto;
	}
	
	
	
	/**
	 * 生成商品check状态
	 * @return
	 */
	public CheckCommodityReqDTO getCheckGoodsInfoReqDTO(){
		// Returns null without a record; when no row matches, the stock id is left unset rather
		// than filled with a fixed value.
		CheckCommodityReqDTO reqdto = null;
		if(goodsDetailInfo != null){
			reqdto = new CheckCommodityReqDTO();
			reqdto.setUserID(ContextDTO.getCurrentUserId());
			List<CheckCommdityDTO> checkCommdityList = new ArrayList<CheckCommdityDTO>();
			CheckCommdityDTO checkdto = new CheckCommdityDTO();
			checkdto.setCommodityId(goodsDetailInfo.getId());
			if(getCurrentSelectedAttrValue() != null){
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				checkdto.setCommodityStockId(currentStock.getId());
			}
			checkdto.setOutPrommotionId(goodsDetailInfo.getOutPromotionId());
			checkCommdityList.add(checkdto);
			reqdto.setCommodityIdsList(checkCommdityList);
		}
		
		
		
		return reqdto;
	}
	
	
	/**
	 * 预约保存
	 * @return
	 */
	public SaveAppointReqDTO getSaveAppointReqDTO(){
		// Same stock id rule as getCheckAppointReqDTO, plus the host app id and a reminder source
		// of 0.
		SaveAppointReqDTO reqdto = new SaveAppointReqDTO();
		SaveAppointDTO dto = new SaveAppointDTO();
		dto.setPresellComdtyId(getActId());
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setBizRemindSource(0);
		dto.setAppId(AppSystem.getInstance().getAppId());
		dto.setCommodityId(goodsDetailInfo.getId());
		if(getCurrentSelectedAttrValue() != null){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			dto.setCommodityStockId(currentStock.getId());
		}else{
			dto.setCommodityStockId("00000000-0000-0000-0000-000000000000");
		}
		
		reqdto.setDto(dto);
		return reqdto;
	}
	
	/**
	 * Built only from the passed-in parameters, so it works before any record exists; null without
	 * them.
	 */
	public GoodsDetailReqDTO getGoodsDetailReqDTO(){
		GoodsDetailReqDTO reqdto = null;
		if(goodsTransInfo!= null){
			reqdto = new GoodsDetailReqDTO(goodsTransInfo.getCommodityId(),AppSystem.getInstance().getAppId(),CoreApi.getInstance().getCurrentAdress(),
					goodsTransInfo.getActId(),ContextDTO.getCurrentUserId());
		}
		return reqdto;
		
	}
	/**
	 * 获取详情请求体
	 * @return
	 */
	public GoodsDetailReqDTO getGoodsDetailReqDTONew(){
		// For a reload, prefers the loaded record's id and promotion id; otherwise uses the
		// passed-in commodity and activity ids.
		GoodsDetailReqDTO reqdto = null;
		if(goodsDetailInfo != null){
			reqdto = new GoodsDetailReqDTO(goodsDetailInfo.getId(),AppSystem.getInstance().getAppId(),CoreApi.getInstance().getCurrentAdress(),
					goodsDetailInfo.getOutPromotionId(),ContextDTO.getCurrentUserId());
		}else if(goodsTransInfo != null){
		   reqdto = new GoodsDetailReqDTO(goodsTransInfo.getCommodityId(),AppSystem.getInstance().getAppId(),CoreApi.getInstance().getCurrentAdress(),
					goodsTransInfo.getActId(),ContextDTO.getCurrentUserId());
		}
		return reqdto;
	}
	/**
	 * 根据活动id获取现货详情请求体
	 * @return
	 */
	public GoodsDetailReqDTOByActId getGoodsDetailReqDTOByActId(){
		// Passes the activity id twice; the constructor that takes the user id is used only when a
		// user is logged in. The CoreApi city code is added in both cases.
		GoodsDetailReqDTOByActId reqdto = null;
		if(goodsTransInfo != null){
			if(ILoginService.getIntance().isUserLogin()) {//已登陆
				reqdto = new GoodsDetailReqDTOByActId(ContextDTO.getCurrentUserId(), goodsTransInfo.getActId(),AppSystem.getInstance().getAppId(),
						CoreApi.getInstance().getCurrentAdress(),goodsTransInfo.getActId());
			} else {
				reqdto = new GoodsDetailReqDTOByActId(goodsTransInfo.getActId(), AppSystem.getInstance().getAppId(),
						CoreApi.getInstance().getCurrentAdress(),goodsTransInfo.getActId());
			}
			reqdto.setAreaCode(CoreApi.getInstance().getCityCode());
		}
		return reqdto;
	}
	
	/***
	 * 几人预约
	 */
	public String getAppointHumanNum(){
		// The presell count as text, "0" when no record is loaded.
		int num = 0;
		if(goodsDetailInfo != null){
			num = goodsDetailInfo.getPreselledNum();
		}
		return "" + num;
	}
	
	
	/***
	 * 修改预约状态
	 */
	public void changedAppointStateNext(){
		// Moves state 1 to 2, 2 to 3 and 3 to 4, leaving 0 and 4 as they are; getAppointInfo maps
		// these values to their stage labels.
		if(goodsDetailInfo != null){
			int goodsstate = goodsDetailInfo.getPromotionState();
			if(1 == goodsstate || 2 == goodsstate|| 3 == goodsstate){
				goodsDetailInfo.setPromotionState(goodsstate + 1);
			}
			
		}
	}
	
	/**
	 * Same step as changedAppointStateNext, but state 1 is left alone, so only 2 to 3 and 3 to 4
	 * happen.
	 */
	public void changedSecondKillStateNext(){
		if(goodsDetailInfo != null){
			int goodsstate = goodsDetailInfo.getPromotionState();
			if(2 == goodsstate || 3 == goodsstate){
				goodsDetailInfo.setPromotionState(goodsstate + 1);
			}
			
		}
	}
	
	
	/***
	 * 活动状态显示区分
	 * @return
	 */
	
	public String getAppointInfo(){
		// Values outside 0 to 4 give an empty string.
		String appointState = "";
		if(goodsDetailInfo != null){
			int goodsstate = goodsDetailInfo.getPromotionState();
			switch (goodsstate) {
			case 0:
				appointState = "活动暂未开始";
				break;
			case 1:
				appointState = "距预约结束";
				break;
			case 2:
				appointState = "距抢购开始";
				break;
			case 3:
				appointState = "距离结束还剩";
				break;
			case 4:
				appointState = "活动已结束";
				break;


			default:
				break;
			}
		}
		return appointState;
	}
	
	
	/***
	 * 是否为当前有效期
	 * @return
	 */
	public boolean isCurrentDateValidityByAppoint(){
		// States 1, 2 and 3 count as running, the same set that changedAppointStateNext advances.
		boolean isCurrent = false;
		if(goodsDetailInfo != null){
			int goodsstate = goodsDetailInfo.getPromotionState();
			if(1 == goodsstate || 2 == goodsstate || 3 == goodsstate){
				isCurrent = true;
			}
		}
		return isCurrent;
	}
	

	
	/***
	 * 根据预约的当前状态，倒计时
	 * @return
	 */
	public String getEndTimeByAppoint2(boolean isfirst){
		// dateDiff keeps only whole days, so a remaining time under one day gives an empty string.
		// Example: 2.5 days in milliseconds gives "2".
		String endTime = null;
		endTime = dateDiff(getEndTimeByAppoint(isfirst));
		if(TextUtils.isEmpty(endTime)){
			endTime = "";
		}
		return endTime;
	}
	
	
	
	/***
	 * 根据预约的当前状态，倒计时
	 * @return
	 */
	public long getEndTimeByAppoint(boolean isfirst){
		// With isfirst, gives the milliseconds from server time to the end of the current stage:
		// presell end, promotion start or promotion end for states 1, 2 and 3. Without it, gives
		// the full length of that stage. Any exception, such as from a missing date, is swallowed
		// and gives 0.
		long endtime = 0;
		try {
			if(goodsDetailInfo != null){
			int goodsstate = goodsDetailInfo.getPromotionState();
				if (isfirst) {
					switch (goodsstate) {
					case 0:
						// 活动暂未开始
						endtime = 0;
						break;
					case 1:
						// 距预约结束
						endtime = goodsDetailInfo.getPresellEndTime().getTime()
								- CoreApi.getInstance().getServerTime();
						break;
					case 2:
						// 距离抢购开始
						endtime = goodsDetailInfo.getPromotionStartTime().getTime()
								- CoreApi.getInstance().getServerTime();
						break;
	
					case 3:
						// 距离结束
						endtime = goodsDetailInfo.getPromotionEndTime().getTime()
								- CoreApi.getInstance().getServerTime();
						break;
					case 4:
						// 活动已结束
						endtime = 0;
						break;
					default:
						break;
					}
				} else {
					
					switch (goodsstate) {
					case 0:
						// 活动暂未开始
						endtime = 0;
						break;
					case 1:
						endtime = 0;
						break;
					case 2:
						// 预约结束到抢购开始
						endtime = goodsDetailInfo.getPromotionStartTime().getTime()
								- goodsDetailInfo.getPresellEndTime().getTime();
						break;
	
					case 3:
						// 抢购开始到结束
						endtime = goodsDetailInfo.getPromotionEndTime().getTime()
								- goodsDetailInfo.getPromotionStartTime().getTime();
						break;
					case 4:
						// 活动已结束
						endtime = 0;
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		return endtime;
	}
	
	/**
	 * 计算时间差（天）
	 * @param endTime
	 * @return 返回时间差
	 */
	public String dateDiff(long endTime) {
		// Gives the number of whole days when it is at least one, else an empty string. Example:
		// 90,000,000 ms is 1 day and 1 hour, giving "1".
		String strTime;
		long nd = 1000 * 24 * 60 * 60;
		long nh = 1000 * 60 * 60;
		long nm = 1000 * 60;
		long ns = 1000;
		long diff = endTime;
		// 计算差多少天
		long day = diff / nd;
		// 计算差多少小时
		long hour = diff % nd / nh;
		// 计算差多少分钟
		long min = diff % nd % nh / nm;
		// 计算差多少秒
		long sec = diff % nd % nh % nm / ns;
		
		if (day >= 1) {
			strTime = day + "";
		} else {
			strTime = "";
		}

		return strTime;
	}
	/**
	 * 计算时间差
	 * @param endTime
	 * @return 返回时间差
	 */
	public String dateDiff2(long endTime) {
		// Measures from the device clock rather than the server time. At least a day gives days
		// and hours, and at least an hour adds minutes. Example: 3 h 20 min 5 s gives "0天3时20分".
		String strTime;
		long nd = 1000 * 24 * 60 * 60;
		long nh = 1000 * 60 * 60;
		long nm = 1000 * 60;
		long ns = 1000;
		SimpleDateFormat  sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
		Date curDate = new Date(System.currentTimeMillis());
		String curDateText = sd.format(curDate);
		try {
			long curTime = sd.parse(curDateText).getTime();
			long diff = endTime - curTime;
			// 计算差多少天
			long day = diff / nd;
			// 计算差多少小时
			long hour = diff % nd / nh;
			// 计算差多少分钟
			long min = diff % nd % nh / nm;
			// 计算差多少秒
			long sec = diff % nd % nh % nm / ns;

			if (day >= 1) {
				strTime = day + "天" + hour + "时";
			} else if (hour >= 1) {
				strTime = day + "天" + hour + "时" + min + "分";
			} else if (sec >= 1) {
				strTime = day + "天" + hour + "时" + min + "分" + sec + "秒";
			} else {
				strTime = sec + "";
			}
		} catch (ParseException e) {
			strTime = null;
			e.printStackTrace();
		}
		return strTime;
	}
	
	/***
	 * 距秒杀还有
	 * @return
	 */
	public long getDistanceTimeBySecondKill(){
		// Milliseconds from server time to promotion start, floored at 0 once the start has
		// passed.
		long distanceTime = 0;
		if(goodsDetailInfo != null && goodsDetailInfo.getPromotionStartTime() != null){
			distanceTime = goodsDetailInfo.getPromotionStartTime().getTime() - CoreApi.getInstance().getServerTime();
			if(distanceTime < 0){
				distanceTime = 0;
			}
		}
		return distanceTime;
	}
	
	
	/***
	 * 距秒杀结束还有
	 * @return
	 */
	public long getFinishDistanceTime(boolean isfirst){
		// isfirst gives the time left from server time to promotion end, which may be negative;
		// otherwise gives the whole promotion length, which also needs a start time.
		long distanceTime = 0;
		if(goodsDetailInfo != null && goodsDetailInfo.getPromotionEndTime() != null){
			if(isfirst){
				distanceTime = goodsDetailInfo.getPromotionEndTime().getTime() - CoreApi.getInstance().getServerTime();
			}else{
				distanceTime = goodsDetailInfo.getPromotionEndTime().getTime() 
						- goodsDetailInfo.getPromotionStartTime().getTime();
			}
		}
		return distanceTime;
	}
	/***
	 * 是否设置提醒
	 * @return
	 */
	public boolean isHasSettingNotify() {
		boolean issetNofity = false;
		if (goodsDetailInfo != null) {
			issetNofity = goodsDetailInfo.isSettingNotify();
		}
		return issetNofity;
	}
	
	/**
	 * A missing start or end time is stored as 0.
	 */
	public SettingNotifyDTO getSettingNofiyDTO(){
		SettingNotifyDTO dto = null;
		if(goodsDetailInfo != null){
			dto = new SettingNotifyDTO();
			dto.setAppId(goodsDetailInfo.getAppId());
			dto.setComdtyId(goodsDetailInfo.getId());
			dto.setComdtyName(goodsDetailInfo.getName() );
			dto.setFlashSaleId(goodsDetailInfo.getOutPromotionId());
			dto.setFlashSaleStarttime(goodsDetailInfo.getPromotionStartTime() == null ? 0: goodsDetailInfo.getPromotionStartTime().getTime());
			dto.setFlashSaleEndtime(goodsDetailInfo.getPromotionEndTime() == null ? 0 :goodsDetailInfo.getPromotionEndTime().getTime());
		}
		return dto;
	}
	
	/**
	 * The record's outer promotion id serves as the activity id in both appointment requests.
	 */
	public String getActId(){
		String actId = null;
		if(goodsDetailInfo != null){
			actId = goodsDetailInfo.getOutPromotionId();
		}
		return actId;
	}
	
	/***
	 * 获取预约公告
	 * @return
	 */
	public GoodsNotice getGoodsNotice(){
		GoodsNotice notice = null;
		if(goodsDetailInfo != null){
			notice = goodsDetailInfo.getNotice();
		}
		return notice;
	}
	/**
	 * 设置提醒是否
	 * 
	 * @param ishasSettring
	 */
	public void setSettingNotify(boolean ishasSettring) {
		if(goodsDetailInfo != null){
			goodsDetailInfo.setSettingNotify(ishasSettring);
		}
	}
	

	/**
	 * With a selected row, stock id, price, old price, image and stock come from that row, and its
	 * thumbnail replaces the record image. Otherwise the record's stock id and price are used, the
	 * VIP price when isVIP holds, with getCheckStock as the stock. The promotion id is passed only
	 * for promotion type 5.
	 */
	public WebGoodsInfo getCreatOrderDTO() {
		WebGoodsInfo webinfo = null;
		if(goodsDetailInfo != null){
			webinfo = new WebGoodsInfo();
			webinfo.setColor(getCurrentColor());
			webinfo.setCommodityId(goodsDetailInfo.getId());
			webinfo.setIntensity(goodsDetailInfo.getIntensity());
			webinfo.setName(goodsDetailInfo.getName());
			webinfo.setNumber(getCurrentGoodsNum());
			webinfo.setPic(goodsDetailInfo.getPic());
			webinfo.setSize(getCurrentSize());
			if(isSpecEnable() && currentSpec != -1){
				webinfo.setSpecifications(currentSpec);
			}
			if(goodsDetailInfo.getPromotionTypeNew() == 5){
				webinfo.setOutPromotionId(goodsDetailInfo.getOutPromotionId());
			}
			//营销价
			if(getCurrentSelectedAttrValue() != null){
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				webinfo.setCommodityStockId(currentStock.getId());
				webinfo.setOldPrice(currentStock.getPrice());
				webinfo.setPrice(currentStock.getRealPrice());
				webinfo.setPic(currentStock.getThumImg());
				webinfo.setStock(currentStock.getStock());
			}else{
				webinfo.setCommodityStockId(goodsDetailInfo.getCommodityStockId());
				webinfo.setOldPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
				if(isVIP()){
					webinfo.setPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getRealVIPPrice()));
				}else{
					webinfo.setPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getRealPrice()));
				}
				
				webinfo.setStock(getCheckStock());
			}
		}
		return webinfo;
	}
	
	
	private boolean isCurrentComments;
	
	public boolean isCurrentComments() {
		return isCurrentComments;
	}
	
	public void setCurrentComments(boolean isCurrentComments) {
		this.isCurrentComments = isCurrentComments;
	}
	
	/***
	 * 获取对比结果
	 * @return
	 */
	private CompareRestultInfo compareResInfo;
	/**
	 * Returns the pending result once and clears it, so a second call gives null until a new
	 * result is stored.
	 */
	public CompareRestultInfo getCompareResultInfo(){
		CompareRestultInfo temp = compareResInfo;
		if(compareResInfo != null){
			compareResInfo = null;
		}
		return temp;
	}
	private CompareRestultInfo compareResInfoNew;
	/**
	 * One-shot like getCompareResultInfo: set by setCompareResultInfoNew, cleared on the first
	 * read.
	 */
	public CompareRestultInfo getCompareResultInfoNew(){
		CompareRestultInfo temp = compareResInfoNew;
		if(compareResInfoNew != null){
			compareResInfoNew = null;
		}
		return temp;
	}
	
	/***
	 * 根据商品校验结果生成对比结果
	 * @param checkDTO
	 */
	public void setCompareResultInfoNew(CheckPromotionResDTO checkDTO){
		// Stores the server stock in maxbuy first, then ignores results for another commodity or
		// another size/colour string. State 0 runs the amount, limit and appointment checks, where
		// later checks overwrite the message of earlier ones. Afterwards discount, price, limits
		// and intensity are written back, and a price change alone makes canBuy false with a
		// dialog.
		maxbuy = checkDTO.getStock();
		if(checkDTO != null && goodsDetailInfo != null){
			if(!goodsDetailInfo.getId().equals(checkDTO.getId()) || !getGoodsSizeAndColor().equals(checkDTO.getColorAndSize())){
				return;
			}
			compareResInfoNew = new CompareRestultInfo();
			boolean isOk = true;
			boolean isPriceChanged = false;
			String checkMsg = null;
			// A non-zero state is copied to the record; states 1, 3 and 4 refuse with their own
			// message, and other non-zero states leave isOk true.
			if(checkDTO.getState() != 0){
				goodsDetailInfo.setState(checkDTO.getState());
				if (checkDTO.getState() == 1) {// 商品已下架
					isOk = false;
					checkMsg = "抱歉，该商品已下架~";
				} else if (checkDTO.getState() == 3) {// 商品已删除
					isOk = false;
					checkMsg = "抱歉，该商品已删除~";
				} else if (checkDTO.getState() == 4 ) {// 商品已失效
					isOk = false;
					checkMsg = "抱歉，该商品已失效~";
				}
			}else{
				int tempSpec = -1;
				if(isSpecEnable() && currentSpec != -1){
					tempSpec = currentSpec;
				}
				if (tempSpec == -1) {
					tempSpec = 1;
				}
				// Wanted units are quantity times the chosen spec, with the spec counting as 1
				// when unset. Example: quantity 2 with spec 6 wants 12, so server stock 10 gives
				// the out-of-range message.
				int commodityNum = getCurrentGoodsNum() * tempSpec;
				if (checkDTO.getStock() <= 0) {// 库存不足
					isOk = false;
					if (checkDTO.getLimitBuyEach()<= 0) { //限购
						checkMsg = "抱歉，该商品已售完~";
					} else{
						checkMsg = "购买数量超出范围~";
					}
				} else if(commodityNum >  checkDTO.getStock()){
					isOk = false;
					checkMsg = "购买数量超出范围~";
				}
				// The per-person limit is checked first, and the total limit only when no
				// per-person excess was found.
				if (checkDTO.getLimitBuyEach() > 0 && commodityNum > checkDTO.getLimitBuyEach()) {
					isOk = false;
					checkMsg = "购买数量超出范围~";
				}else if(checkDTO.getLimitBuyTotal() > 0){
					// Remaining total is limit minus surplus; 0 or less means sold out, and a
					// wanted amount above it is out of range. Example: limit 10 and surplus 10
					// leave 0.
					double sub = NumberUtils.sub(checkDTO.getLimitBuyTotal(), checkDTO.getSurplusLimitBuyTotal());
					if(sub <= 0){
						isOk = false;
						checkMsg = "已经抢光啦~";
						
					}else if(commodityNum > sub){
						isOk = false;
						checkMsg = "购买数量超出范围~";
					}
				}
				//需要预约码时，未预约的用户不能购买
				if(checkDTO.isIsNeedPresell()){
					if (!checkDTO.isIsPreselled()) {// 未预约
						isOk = false;
						checkMsg = "您没有获得预约码，不能购买";
					}
				}
				
				String currentNewPrice = checkDTO.getPrice();
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				// With a selected row, only its stock and base price are updated, and the server
				// price is compared with its real price. Without one, the record stock is updated
				// unless the server reports no stock while a per-person limit applies.
				if(currentStock != null){
					currentStock.setStock(checkDTO.getStock());
					if(currentStock.getRealPrice() != NumberUtils.strToDoulbe(currentNewPrice)){
						isPriceChanged = true;
						currentStock.setPrice(NumberUtils.strToDoulbe(currentNewPrice));
					}
				}else{
					if(checkDTO.getStock() > 0 || (checkDTO.getStock() <= 0 && checkDTO.getLimitBuyEach() <= 0)){
						goodsDetailInfo.setStock(checkDTO.getStock());
					}
					if(isVIP()){
						if(NumberUtils.strToDoulbe(goodsDetailInfo.getRealVIPPrice()) != NumberUtils.strToDoulbe(currentNewPrice)){
							isPriceChanged = true;
						}
					}else{
						if(NumberUtils.strToDoulbe(goodsDetailInfo.getRealPrice()) != NumberUtils.strToDoulbe(currentNewPrice)){
							isPriceChanged = true;
						}
					}
				}
				
			}
			
			goodsDetailInfo.setDiscountPrice(checkDTO.getDiscountPrice());//折扣
			goodsDetailInfo.setPrice(checkDTO.getOPrice());
			
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			// Rows outside the activity (type -1) keep the record's limits, so the server's
			// activity limits are not applied to them.
			if (currentStock != null
					&& currentStock.getPromotionTypeNew() == -1) {
				// 没有活动的规格不更新限购
			} else {
				goodsDetailInfo.setLimitBuyEach(checkDTO.getLimitBuyEach());// 单品限购数量
				goodsDetailInfo.setLimitBuyTotal(checkDTO.getLimitBuyTotal());// 总的限购数量
				goodsDetailInfo.setSurplusLimitBuyTotal(checkDTO.getSurplusLimitBuyTotal());// 总的剩余限购数量
			}

			int comPromotionStatus = checkDTO.getComPromotionStatus();
			// Under a VIP promotion the intensity goes into the VIP promotion, since isVIP pricing
			// reads it from there.
			if(isVIP()){
				goodsDetailInfo.getVipPromotion().setIntensity(checkDTO.getIntensity());
			}else{
				goodsDetailInfo.setIntensity(checkDTO.getIntensity());
			}
			if(isOk){
				if(isPriceChanged){
					compareResInfoNew.setCanBuy(false);
					compareResInfoNew.setErrMsg("商品价钱发生变化，请确认后下单~");
					compareResInfoNew.setShowDialog(true);
				}else{
					compareResInfoNew.setCanBuy(true);
					compareResInfoNew.setShowDialog(false);
				}
			}else{
				compareResInfoNew.setCanBuy(false);
				compareResInfoNew.setErrMsg(checkMsg);
			}
		}
		// When buying is refused, the record stock is set to 0 if no stock row has any stock left.
		if(!compareResInfoNew.isCanBuy()){
			if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
				boolean isStock = false;
				for (CommodityStocks commodityStocksItem : goodsDetailInfo.getCommodityStocks()) {
					if(commodityStocksItem.getStock() != 0){
						isStock = true;
					} 
				}
				if(!isStock){
					goodsDetailInfo.setStock(0);
				}
			}
		}
	}
	
	public String getProductInfo(){
			return null;
	}
	
	
	/**
	 * A per-person or a total limit above 0 counts as limited; false without a record.
	 */
	public boolean goodsIsLimit(){
		boolean goodsIsLimit = false;
		if(goodsDetailInfo != null){
			if(goodsDetailInfo.getLimitBuyEach() > 0 || goodsDetailInfo.getLimitBuyTotal() > 0){
				//有限购
				goodsIsLimit = true;
			}else{
				//没有限购
				goodsIsLimit = false;
			}
		}
		return goodsIsLimit;
	}
	
	/**
	 * Resets the record, the lookup maps, the selection and the spec before a fresh load. Current
	 * size and colour become null rather than empty strings, while initSize, initColor, maxbuy and
	 * the market price range keep their values.
	 */
	public void clearData() {
		goodsDetailInfo = null;
		conditionMap.clear();
		queryIdByMyComAttibutes.clear();
		colorAndSizeStockMap.clear();
		compareResInfo = null;
		currentSize = null;
		currentColor = null;
		currentSpec = -1;
	}
	
	/**
	 * Clears only the three maps, keeping the record and the current choices.
	 */
	public void clearCartData() {
		conditionMap.clear();
		queryIdByMyComAttibutes.clear();
		colorAndSizeStockMap.clear();
	}
	
	/***
	 * 商品是否有自提
	 * @return
	 */
	public boolean isGoodSelfTake(){
		// Only the value 1 enables self pickup.
		boolean isHasSelfTake = false;
		if(goodsDetailInfo != null){
			if(goodsDetailInfo.getIsEnableSelfTake() == 1){
				isHasSelfTake = true;
			}else{
				isHasSelfTake = false;
			}
		}else{
			isHasSelfTake = false;
		}
		return isHasSelfTake;
	}
	
	/**
	 * 是否为分享商品
	 * @return      false
	 */
	public boolean isShare(){
		boolean isShare = false;
		if(goodsDetailInfo != null){
			isShare = goodsDetailInfo.isIsShare();
		}
		return isShare;
	}
	
	/**
	 * 分享率
	 * @return
	 */
	public Double getSharePercent(){
		Double sharePercent = null;
		if(goodsDetailInfo != null){
			sharePercent = goodsDetailInfo.getSharePercent();
		}
		return sharePercent;
	}
	
	/**
	 * 佣金
	 * @return    "0"
	 */
	public String getCommission(){
		// Parses the real price text with Double.parseDouble, which throws on null or non-numeric
		// text, then multiplies by the share percent. Example: "100" with 0.05 gives 5 before
		// formatting.
		String commission = "0";
		if(goodsDetailInfo != null && goodsDetailInfo.getSharePercent() != null){
			double count = Double.parseDouble(goodsDetailInfo.getRealPrice()) * goodsDetailInfo.getSharePercent(); 
			commission = NumberUtils.getShowPrice(count);
		}
		 
		return commission;
	}
	
	/**
	 * 是否是分销商品
	 * @return  false
	 */
	public boolean isDistribution(){
		boolean isDistribution = false;
		if(goodsDetailInfo != null){
			isDistribution = goodsDetailInfo.isIsDistribute();
		}
		return isDistribution;
	}
	
	
	/***
	 *商品列表的来源
	 * @return
	 */
	public String getGoodsComeFrom(){
		String comeFrom = null;
		if(goodsTransInfo != null){
			comeFrom = goodsTransInfo.getComefrom();
		}
		return comeFrom;
	}
	
	/**
	 * 获取视频url
	 * @return
	 */
	public String getGoodsVideoUrl(){
		String videoUrl = null;
		if(goodsDetailInfo != null){
			videoUrl = goodsDetailInfo.getVideoUrl();
		}
		return videoUrl;
	}
	
	/**
	 * 获取视频缩略图url
	 * @return
	 */
	public String getGoodsPicUrl(){
		String pciUrl = null;
		if(goodsDetailInfo != null){
			pciUrl = goodsDetailInfo.getVideoPicUrl();
		}
		return pciUrl;
	}


	public String getPrice() {
		String price = null;
		if(goodsDetailInfo != null){
			price = goodsDetailInfo.getPrice();
		}
		
		return price;
	}

	public VipPromotion getVipPromotion() {
		VipPromotion vipDTO =null;
		if(goodsDetailInfo !=null){
			vipDTO= goodsDetailInfo.getVipPromotion();
		}
		return vipDTO;
	}
	
	public DiyGroupPromotion getGroupPromotion() {
		DiyGroupPromotion groupdto =null;
		if(goodsDetailInfo !=null){
			groupdto= goodsDetailInfo.getDiyGroupPromotion();
		}
		return groupdto;
	}

	
	/**
	 * Returns a display string and changes nothing on the record. With an intensity other than 0
	 * or 10, it discounts the selected row's real price, or the record price when there are no
	 * rows. Otherwise it returns the record price passed through getRealPriceForSale. Also
	 * overwrites the shared intensity and memberNum fields.
	 */
	public String setMemberPrice(){
		String price="";
		String vipPrice="";
		if(getVipPromotion() == null){
			intensity = "10";
		}else{
			intensity = getVipPromotion().getIntensity();
		}
		memberNum = NumberUtils.strToDoulbe(intensity);
		vipPrice = getPrice();
		double vipNewPrice = NumberUtils.getRealPriceForSale(vipPrice, intensity);
		if(memberNum != 0 && memberNum != 10){
			String newPrice= null;
			if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				if(currentStock != null){
					newPrice = "" + currentStock.getRealPrice() ;
				}
			}else{
				newPrice = goodsDetailInfo.getPrice() ;
			}
			
			double vipNewPrice1 = NumberUtils.getRealPriceForSale(newPrice, intensity);
			price =NumberUtils.getMoneySymbol()+ vipNewPrice1;
		}else{
			price =NumberUtils.getMoneySymbol()+ vipNewPrice;
		}

		
		return price;
	}
	
	
	
	/**
	 * A snapshot of the current choice for the local cart: the selected row's id, price and stock,
	 * or else the fixed all-zero stock id with the record price and getStock(). Size and colour
	 * use getGoodsSizeAndColor1, so an empty choice stays null. The full spec list and the
	 * matching spec are added only when a spec is chosen.
	 */
	public ShoppingCartLocalDataDTO getShoppingCartLocalDataDTO() {
		ShoppingCartLocalDataDTO localDataDTO = new ShoppingCartLocalDataDTO();
		CommodityStocks stocks = getCurrentSelectedAttrValue();
		if(stocks != null){
			localDataDTO.setCommodityStockId(stocks.getId());
			localDataDTO.setPrice("" + stocks.getRealPrice());
			localDataDTO.setStock(stocks.getStock());
		}else{
			localDataDTO.setCommodityStockId("00000000-0000-0000-0000-000000000000");
			localDataDTO.setPrice(goodsDetailInfo.getRealPrice());
			localDataDTO.setStock(getStock());
		}
		
		localDataDTO.setAppId(getGoodsAppId());
		localDataDTO.setCommodityId(getCommodityId());
		localDataDTO.setCommodityNumber(currentGoodsNum);
		//商品名字
		localDataDTO.setCommodityName(getTitle());
		localDataDTO.setSizeAndColorId(getGoodsSizeAndColor1());
		localDataDTO.setPic(getSharePic());
		//商品的关联appname
		localDataDTO.setAppName(goodsDetailInfo.getAppName());
		localDataDTO.setPresent(goodsDetailInfo.getPresent());
		if(currentSpec != -1 && !DataUtils.isListEmpty(goodsDetailInfo.getSpecifications())){
			for(SpecificationsDTO spdto : goodsDetailInfo.getSpecifications()){
				if(spdto.getAttribute() == currentSpec){
					localDataDTO.setSpecifications(spdto);
					break;
				}
			}
			localDataDTO.setSpecificationslist(goodsDetailInfo.getSpecifications());
			return localDataDTO;
		}
		return localDataDTO;
	}

	/**
	 * 购物车商品数量
	 */
	private int shoppingCartNum;

	public int getShoppingCartNum() {
		return shoppingCartNum;
	}

	public void setShoppingCartNum(int shoppingCartNum) {
		this.shoppingCartNum = shoppingCartNum;
	}

	/**
	 * 因加购带来的变化数量
	 */
	private int addShoppingCartNum;
	
	public int getAddShoppingCartNum() {
		return addShoppingCartNum;
	}

	/**
	 * Adds to the pending count instead of replacing it; getCurrentCartNum folds the count into
	 * shoppingCartNum and resets it.
	 */
	public void setAddShoppingCartNum(int addShoppingCartNum) {
		this.addShoppingCartNum +=  addShoppingCartNum ;
	}

	private GoodsScoreInfo scoreInfo;
	
	public GoodsScoreInfo getScoreInfo() {
		return scoreInfo;
	}

	public void setScoreInfo(GoodsScoreInfo scoreInfo) {
		this.scoreInfo = scoreInfo;
	}
	
	
	public int getCommentsCount() {
		int count = 0;
		if (scoreInfo != null) {
			count = scoreInfo.getTotalCount();
		}
		return count;
	}
	
	/**
	 * Divides the good count by the total to 3 places before NumberUtils formats it as a percent.
	 * Gives "0%" when either count is 0 or no score data exists. Example: 45 of 50 gives 0.9
	 * before formatting.
	 */
	public String getCommentsRate() {
		String rate = "0%";
		if (scoreInfo != null) {
			GoodsEvaluationDTO evaluate = scoreInfo.getEvaluate();
			if (evaluate != null && evaluate.getGoodCount() > 0) {
				int totalCount = scoreInfo.getTotalCount();
				if (totalCount > 0) {
					rate = NumberUtils.getPercentNumFirst(NumberUtils.div(evaluate.getGoodCount(), totalCount, 3));
				}
			}
		}
		
		return rate;
	}
	
	
	/**
	 * The records list must be non-null once score info exists; an empty list gives an empty
	 * string, and no score info gives null, as in getCommentContent.
	 */
	public String getCommentName() {
		String name = null;
		if (scoreInfo != null) {
			List<GoodsScoreDTO> goodsScoreDTO = scoreInfo.getRecords();
			name = goodsScoreDTO.size() > 0 ? goodsScoreDTO.get(0).getUserName() : "";
		}
		return name;
	}
	
	
	public List<GoodsScoreDTO> getGoodsScoreRecords() {
		List<GoodsScoreDTO> goodsScoreDTO = null;
		if (scoreInfo != null) {
			goodsScoreDTO = scoreInfo.getRecords();
		}
		return goodsScoreDTO;
	}
	public String getCommentContent() {
		String content = null;
		if (scoreInfo != null) {
			List<GoodsScoreDTO> goodsScoreDTO = scoreInfo.getRecords();
			content = goodsScoreDTO.size() > 0 ? goodsScoreDTO.get(0).getContent() : "";
		}
		return content;
	}
	
	/**
	 * 获取当前数量
	 * 
	 * @return
	 */
	public String getCurrentCartNum() {
		// Merges the pending count into the stored one, so a second call does not add it twice.
		// Shows "99+" above 99 and gives null when the total is 0 or less. Example: 98 stored plus
		// 3 pending gives "99+" and stores 101.
		String num = null;
		int allNum = getShoppingCartNum() + getAddShoppingCartNum();
		if (allNum > 0) {
			addShoppingCartNum = 0;
			setShoppingCartNum(allNum);
			num = (allNum > 99 ? "99+" : String.valueOf(allNum));
		}
		return num;

	}
	
	/**
	 * 获取当前商品的AppName
	 * @return
	 */
	public String getAppName(){
		String appName = null;
		if(goodsDetailInfo != null){
			appName = goodsDetailInfo.getAppName(); 
		}
		return appName;
	}
	
	/**
	 * Same as isVIP without requiring the user to be a VIP.
	 */
	public boolean isAction() {
		boolean isAction = false;
		if (getVipPromotion() != null && getVipPromotion().getIsVipActive()
				&& getGoodsDetailInfo().getPromotionTypeNew() == 9999) {
			isAction = true;
		}
		return isAction;
	}
	/**
	 * True when a total limit exists and limit minus surplus is 0 or less, the same case that
	 * getStock turns into 0.
	 */
	public boolean isSurplusLimitBuy(){
		boolean  isSurplusBuy = false;
		if (goodsDetailInfo != null && goodsDetailInfo.getStock() != 0) {
			int limitBuyTotal = goodsDetailInfo.getLimitBuyTotal();
			int surplusLimitBuyTotal = goodsDetailInfo.getSurplusLimitBuyTotal();
			if (limitBuyTotal > 0) {
				int stockNum = limitBuyTotal - surplusLimitBuyTotal;
				if(stockNum <= 0){
					 isSurplusBuy = true;
				}
			}
		}
		return isSurplusBuy;
	}
	
	/***
	 * 单品限购个数
	 * @return
	 */
	public int getLimitBuyEach(){
		// Reads the record without a null check, so a record must be loaded.
		int eachnum = goodsDetailInfo.getLimitBuyEach();
		return eachnum;
	}
	
	public String getAppIcon(){
		String icon = "";
		if (goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getAppIcon())) {
			icon = goodsDetailInfo.getAppIcon();
		}
		return icon;
	}
	
	/**
	 * Builds the newer check request with the fixed all-zero group id and promotion type -1, and
	 * finds the spec id by matching the chosen spec attribute. An empty promotion id becomes the
	 * fixed all-zero id string. The colour/size string is the one setCompareResultInfoNew later
	 * compares against.
	 */
	public CheckCommodityReqDTONew getCheckGoodsInfoReqNewDTO(){
		CheckCommodityReqDTONew checkCommodityReq = new CheckCommodityReqDTONew();
		CheckCommodityChildParam checkCommodityParam = new CheckCommodityChildParam();
		checkCommodityParam.setDiyGroupId("00000000-0000-0000-0000-000000000000");
		checkCommodityParam.setPromotionType(-1);
		checkCommodityParam.setUserID(ILoginService.getIntance().getLoginUserId());
		List<CommodityIdAndStockIdNew> commodityIdsList = new ArrayList<CommodityIdAndStockIdNew>();
		CommodityIdAndStockIdNew stockId = new CommodityIdAndStockIdNew();
		if(isSpecEnable() && currentSpec != -1){
			stockId.setSpecifications(currentSpec);
			for(SpecificationsDTO dto : getSpecInfo()){
				if(dto.getAttribute() == currentSpec){
					stockId.setSpecificationsId(dto.getId());
					break;
				}
			}
		}
		stockId.setCommodityId(goodsDetailInfo.getId());
		if(getCurrentSelectedAttrValue() != null){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			stockId.setCommodityStockId(currentStock.getId());
		}
		stockId.setColorAndSize(getGoodsSizeAndColor());
		String outPromotionId = goodsDetailInfo.getOutPromotionId();
		if(TextUtils.isEmpty(outPromotionId)){
			outPromotionId = "00000000-0000-0000-0000-000000000000";
		}
		stockId.setOutPrommotionId(outPromotionId);
		
		commodityIdsList.add(stockId);
		checkCommodityParam.setCommodityIdAndStockIds(commodityIdsList);
		checkCommodityReq.setCcp(checkCommodityParam);
		return checkCommodityReq;
	}
	
	
	/**
	 * 获取在线购的状态和地址
	 */
	public int getOnlineButtonVisble(){
		// Gives View.VISIBLE only for a non-empty address that starts with http, else View.GONE.
		int onLineStatue = 0;
		if(goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getEquipmentUrl())
				&& goodsDetailInfo.getEquipmentUrl().startsWith("http")){
			onLineStatue = View.VISIBLE;
		}else{
			onLineStatue = View.GONE;
		}
		return onLineStatue;
	}

	public String getOnliveUrl() {
		String url = null;
		if(goodsDetailInfo != null){
				url = goodsDetailInfo.getEquipmentUrl();
		}
		return url;
	}
	
	/**
	 * 获取云景状态和地址
	 * @return
	 */
	public int getYUnjingButtonVisble(){
		// Same visibility rule as getOnlineButtonVisble, applied to the cloud view address.
		int onLineStatue = 0;
		if(goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getCloudviewUrl())
				&& goodsDetailInfo.getCloudviewUrl().startsWith("http")){
			onLineStatue = View.VISIBLE;
		}else{
			onLineStatue = View.GONE;
		}
		return onLineStatue;
	}

	public String getYunjingUrl() {
		String url = null;
		if(goodsDetailInfo != null){
			url = goodsDetailInfo.getCloudviewUrl();
		}
		return url;
	}
	
	/**
	 * Skips zero row duties and shows either one value or a min~max range. Example: row duties 0,
	 * 5 and 8 give the symbol, then 5, "~" and 8, each formatted. With no non-zero row duty or no
	 * rows, it uses the record duty and gives null unless it is positive.
	 */
	public String getDutyPrice(){
		String dutyPrice = null;
		if(goodsDetailInfo != null){
			List<CommodityStocks> commodityStocks = goodsDetailInfo.getCommodityStocks();
			if(commodityStocks != null){
				double minPrice = 0;
				double maxPrice = 0;
				for(CommodityStocks stock : commodityStocks){
					double tempprice = stock.getDuty();
					if(tempprice==0){
						continue;
					}
					if(minPrice == 0){
						minPrice = tempprice;
						maxPrice = tempprice;
					}else if(tempprice < minPrice){
						minPrice = tempprice;
					}else if(tempprice > maxPrice){
						maxPrice = tempprice;
					}
				}
				if(minPrice == 0 && maxPrice == 0){
					double tempDumpTotal = goodsDetailInfo.getDuty();
					if(tempDumpTotal > 0){
						dutyPrice = NumberUtils.getMoneySymbol()+ NumberUtils.getShowPrice(tempDumpTotal);
					}else{
						//无关税
					}
				}else if(minPrice == maxPrice){
					dutyPrice = NumberUtils.getMoneySymbol()+ NumberUtils.getShowPrice(maxPrice);
				}else if(minPrice != maxPrice){
					dutyPrice = NumberUtils.getMoneySymbol()+ NumberUtils.getShowPrice(minPrice) + "~" + NumberUtils.getShowPrice(maxPrice);
				}
			}else{
				double tempDumpTotal = goodsDetailInfo.getDuty();
				if(tempDumpTotal > 0){
					dutyPrice = NumberUtils.getMoneySymbol()+ NumberUtils.getShowPrice(tempDumpTotal);
				}else{
					//无关税
				}
			}
		}
		return dutyPrice;
	}
	
	
	public List<String> getYiJieFaHuoInfo(){
		List<String> yijieFaHuoList = null;
		if(goodsDetailInfo != null){
			yijieFaHuoList = goodsDetailInfo.getLabels();
		}
		
		return yijieFaHuoList;
	}
	
	/**
	 * 是否有优惠券
	 * @return
	 */
	public boolean isHasYouHuiQuan(){
		boolean isHasHuiQuan = false;
		if(goodsDetailInfo != null && !DataUtils.isListEmpty(goodsDetailInfo.getCoupons())){
			isHasHuiQuan = true;
		}
		return isHasHuiQuan;
	}
	
	
	public List<String> getYouHuiQuan(){
		List<String> yijieFaHuoList = null;
		if(goodsDetailInfo != null){
			yijieFaHuoList = goodsDetailInfo.getCoupons();
		}
		
		return yijieFaHuoList;
	}

	
	
	/***
	 * 是否有易捷币展示
	 * @return
	 */
	public boolean isShowYiJieBiInfo(){
		boolean isShow = false;
		if(goodsDetailInfo != null && goodsDetailInfo.getYJBInfo() != null){
			isShow = goodsDetailInfo.getYJBInfo().isShowYJB();
		}
		return isShow;
	}
	
	/***
	 * 获取易捷币抵现金额
	 * @return
	 */
	public String getYijieBiInfo(){
		// Needs YJB info; the amount comes from getYiJieInsteadCashPrice with trailing zeros
		// removed.
		String yijieBi = "";
		if(goodsDetailInfo != null && goodsDetailInfo.getYJBInfo() != null){
			yijieBi = "可使用易捷币抵现"+ NumberUtils.getShowPriceRemoveZero( getYiJieInsteadCashPrice()) + "元" ;
		}
		return yijieBi;
	}
	
	/**
	 * 获取优惠券列表
	 * @return
	 */
	public List<CouponDTO> getYouHuiQuanList(){
		List<CouponDTO> youHuiQuanList = null;
		if(goodsDetailInfo != null){
			youHuiQuanList = goodsDetailInfo.getCouponList();
		}
		return youHuiQuanList;
	}

	//是否有优惠券，==》YHQList
	public boolean isHasYouHuiQuanList() {
		boolean isHasYHQList = false;
		if(goodsDetailInfo != null && !DataUtils.isListEmpty(goodsDetailInfo.getCouponList())){
			isHasYHQList = true;
		}
		return isHasYHQList;
	}
	
	
	/**
	 * Needs a positive give-money amount, not just the info object.
	 */
	public boolean isHasYouKa(){
		boolean isYouKa = false;
		if(goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null && goodsDetailInfo.getYouKaInfo().getGiveMoney() > 0){
			isYouKa = true;
		}
		return isYouKa;
	}
	
	/**
	 * Falls back to the fixed label text when the title is empty.
	 */
	public String getYouKaLabelInfo(){
		String labelInfo = "油卡兑换券";
		if(goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null){
			String title = goodsDetailInfo.getYouKaInfo().getTitle();
			if(!TextUtils.isEmpty(title)){
				labelInfo = title;
			}
		}
		return labelInfo;
	}
	
	public String getYouKaContentInfo(){
		String labelInfo = "";
		if(goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null ){
			String message = goodsDetailInfo.getYouKaInfo().getMessage();
			if(!TextUtils.isEmpty(message)){
				labelInfo = message;
			}
		}
		return labelInfo;
	}

	/**
	 * 优惠券领取成功
	 */
	public void setCouponGetSuccess(CouponDTO coupondto) {
		// Marks the first coupon whose id matches as drawn; the argument and each coupon id must
		// be non-null.
		if(goodsDetailInfo != null){
			List<CouponDTO> list = goodsDetailInfo.getCouponList();
			if(!DataUtils.isListEmpty(list)){
				for(CouponDTO dto : list){
					if(dto.getId().equals(coupondto.getId())){
						dto.setIsDraw(true);
						break;
					}
				}
			}
		}
		
	}


	public String getPresellFahuo() {
		String presellFahuo = "";
		if(goodsDetailInfo != null && goodsDetailInfo.getDeliveryTime() != null){
			presellFahuo = goodsDetailInfo.getDeliveryTime();
		}
		return presellFahuo ;
	}


	/**
	 * The result starts with a comma, or is empty without postage text.
	 */
	public String getBaoYouInfo() {
		String isBaoYou = "";
		if(goodsDetailInfo != null && goodsDetailInfo.getPostAge() != null){
			isBaoYou = "," + goodsDetailInfo.getPostAge();
		}
		return isBaoYou ;
	}
	
	/***
	 * 服务说明
	 * @return
	 */
	public List<ServiceSettingsDTO> getServiceSettingList(){
		List<ServiceSettingsDTO> dtos = null;
		if(goodsDetailInfo != null){
			dtos = goodsDetailInfo.getServiceSettings();
		}
		return dtos;
	}


	/**
	 * Decided by the record's meal activity text, not by the loaded suit list.
	 */
	public boolean isHasGoodsSuit() {
		boolean isHasGoodsSuit = false;
		if(!TextUtils.isEmpty(getGoodsSuitInfo())){
			isHasGoodsSuit = true;
		}
		return isHasGoodsSuit;
	}
	
	/***
	 * 套装信息
	 * @return
	 */
	public String getGoodsSuitInfo(){
		String goodsSuitInfo = null;
		if(goodsDetailInfo != null){
			goodsSuitInfo = goodsDetailInfo.getMealActivityInfo();
		}
		return goodsSuitInfo;
	}
	
	/***
	 * 提示语 1.易捷的活动不走此逻辑 2.有折扣价时
	 * @return
	 */
	public String getGoodsSuitTips(){
		// Needs a record. Promotion types other than 0 and 9999 give the no-combination tip.
		String goodsSuitTips = null;
		if(goodsDetailInfo.getPromotionTypeNew() == 0 || goodsDetailInfo.getPromotionTypeNew() == 9999){//无活动
		
			// Intensity "0", "10" or empty counts as none, and a null intensity falls to the
			// discounted branch. With no intensity, a discount price gives the same tip; otherwise
			// the coupon tip appears only when isHasYouHuiQuan, isHasYouKa or isShowYiJieBiInfo
			// holds, else null.
			if("0".equals(goodsDetailInfo.getIntensity()) || "10".equals(goodsDetailInfo.getIntensity()) || "".equals(goodsDetailInfo.getIntensity())){//无折扣率
				
				if(goodsDetailInfo.getDiscountPrice() != -1){
					goodsSuitTips = "此价格不与套装优惠同时享受";
				}else{
					if(isHasYouHuiQuan() || isHasYouKa() || isShowYiJieBiInfo()){
						//有其它优惠项目
						goodsSuitTips = "优惠券、易捷币、加油卡兑换券不与套装优惠同时享受";
					}else{
						//无优惠项目
						goodsSuitTips = null;
					}
				}
				
			}else{
				//有折扣率
				goodsSuitTips = "此价格不与套装优惠同时享受";
			}
		}else{
			//有活动
			goodsSuitTips = "此价格不与套装优惠同时享受";
		}
		return goodsSuitTips;
	}


	/***
	 * 是否有买赠商品
	 * @return
	 */
	public boolean isHasGoodsPresent(){
		boolean isHasGoodsPresent = false;
		if(goodsDetailInfo != null && goodsDetailInfo.getPresent() != null){
			isHasGoodsPresent = true;
		}
		return isHasGoodsPresent;
	}

	/***
	 * 获取买赠商品信息
	 * @return
	 */
	public String getGoodsPresentInfo(){
		// A limit above 1 puts the count and piece unit after the buy verb, so 3 gives "购买3件即送超值赠品
		// (赠完即止)".
		String buyPresentInfo = "";
		if(isHasGoodsPresent()){
			int limit = goodsDetailInfo.getPresent().getLimit();
			String extraInfo = "";
			if(limit > 1){
				extraInfo = limit + "件";
			}
			
			if(goodsDetailInfo.getPresent().isIsAll()){//是否全部商品赠送
				buyPresentInfo = "购买" + extraInfo + "即送超值赠品 (赠完即止)" ; 
			}else{
				buyPresentInfo = "购买指定型号" + extraInfo + "送超值赠品 (赠完即止)" ;  
			}
		}else{
			buyPresentInfo = "";
		}
		return buyPresentInfo;
	}
	
	/**
	 * -1 means no spec is chosen; the request builders add the spec only when it differs from -1
	 * and isSpecEnable holds.
	 */
	private int currentSpec = -1;

	public int getCurrentSpec() {
		return currentSpec;
	}

	public void setCurrentSpec(int currentSpec) {
		this.currentSpec = currentSpec;
	}
	
	
	public List<SpecificationsDTO> getSpecInfo(){
		List<SpecificationsDTO> specList = null;
		if(goodsDetailInfo == null){
			specList = null;
		}else{
			specList = goodsDetailInfo.getSpecifications();
		}
		return specList;
	}
	
	
	/**
	 * Specs count only when the record lists some and the promotion type is not 2.
	 */
	public boolean isSpecEnable(){
		boolean isLevelThree = false;
		if(!DataUtils.isListEmpty(getSpecInfo()) && 2 != getPromotionType()){
			isLevelThree = true;
		}
		return isLevelThree;
	}

	/***
	 * 是否显示规格选择
	 */
	public boolean isShowSelectedLayout() {
		// Promotion types 1, 2 and 5 hide the selector even when attributes exist.
		boolean isSingleAttr = false;
		if(isHasAttrs()){
			isSingleAttr = true;
			//秒杀
			if(getPromotionType() == 1){
				//秒杀无多规格
				isSingleAttr = false;
			}
			//预约
			if(getPromotionType() == 2){
				isSingleAttr = false;
			}
			if(getPromotionType() == 5){
				isSingleAttr = false;
			}
		}
		return isSingleAttr;
	}
	
	public boolean isShowSelectedPop(){
		return true;
	}
	
	
	/**
	 * Skips empty or null parts. Example: size M, colour red and quantity 2 give "M， red， 2件".
	 */
	public String getSeletedText(){
		String currentTitle = "";
		currentTitle = (currentSize != null && !"".equals(currentSize)) ? currentSize + "， " : "";
		currentTitle +=  (currentColor != null && !"".equals(currentColor)) ? currentColor + "， " : "";
		currentTitle += currentGoodsNum + "件";
		return currentTitle;
	}
	
	/**
	 * Shown only when YJB info asks for it, the promotion type is 0 or 9999, and the intensity is
	 * "0", "10" or empty; a null intensity counts as a real one here.
	 */
	public boolean isShowYiJiSepecialPriceLayout(){
		boolean isshow = false;
		int promotionType = goodsDetailInfo.getPromotionTypeNew();
		boolean isHasPromotion = false;
		if(promotionType == 0 || promotionType == 9999){
			isHasPromotion = true;
		}else{
			isHasPromotion = false;
		}
		
		String intensity = goodsDetailInfo.getIntensity();
		boolean isNullIntensity = false;
		if(!"0".equals(intensity) && !"10".equals(intensity) && !"".equals(intensity)){
			//有折扣率
			isNullIntensity = false;
		}else{
			isNullIntensity = true;
		}
		
		if(isShowYiJieBiInfo() && isHasPromotion && isNullIntensity){
			isshow = true;
		}else{
			isshow = false;
		}
		return isshow;
	}
	
	/**
	 * Uses the base price, not the real price: the selected row's price, or the parsed record
	 * price when no row matches or there are none.
	 */
	public double getYiJiePrice(){
		double newPrice = 0;
		if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			if(currentStock != null){
				newPrice = currentStock.getPrice() ;
			}else{
				newPrice = NumberUtils.strToDoulbe(goodsDetailInfo.getPrice());
			}
		}else{
			newPrice = NumberUtils.strToDoulbe(goodsDetailInfo.getPrice());
		}
		return newPrice;
	}
	
	/**
	 * Computes its own amount only when the first YJB entry has a non-zero percent and a row is
	 * selected; every other case returns the server's insteadCashAmount. Needs YJB info.
	 */
	public double getYiJieInsteadCashPrice(){
		if(!DataUtils.isListEmpty(goodsDetailInfo.getYJBInfo().getCommodityList())){
			YJBInfoDTO.YJPresentDTO dto = (YJBInfoDTO.YJPresentDTO) goodsDetailInfo.getYJBInfo().getCommodityList().get(0);
			if(!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())){
				if(dto.getPercent() != 0){
					CommodityStocks currentStock = getCurrentSelectedAttrValue();
					if(currentStock != null){
						double newPrice = currentStock.getPrice() ;
						//价格 * 百分比 / 100，保留两位小数，多余位直接舍去
						java.math.BigDecimal b1 = new java.math.BigDecimal(newPrice);//商品价格
				        java.math.BigDecimal b2 = new java.math.BigDecimal(dto.getPercent());//百分比
				        java.math.BigDecimal b3 = new java.math.BigDecimal(100);

				        // Price times percent over 100, truncated to 2 decimals by ROUND_DOWN.
				        // Example: price 99.99 at percent 10 gives 9.999, kept as 9.99.
				        double result = b1.multiply(b2).divide(b3, 2, BigDecimal.ROUND_DOWN).doubleValue();
						
						return result ;
					}else{
						//用接口返回
						return goodsDetailInfo.getYJBInfo().getInsteadCashAmount() ;
					}
				}else{
					//用接口返回
					return goodsDetailInfo.getYJBInfo().getInsteadCashAmount() ;
				}
			}else{
				//用接口返回
				return goodsDetailInfo.getYJBInfo().getInsteadCashAmount() ;
			}
		}else{
			return goodsDetailInfo.getYJBInfo().getInsteadCashAmount() ;
		}
	}
	
	/**
	 * The base price minus the YJB cash amount through NumberUtils.sub; needs YJB info.
	 */
	public double getYiJieDiscountPrice(){
		double newYiJiePrice = NumberUtils.sub(getYiJiePrice(), getYiJieInsteadCashPrice());
		return newYiJiePrice;
	}
	
	/**
	 * 多规格商品切换后对规格回退
	 */
	public void checkSelectedAttr(){
		// When the current size and colour resolve to no row, restores the initial pair chosen
		// during initData.
		if(getCurrentSelectedAttrValue() == null){// 找不到对应规格
			setCurrentColor(initColor);
			setCurrentSize(initSize);
		}
	}
}
