/*
 * Holds the state behind a product detail screen: the loaded GoodsDetailInfo, the navigation data
 * that led to it, the shopper's current size, color, quantity and set choice, and lookup maps for
 * attribute values, prices and stock. setGoodsDetailInfo stores a new detail and runs initData,
 * which fills priceMap, conditionMap, queryIdByMyComAttibutes and colorAndSizeStockMap while
 * priceMap is still empty; the price, stock and selection getters then read those maps. Request
 * builders turn the current selection into DTOs for cart, comment, appointment and purchase-check
 * calls. setCompareResultInfo and setCompareResultInfoNew write a server check back into the
 * detail and leave a verdict that the matching getter hands out once. clearData and clearCartData
 * empty the maps so that a later detail can rebuild them.
 */
package com.jh.qgp.goods.model;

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
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goods.dto.RelationCommodity;
import com.jh.qgp.goods.dto.SaveAppointDTO;
import com.jh.qgp.goods.dto.SaveAppointReqDTO;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.jh.qgp.goods.dto.VipPromotion;
import com.jh.qgp.goods.dto.shoppingcart.GetShoppingCartNumReqDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDTO;
import com.jh.qgp.goods.secondskill.db.SettingNotifyDao;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.web.dto.WebGoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsDetailsModel extends BaseQGPModel {
	/**
	 * Navigation input that is usable before details load: it supplies the commodity id, act id,
	 * app id and the comefrom tag, where "appointlist" marks entry from the appointment list.
	 */
	private GoodsTransInfo goodsTransInfo;
	private GoodsDetailInfo goodsDetailInfo;
	private int collectLoadState = 0;
	// 规格对应价格的集合
	private Map<String, Double> priceMap = new HashMap<String, Double>();
	/**
	 * Maps each attribute name to its distinct second-attribute values. LinkedHashMap keeps names
	 * in first-seen order, so the selector lists them in the order the server sent them; filled by
	 * initData or handleAttribute.
	 */
	Map<String, List<String>> conditionMap = new LinkedHashMap<String, List<String>>();
	// 是否有库存
	// 库存为0的规格不可选 有库存的规格才可选
	Map<String, CommodityStocks> queryIdByMyComAttibutes = new HashMap<String, CommodityStocks>();

	private List<GoodsCommentResDTO> goodsCommentsInfo;
	private ActionModeEnum currentCommentmode;
	private int commentLoadState = 0;

	private int currentPopType;

	/**
	 * For each attribute value of an entry with nonzero stock, the set of values it was paired
	 * with; a value missing here has no stock in any combination. Example: entries (红,M) with
	 * stock 3 and (蓝,L) with stock 0 give only 红→{M} and M→{红}.
	 */
	private Map<String, HashSet<String>> colorAndSizeStockMap = new HashMap<String, HashSet<String>>();

	private boolean isHasLoadDown = true;
	private int currentGoodsNum = 1;
	private String currentSize;
	private String currentColor;
	/**
	 * Stays -1 until a purchase check stores the server's stock here; from then on getCheckStock
	 * returns this value instead of working it out from limits.
	 */
	private int maxbuy = -1;
	private int shoppingCartNum;	// 当前购物车商品数量
	private int addShoppingCartNum;	// 增加的购物车商品数量
	/**
	 * -1 means no set size is chosen; the value is only sent in requests when isSpecEnable is
	 * true.
	 */
	private int currentSpec = -1;	// 商品套装

	/**
	 * Scratch values written as a side effect by getVIPPrice and setMemberPrice; nothing else in
	 * this class reads them.
	 */
	private String intensity;
	private double memberNum;
	private String vipPrice;

	public GoodsTransInfo getGoodsTransInfo() {
		return goodsTransInfo;
	}

	public void setGoodsTransInfo(GoodsTransInfo goodsTransInfo) {
		this.goodsTransInfo = goodsTransInfo;
	}

	public String getTitle() {
		// Falls back to the fixed page title when no detail is loaded or its name is empty.
		if (goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getName())) {
			return goodsDetailInfo.getName();
		} else {
			return "商品详情";
		}

	}

	public GoodsDetailInfo getGoodsDetailInfo() {
		return goodsDetailInfo;
	}

	public void setGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo) {
		// A null detail is stored as is, but initData then reads it, so callers pass null only
		// through clearData.
		if (goodsDetailInfo != null) {
			if (goodsDetailInfo.getCurrentTime() != null) {
				// Syncs the shared server clock from the detail's timestamp; the countdown methods
				// below subtract CoreApi's server time, so this must happen before they run.
				CoreApi.getInstance().setServerTime(goodsDetailInfo.getCurrentTime().getTime());
			}
			// The reminder flag is read from the local notify table by outPromotionId, so a
			// reminder set earlier on this device survives a reload of the detail.
			goodsDetailInfo.setSettingNotify(SettingNotifyDao.getInstance().hasSetNotify(
					goodsDetailInfo.getOutPromotionId()));
		}
		this.goodsDetailInfo = goodsDetailInfo;
		// initData reads the field, so it must run after the assignment above.
		initData();
	}

	/**
	 * Builds the derived maps from goodsDetailInfo. With stock entries it prices each entry and
	 * indexes it by attribute combination; without entries it falls back to handleAttribute, which
	 * uses only the commodity-level attribute list.
	 */
	public void initData() {
		if (!DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks())) {
			// Acts as a build-once guard: while priceMap has entries, later calls change nothing
			// until clearCartData or clearData empties it.
			if (priceMap.size() == 0) {
				List<CommoditySKUStocks> skuStocks = goodsDetailInfo.getSkuActivityCdtos();
				boolean isActivity = false;
				if (!DataUtils.isListEmpty(skuStocks)) {
					isActivity = true;
				}
				// Indexes activity SKUs by stock id so each stock entry below finds its activity
				// price with one lookup.
				ArrayMap<String, CommoditySKUStocks> skuStocksMap = new ArrayMap<String, CommoditySKUStocks>();
				if (isActivity) {
					for (CommoditySKUStocks skudto : skuStocks) {
						skuStocksMap.put(skudto.getCommodityStockId(), skudto);
					}
				}

				for (CommodityStocks commodityStocksItem : goodsDetailInfo.getCommodityStocks()) {

					// Member-price branch (see isVIP): the entry gets the member discount and
					// priceMap records its old real price, so getMinPrice and getMaxPrice range
					// over those.
					if (isVIP()) {
						commodityStocksItem.setVIPPrice(goodsDetailInfo.getVipPromotion().getIntensity());
						priceMap.put(commodityStocksItem.getId(), commodityStocksItem.getOldRealPrice());
					} else {
						if (isActivity) {
							// Only entries listed among the activity SKUs take the promotion type
							// and join price; the others get type -1, which setCompareResultInfo
							// later reads to keep their purchase limits unchanged.
							CommoditySKUStocks skudto = skuStocksMap.get(commodityStocksItem.getId());
							if (skudto != null) {
								// 商品参加活动  活动类型及活动力度赋值
								commodityStocksItem.setPromotionTypeNew(goodsDetailInfo.getPromotionTypeNew());
								commodityStocksItem.setRealPrice(skudto.getJoinPrice(), goodsDetailInfo.getIntensity());
							} else {
								commodityStocksItem.setPromotionTypeNew(-1);
								commodityStocksItem.setRealPrice(commodityStocksItem.getPrice(), goodsDetailInfo.getIntensity());
							}
						} else {
							// Without activity SKUs every entry is priced from the commodity's
							// discount price and intensity.
							commodityStocksItem.setRealPrice(goodsDetailInfo.getDiscountPrice(), goodsDetailInfo.getIntensity());
						}
						priceMap.put(commodityStocksItem.getId(), commodityStocksItem.getOldRealPrice());
					}
					// This attribute pass runs once per stock entry over the same commodity list;
					// the contains checks keep the repeats from adding duplicates.
					List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
					if (ms == null || ms.size() == 0) {

					} else {
						for (int j = 0; j < ms.size(); j++) {
							MyComAttibutes myComAttibutes = ms.get(j);
							String key = myComAttibutes.getAttribute();
							String sec = myComAttibutes.getSecondAttribute();
							if (!conditionMap.containsKey(key)) {
								conditionMap.put(key, null);
							}
							Set<String> keys = conditionMap.keySet();
							for (String string : keys) {
								List<String> colorList = new ArrayList<String>();
								if (string.equals(key)) {
									if (!TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
										colorList.add(sec);
										// Appends a value only if its name's list lacks it, and
										// creates the list on first sight. Example: (颜色,红),
										// (颜色,蓝), (尺码,M), (颜色,红) give {颜色:[红,蓝], 尺码:[M]}.
										if (conditionMap.get(string) != null && !conditionMap.get(string).contains(sec)) {
											conditionMap.get(string).addAll(colorList);
										} else if (conditionMap.get(string) == null) {
											conditionMap.put(string, colorList);
										}
									}
								}
							}
						}
					}
					// Registers this entry in the combination lookup and the in-stock pairing map.
					initConditionMap(commodityStocksItem);
				}
			}
		} else {
			// No stock entries: the attribute lists still have to be built so the selector can
			// show them.
			handleAttribute();
		}
	}

	// 9999：会员价活动
	private boolean isVIP() {
		// True only for promotion type 9999 when the member promotion is active and the current
		// user is a member; isAction is the same test without the membership check.
		return getVipPromotion() != null && getVipPromotion().getIsVipActive() == true && getGoodsDetailInfo() != null && getGoodsDetailInfo().getPromotionTypeNew() == 9999
				&& getVipPromotion().getIsVip();
	}

	public List<MyPictures> getPictures() {
		return goodsDetailInfo != null ? goodsDetailInfo.getPictures() : null;
	}

	public String getCurrentAddress() {
		// A non-empty destination from the detail wins; otherwise the app's current address is
		// used.
		return goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getFreightTo()) ? goodsDetailInfo.getFreightTo() : CoreApi
				.getInstance().getCurrentAdress();
	}

	public String getfreightPrice() {
		// Freight is shown as text, and "0" when there is no detail or the freight is zero.
		return goodsDetailInfo != null && (goodsDetailInfo.getFreight() != 0) ? (goodsDetailInfo.getFreight() + "") : ("0");
	}

	public double getfreightPriceNew(){
		return  goodsDetailInfo.getFreight();
	}
	public String getGoodsTotal() {
		return goodsDetailInfo != null && (goodsDetailInfo.getTotal() != 0) ? (goodsDetailInfo.getTotal() + "") : ("0");
	}

	/**
	 * Before any purchase check, a per-person limit below the stock wins. Example: limitBuyEach 5
	 * and getStock() 20 give 5; with limitBuyEach 0 the result is 20. After a check, the stored
	 * maxbuy is returned as is.
	 */
	public int getCheckStock(){
		int temp;
		if(maxbuy < 0){
			int limitbuy = goodsDetailInfo.getLimitBuyEach(); // 每人限购
			// 有限购信息
			if (limitbuy > 0 && limitbuy < getStock()){
				temp = limitbuy;
			}else{
				temp = getStock();
			}
		}else{
			temp = maxbuy;
		}
		return temp;
	}

	// 获取当前库存（如果有限购数量也不能大于限购数量）
	public int getStock() {
		// With a total limit, the stock is capped at limitTotal minus surplus, floored at 0.
		// Example: stock 50, total 100, surplus 30 give min(50, 70) = 50; surplus 120 gives 0.
		// Zero stock or no detail returns 0.
		int stock = 0;
		if (goodsDetailInfo != null && goodsDetailInfo.getStock() != 0) {
			stock = goodsDetailInfo.getStock();
			int limitbuy = goodsDetailInfo.getLimitBuyTotal(); // 限购总数量
			int surplus = goodsDetailInfo.getSurplusLimitBuyTotal(); // 剩余限购数量
			// 有限购信息
			if (limitbuy > 0) {
				int result = limitbuy - surplus;
				if (result < 0) {
					result = 0;
				}
				stock = result >= stock ? stock : result;
			}else{
				stock = goodsDetailInfo.getStock();
			}
		}
		return stock;
	}

	/**
	 * Applies the same total-limit cap as getStock() to a given stock figure. Example: 8 with
	 * total 10 and surplus 5 gives min(8, 5) = 5; an input of 0 or a missing detail gives 0.
	 */
	public int getStock(int stock_) {
		int stock = stock_;
		if (stock != 0 && goodsDetailInfo != null) {
			int limitbuy = goodsDetailInfo.getLimitBuyTotal(); // 限购总数量
			int surplus = goodsDetailInfo.getSurplusLimitBuyTotal(); // 剩余限购数量
			// 有限购信息
			if (limitbuy > 0) {
				int result = limitbuy - surplus;

				if (result < 0) {
					result = 0;
				}

				stock = result >= stock ? stock : result;
			}
		} else {
			stock = 0;
		}
		return stock;
	}

	public String getGoodsDetailWebUrl() {
		return goodsDetailInfo != null ? (HttpUtils.getGoodsInfoWebUrl() + goodsDetailInfo.getId()) : null;
	}

	public String getCommodityId() {

		// Prefers the loaded detail's id and falls back to the navigation id, so it works before
		// details arrive.
		return (goodsDetailInfo != null && goodsDetailInfo.getId() != null) ? goodsDetailInfo.getId()
				: ((goodsTransInfo != null && goodsTransInfo.getCommodityId() != null) ? goodsTransInfo.getCommodityId() : null);

	}
	
	/**
	 * 返回商品评论数
	 * @return
	 */
	public String getCommentNum(){
		return goodsDetailInfo != null ? goodsDetailInfo.getReviewNum() : "0";
	}

	public String getGoodsAppId() {
		// The detail's app id wins; the navigation app id is used only when it is non-empty and
		// differs from the excluded constant, else null.
		return (goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getAppId())) ? goodsDetailInfo.getAppId()
				: ((goodsTransInfo != null && !TextUtils.isEmpty(goodsTransInfo.getCommodityAppId()) && !"00000000-0000-0000-0000-000000000000"
						.equals(goodsTransInfo.getCommodityAppId())) ? goodsTransInfo.getCommodityAppId() : null);
	}

	/**
	 * 获取商品关联商品
	 * 
	 * @return
	 */
	public List<RelationCommodity> getRelationCommoditys() {
		return goodsDetailInfo != null ? goodsDetailInfo.getRelationCommoditys() : null;
	}

	/**
	 * 判定是否是活动或者预约类
	 * 
	 * @return
	 */
	public boolean isActIdGoods() {
		// True when navigation carries an act id but no commodity id, so the detail must be
		// requested by act id (see getGoodsDetailReqDTOByActId).
		return (goodsTransInfo != null && !TextUtils.isEmpty(goodsTransInfo.getActId()) && TextUtils.isEmpty(goodsTransInfo.getCommodityId())) ? true : false;
	}

	public int getPromotionType() {
		return goodsDetailInfo != null ? goodsDetailInfo.getPromotionTypeNew() : 0;
	}

	/**
	 * 获取商品活动状态 0：未开始 1：预约中
	 * 
	 * @return
	 */
	public int getPromotionState() {
		return goodsDetailInfo != null ? goodsDetailInfo.getPromotionState() : 0;
	}

	/**
	 * 获取商品分享图片
	 * 
	 * @return
	 */
	public String getSharePic() {
		return goodsDetailInfo != null ? goodsDetailInfo.getPic() : null;
	}

	/**
	 * 获取预约商品预售价
	 * 
	 * @return
	 */
	public Spannable getGoodsAppointPrice() {
		// For entry from the appointment list, the price comes from the preselected stock entry
		// that initConditionMap stored; otherwise the general current price is used.
		if (goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom()) && goodsTransInfo.getCommodityStocksId() != null) {
			CommodityStocks cs = getCurrentSelectedAttrValue();
			if (cs != null) {
				String newPrice = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(cs.getRealPrice());
				return NumberUtils.setTextAppointSize(newPrice);
			}
		}
		String newPrice = getNewPrice();
		return NumberUtils.setTextAppointSize(newPrice);
	}

	/**
	 * 获取预约商品原价
	 * 
	 * @return
	 */
	public String getGoodsAppointOldPrice() {
		if (goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom()) && goodsTransInfo.getCommodityStocksId() != null) {
			CommodityStocks cs = getCurrentSelectedAttrValue();
			if (cs != null) {
				return NumberUtils.getShowPrice(cs.getPrice());
			}
		}
		return getOldPrice();
	}

	public boolean isAppointBuy() {
		return (goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom()) && goodsTransInfo.getCommodityStocksId() != null);
	}

	public Spannable getGoodsDetailPrice() {
		String newPrice = getNewPrice();
		// A "-" in the text marks a min-max range, which gets range styling instead of
		// single-price styling.
		return newPrice.contains("-") ? NumberUtils.setTextSizeInterval(newPrice) : NumberUtils.setTextSize(newPrice);
	}

	/**
	 * 获取现价
	 * 
	 * @return
	 */
	public String getNewPrice() {
		// Picks the current-price text by promotion type; any type other than 0, 1, 2, 5 or 9999
		// leaves it empty.
		String newPrice = "";
		if (goodsDetailInfo != null) {
			int currentType = getPromotionType();
			switch (currentType) {
			case 0:
				// 正常，直降 普通
				if (goodsDetailInfo != null && 3 == getPromotionState()) {
					String intensity = goodsDetailInfo.getIntensity();
					if ("".equals(intensity) || "0".equals(intensity) || "10".equals(intensity)) {
						newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
					} else {
						if (DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks()) == false) {
							if (getMinPrice().equals(getMaxPrice())) {
								newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
							} else {
								newPrice = getShowGoodsPriceNew();
							}
						} else {
							newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
						}
					}
				} else {
					if (DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks()) == false) {
						newPrice = getShowGoodsPriceNew();
					} else {
						newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
					}
				}
				break;

			case 1:
				// Types 1, 2 and 5 use per-entry real prices only when both stock entries and
				// activity SKUs exist; type 1 may show a range, while 2 and 5 show only the lowest
				// price.
				if (DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks()) == false && DataUtils.isListEmpty(goodsDetailInfo.getSkuActivityCdtos()) == false) {
					newPrice = getShowGoodsPriceNewInActive(1);
				} else {
					newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
				}
				break;
			case 2:
			case 5:
				if (DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks()) == false && DataUtils.isListEmpty(goodsDetailInfo.getSkuActivityCdtos()) == false) {
					newPrice = getShowGoodsPriceNewInActive(2);
				} else {
					newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
				}
				break;
			case 9999:
				if (DataUtils.isListEmpty(goodsDetailInfo.getCommodityStocks()) == false) {
					newPrice = getShowGoodsPriceNew();
				} else {
					newPrice = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
				}
				break;
			}
		}
		return newPrice;
	}

	/**
	 * Scans entry real prices, skipping zeros, for the lowest and highest. Example: 0, 30, 20, 45
	 * give min 20 and max 45; priceType 1 shows "min-max" (or one price when equal), any other
	 * type shows only min.
	 */
	private String getShowGoodsPriceNewInActive(int priceType) {
		String goodsPriceShow = null;
		double minPrice = 0;
		double maxPrice = 0;
		for (CommodityStocks stock : goodsDetailInfo.getCommodityStocks()) {
			double tempprice = stock.getRealPrice();
			if (tempprice != 0) {
				if (minPrice == 0) {
					minPrice = tempprice;
					maxPrice = tempprice;
					continue;
				}
				if (tempprice < minPrice) {
					minPrice = tempprice;
					continue;
				}
				if (tempprice > maxPrice) {
					maxPrice = tempprice;
				}
			}
		}
		if (priceType == 1) {
			if (minPrice == maxPrice) {
				goodsPriceShow = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(maxPrice);
			} else if (minPrice != maxPrice) {
				goodsPriceShow = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minPrice) + "-" + NumberUtils.getShowPrice(maxPrice);
			}
		} else {
			goodsPriceShow = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minPrice);
		}
		return goodsPriceShow;
	}

	// 规格集合
	private void initConditionMap(CommodityStocks commodityStocksItem) {
		// Only the first two attributes of an entry are used, as condition1 and condition2; later
		// ones are ignored and a missing one stays null.
		List<MyComAttibutes> comAttrList = commodityStocksItem.getComAttribute();
		ConditionType conditionType = new ConditionType();
		for (int j = 0; j < comAttrList.size(); j++) {
			MyComAttibutes myComAttibutes = comAttrList.get(j);
			myComAttibutes.getAttribute();
			String sec = myComAttibutes.getSecondAttribute();
			if (j == 0) {
				conditionType.condition1 = sec;
			}
			if (j == 1) {
				conditionType.condition2 = sec;
			}
		}
		// When the user came from the appointment list, the entry whose id matches the navigation
		// stock id is preselected.
		if (goodsTransInfo != null && "appointlist".equals(goodsTransInfo.getComefrom()) && goodsTransInfo.getCommodityStocksId() != null
				&& goodsTransInfo.getCommodityStocksId().equals(commodityStocksItem.getId())) {
			setCurrentSize(conditionType.condition1);
			setCurrentColor(conditionType.condition2);
		}
		// The key is the two values joined; Java writes a null as the text "null". Example: one
		// attribute "S" gives the key "Snull", which getCurrentSelectedAttrValue finds by
		// currentSize + currentColor when no color is set.
		queryIdByMyComAttibutes.put(conditionType.condition1 + conditionType.condition2, commodityStocksItem);
		// 只有库存库中有库存的商品属性组合才可以被使用
		if (commodityStocksItem.getStock() != 0) {
			if (!TextUtils.isEmpty(conditionType.condition1)) {
				HashSet<String> condition1Set = colorAndSizeStockMap.get(conditionType.condition1);
				if (condition1Set != null) {
					condition1Set.add(conditionType.condition2);
				} else {
					HashSet<String> condition1SetTemp = new HashSet<String>();
					condition1SetTemp.add(conditionType.condition2);
					colorAndSizeStockMap.put(conditionType.condition1, condition1SetTemp);
				}
			}

			if (!TextUtils.isEmpty(conditionType.condition2)) {
				HashSet<String> condition2Set = colorAndSizeStockMap.get(conditionType.condition2);
				if (condition2Set != null) {
					condition2Set.add(conditionType.condition1);
				} else {
					HashSet<String> condition2SetTemp = new HashSet<String>();
					condition2SetTemp.add(conditionType.condition1);
					colorAndSizeStockMap.put(conditionType.condition2, condition2SetTemp);
				}
			}
		}
	}

	public boolean isHasAttrs() {
		List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
		if (ms == null || ms.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 是否只有一个属性
	 * 
	 * @return
	 */
	public boolean isHasSingleAttrs() {
		// Counts attribute entries, not distinct names, so it is true only when the list holds
		// exactly one entry.
		return (goodsDetailInfo == null || goodsDetailInfo.getComAttibutes() == null || goodsDetailInfo.getComAttibutes().size() != 1) ? false : true;
	}

	/**
	 * Fallback for commodities without stock entries: builds conditionMap from the commodity
	 * attribute list, and when the overall stock is nonzero maps each value to a set holding only
	 * null. condition1 is never set here, so only the condition2 branch runs.
	 */
	private void handleAttribute() {
		List<MyComAttibutes> ms = goodsDetailInfo.getComAttibutes();
		if (ms == null || ms.size() == 0) {
		} else {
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
						if (!TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
							colorList.add(sec);
							if (conditionMap.get(string) != null && !conditionMap.get(string).contains(sec)) {
								conditionMap.get(string).addAll(colorList);
							} else if (conditionMap.get(string) == null) {
								conditionMap.put(string, colorList);
							}
						}
					}
				}
				if (getStock() == 0) {
				} else {
					if (!TextUtils.isEmpty(type.condition1)) {
						HashSet<String> condition1Set = colorAndSizeStockMap.get(type.condition1);
						if (condition1Set != null) {
							condition1Set.add(type.condition2);
						} else {
							HashSet<String> condition1SetTemp = new HashSet<String>();
							condition1SetTemp.add(type.condition2);
							colorAndSizeStockMap.put(type.condition1, condition1SetTemp);
						}
					}
					if (!TextUtils.isEmpty(type.condition2)) {
						HashSet<String> condition2Set = colorAndSizeStockMap.get(type.condition2);
						if (condition2Set != null) {
							condition2Set.add(type.condition1);
						} else {
							HashSet<String> condition2SetTemp = new HashSet<String>();
							condition2SetTemp.add(type.condition1);
							colorAndSizeStockMap.put(type.condition2, condition2SetTemp);
						}
					}
				}
			}
		}
	}

	/**
	 * 获取老价格
	 */
	public String getOldPrice() {
		// Picks the struck-through price text: types 0, 1 and 9999 may show a range, while 2 and 5
		// show only the lowest; other types give "".
		String oldPrice = "";
		if (goodsDetailInfo != null) {
			int currentType = getPromotionType();
			switch (currentType) {
			case 0:
				oldPrice = getMarketPriceShow(0);
				break;

			case 1:
				oldPrice = getMarketPriceShow(0);
				break;
			case 2:
			case 5:
				oldPrice = getMarketPriceShow(1);
				break;
			case 9999:
				oldPrice = getMarketPriceShow(0);
				break;
			}
		}
		return oldPrice;
	}

	public boolean isCrowdfunding() {
		return goodsDetailInfo != null ? goodsDetailInfo.isIsActiveCrowdfunding() : false;
	}

	public boolean isHasCollect() {
		return (goodsDetailInfo != null) ? goodsDetailInfo.isIsCollect() : false;
	}

	public void setCollectSuccess(boolean isCollect) {
		if (goodsDetailInfo != null) {
			goodsDetailInfo.setIsCollect(isCollect);
		}

	}

	public int getCollectLoadState() {
		return collectLoadState;
	}

	public void setCollectLoadState(int collectLoadState) {
		this.collectLoadState = collectLoadState;
	}

	public List<GoodsCommentResDTO> getGoodsCommentsInfo() {
		return goodsCommentsInfo;
	}

	public void setGoodsCommentsInfo(List<GoodsCommentResDTO> commentsInfo) {
		if (commentsInfo != null) {
			// The page size of 10 matches the one getGoodsCommentReqDTO asks for.
			isHasLoadDown = DataUtils.checkHasLoadDown(10, commentsInfo);
		}

		if (goodsCommentsInfo == null) {
			goodsCommentsInfo = new ArrayList<GoodsCommentResDTO>();
		}
		// Load-more removes any comments already held that match the new page and then appends the
		// page, so overlapping pages appear once; any other mode replaces the list.
		if (ActionModeEnum.DOWN_LOAD.equals(currentCommentmode)) {
			// 启动加载更多
			for (GoodsCommentResDTO dto : commentsInfo) {
				if (goodsCommentsInfo.contains(dto)) {
					goodsCommentsInfo.remove(dto);
				}
			} // 已加载的数据筛选出来
			goodsCommentsInfo.addAll(commentsInfo);
		} else {
			// 刷新以及其他
			goodsCommentsInfo.clear();
			goodsCommentsInfo.addAll(commentsInfo);
		}
	}

	public ActionModeEnum getCurrentCommentmode() {
		return currentCommentmode;
	}

	public void setCurrentCommentmode(ActionModeEnum currentCommentmode) {
		this.currentCommentmode = currentCommentmode;
	}

	public int getCommentLoadState() {
		return commentLoadState;
	}

	public void setCommentLoadState(int commentLoadState) {
		this.commentLoadState = commentLoadState;
	}

	public void setHasLoadDown(boolean isHasLoadDown) {
		this.isHasLoadDown = isHasLoadDown;
	}

	public boolean getHasLoadDown() {
		return isHasLoadDown;
	}

	public boolean getGoodsDetals() {
		return goodsTransInfo != null ? "goodsdetail".equals(goodsTransInfo.getComefrom()) : false;
	}

	/**
	 * With attributes, a positive discount price without activity SKUs is shown as is, otherwise
	 * the priceMap min and max (one value when equal). Without attributes, a positive discount
	 * price wins over the real price. The attrList count leads both branches to the same code.
	 */
	private String getShowGoodsPriceNew() {
		String price;
		if (goodsDetailInfo.getComAttibutes() != null && goodsDetailInfo.getComAttibutes().size() > 0) {
			List<String> attrList = new ArrayList<String>();
			for (int i = 0; i < goodsDetailInfo.getComAttibutes().size(); i++) {
				MyComAttibutes comAttibutes = goodsDetailInfo.getComAttibutes().get(i);
				if (!attrList.contains(comAttibutes.getAttribute())) {
					attrList.add(comAttibutes.getAttribute());
				}
			}
			if (attrList.size() == 1) {
				if (goodsDetailInfo.getDiscountPrice() > 0 && DataUtils.isListEmpty(goodsDetailInfo.getSkuActivityCdtos())) {
					price = NumberUtils.getMoneySymbol() + goodsDetailInfo.getDiscountPrice();
				} else {
					if (getMinPrice().equals(getMaxPrice())) {
						price = NumberUtils.getMoneySymbol() + getMinPrice();
					} else {
						price = NumberUtils.getMoneySymbol() + getMinPrice() + "-" + getMaxPrice();
					}
				}
			} else {
				if (goodsDetailInfo.getDiscountPrice() > 0 && DataUtils.isListEmpty(goodsDetailInfo.getSkuActivityCdtos())) {
					price = NumberUtils.getMoneySymbol() + goodsDetailInfo.getDiscountPrice();
				} else {
					if (getMinPrice().equals(getMaxPrice())) {
						price = NumberUtils.getMoneySymbol() + getMinPrice();
					} else {
						price = NumberUtils.getMoneySymbol() + getMinPrice() + "-" + getMaxPrice();
					}
				}
			}
		} else {
			if (goodsDetailInfo.getDiscountPrice() > 0) {
				price = NumberUtils.getMoneySymbol() + goodsDetailInfo.getDiscountPrice();
			} else {
				price = NumberUtils.getMoneySymbol() + goodsDetailInfo.getRealPrice();
			}
		}
		return price;
	}

	/**
	 * Scans priceMap for the highest value and formats it; an empty map gives the formatted 0.
	 * getMinPrice mirrors this for the lowest.
	 */
	private String getMaxPrice() {
		double tempPrice = 0;
		boolean first = true;
		for (String key : priceMap.keySet()) {
			if (first) {
				tempPrice = priceMap.get(key);
				first = false;
			} else {
				double price = priceMap.get(key);
				if (price >= tempPrice) {
					tempPrice = price;
				}
			}
		}
		return NumberUtils.getShowPrice(tempPrice);
	}

	private String getMinPrice() {
		double tempPrice = 0;
		boolean first = true;
		for (String key : priceMap.keySet()) {
			if (first) {
				tempPrice = priceMap.get(key);
				first = false;
			} else {
				double price = priceMap.get(key);
				if (price <= tempPrice) {
					tempPrice = price;
				}
			}
		}
		return NumberUtils.getShowPrice(tempPrice);
	}

	/**
	 * Market price range filled by setIntervalPrice. Neither this class nor clearData resets them,
	 * so each getMarketPriceShow call can only widen the range held from earlier calls.
	 */
	private double maxMacketPrice;
	private double minMacketPrice;

	/**
	 * priceType selects the display: 0 shows "min-max", 1 shows min and 2 shows max, with one
	 * value when they are equal.
	 */
	private String getMarketPriceShow(int priceType) {
		String macketPrice = null;
		String goodsIntensity = "";
		String marketPriceAll = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getMarketPrice()));
		List<CommodityStocks> commodityStocksList = goodsDetailInfo.getCommodityStocks();
		if (commodityStocksList != null) {
			for (CommodityStocks commodityStocks : commodityStocksList) {
				double priceStock = commodityStocks.getPrice();
				double macketPriceStock = commodityStocks.getMarketPrice();
				// A discount price other than -1 ranges over entry prices; otherwise intensity 0
				// or 10 (no discount) uses entry market prices, and any other intensity uses entry
				// prices.
				if (goodsDetailInfo.getDiscountPrice() != -1) {
					setIntervalPrice(priceStock);
				} else {
					goodsIntensity = goodsDetailInfo.getIntensity();
					double saleNum = NumberUtils.strToDoulbe(goodsIntensity);
					if (saleNum == 0 || saleNum == 10) {
						setIntervalPrice(macketPriceStock);
					} else {
						setIntervalPrice(priceStock);
					}
				}
			}
		}
		// No entry price was recorded, so the commodity-level price or market price is used; a
		// market price that parses to 0 gives null, and no text is shown.
		if (maxMacketPrice == 0) {
			if (goodsDetailInfo.getDiscountPrice() != -1) {
				macketPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
			} else {
				goodsIntensity = goodsDetailInfo.getIntensity();
				double saleNum = NumberUtils.strToDoulbe(goodsIntensity);
				if (saleNum == 0 || saleNum == 10) {
					if (marketPriceAll != null) {
						double strToDoulbe = NumberUtils.strToDoulbe(marketPriceAll);
						if (strToDoulbe == 0) {
							macketPrice = null;
						} else {
							macketPrice = NumberUtils.getShowPrice(strToDoulbe);
						}
					} else {
						macketPrice = marketPriceAll;
					}
				} else {
					macketPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
				}
			}
		} else {
			if (maxMacketPrice > 0) {
				if (maxMacketPrice == minMacketPrice) {
					macketPrice = NumberUtils.getShowPrice(maxMacketPrice);
				} else if (priceType == 0) {
					macketPrice = NumberUtils.getShowPrice(minMacketPrice) + "-" + NumberUtils.getShowPrice(maxMacketPrice);
				} else if (priceType == 1) {
					macketPrice = NumberUtils.getShowPrice(minMacketPrice);
				} else if (priceType == 2) {
					macketPrice = NumberUtils.getShowPrice(maxMacketPrice);
				}
			}
		}
		return macketPrice;
	}

	/**
	 * Treats 0 as "unset" for the minimum. Example: 30, 20, 45 leave min 20 and max 45.
	 */
	private void setIntervalPrice(double price) {
		if (minMacketPrice == 0) {
			minMacketPrice = price;
		}
		if (price <= minMacketPrice) {
			minMacketPrice = price;
		}
		if (maxMacketPrice <= price) {
			maxMacketPrice = price;
		}
	}

	public int getCurrentPopType() {
		return currentPopType;
	}

	public void setCurrentPopType(int currentPopType) {
		this.currentPopType = currentPopType;
	}

	public Map<String, List<String>> getConditonMap() {
		return conditionMap;
	}

	public Map<String, HashSet<String>> getColorAndSizeMap() {
		return colorAndSizeStockMap;
	}

	public Map<String, CommodityStocks> getIdByMyAttrsMap() {
		return queryIdByMyComAttibutes;
	}

	/**
	 * Tries the keys that initConditionMap may have built: size alone, color alone, color + size,
	 * then size + color. Example: key "红M" with currentSize "红" and currentColor "M" is found by
	 * the fourth lookup. Returns null when nothing matches.
	 */
	public CommodityStocks getCurrentSelectedAttrValue() {
		CommodityStocks stocks = null;
		if (queryIdByMyComAttibutes.containsKey(currentSize)) {
			stocks = queryIdByMyComAttibutes.get(currentSize);
		} else if (queryIdByMyComAttibutes.containsKey(currentColor)) {
			stocks = queryIdByMyComAttibutes.get(currentColor);
		} else if (queryIdByMyComAttibutes.containsKey(currentColor + currentSize)) {
			stocks = queryIdByMyComAttibutes.get(currentColor + currentSize);
		} else if (queryIdByMyComAttibutes.containsKey(currentSize + currentColor)) {
			stocks = queryIdByMyComAttibutes.get(currentSize + currentColor);
		}
		return stocks;
	}

	public void setCurrentSize(String size) {
		currentSize = size;
	}

	public String getCurrentSize() {
		return currentSize;
	}

	public void setCurrentColor(String color) {
		currentColor = color;
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public int getCurrentGoodsNum() {
		return currentGoodsNum;
	}

	public void setCurrentGoodsNum(int currentGoodsNum) {
		this.currentGoodsNum = currentGoodsNum;
	}

	public List<CommodityStocks> getCommodityStocks() {
		return goodsDetailInfo != null ? goodsDetailInfo.getCommodityStocks() : null;
	}

	/**
	 * Returns 0.00 unless some entry's key equals currentSize exactly; getPriceByColor does the
	 * same for currentColor.
	 */
	public double getPriceBySize() {
		double realPrice = 0.00;
		if (queryIdByMyComAttibutes.containsKey(currentSize)) {
			CommodityStocks stocks = queryIdByMyComAttibutes.get(currentSize);
			realPrice = stocks.getRealPrice();
		}
		return realPrice;
	}

	public double getPriceByColor() {
		double realPrice = 0.00;
		if (queryIdByMyComAttibutes.containsKey(currentColor)) {
			CommodityStocks stocks = queryIdByMyComAttibutes.get(currentColor);
			realPrice = stocks.getRealPrice();
		}
		return realPrice;
	}

	public String getRealPrice() {
		return goodsDetailInfo != null ? goodsDetailInfo.getRealPrice() : null;
	}

	/**
	 * Without a member promotion the intensity defaults to "10". Intensity 0 or 10 returns the raw
	 * price string; any other value is priced by NumberUtils.getRealPriceForSale and formatted.
	 */
	public String getVIPPrice() {

		if (getVipPromotion() == null) {
			intensity = "10";
		} else {
			intensity = getVipPromotion().getIntensity();
		}
		memberNum = NumberUtils.strToDoulbe(intensity);
		vipPrice = getPrice();
		String showPrice;
		// 折扣为0或10时不打折
		if ((memberNum == 0 || memberNum == 10)) {
			showPrice = vipPrice;
		} 
		else {
			double newp = NumberUtils.getRealPriceForSale(vipPrice, intensity);
			showPrice =NumberUtils.getShowPrice(newp);
			}

		return showPrice;
	}
	private String getGoodsSizeAndColor() {
		// Writes "null" for an empty part. Example: size "M" and no color give "M,null".
		// setCompareResultInfoNew compares this exact text with the server reply.
		return (TextUtils.isEmpty(currentSize) ? "null" : currentSize) + "," + (TextUtils.isEmpty(currentColor) ? "null" : currentColor);
	}

	private String getGoodsSizeAndColor1() {
		// Returns null when both parts are empty, otherwise uses "" for a missing part. Example:
		// size "M" alone gives "M,".
		return (TextUtils.isEmpty(currentSize) && TextUtils.isEmpty(currentColor)) ? null 
				: ((TextUtils.isEmpty(currentSize) ? "" : currentSize) + "," + (TextUtils.isEmpty(currentColor) ? "" : currentColor));
	}
	
	private String getGoodsSizeAndColor2() {
		// Like the method above but never null: two empty parts give ",".
		return (TextUtils.isEmpty(currentSize) ? "" : currentSize) + "," + (TextUtils.isEmpty(currentColor) ? "" : currentColor);
	}
	/**
	 * 获取商品状态
	 * 
	 * @return
	 */
	public int getGoodsState() {
		return goodsDetailInfo != null ? goodsDetailInfo.getState() : 0;
	}

	/**
	 * 返回添加购物车DTO
	 * 
	 * @return
	 */
	public AddShopCartReqDTO getAddShopCartReqDTO() {
		// Builds the add-to-cart request from the current selection; a set size is added only when
		// sets are enabled and one is chosen.
		AddShopCartReqDTO reqdto = new AddShopCartReqDTO();
		AddShopCartRealReqDTO reqRealDTO = new AddShopCartRealReqDTO();
		reqRealDTO.setAppId(getGoodsAppId());
		reqRealDTO.setEsAppId(AppSystem.getInstance().getAppId());
		reqRealDTO.setUserId(ContextDTO.getCurrentUserId());
		reqRealDTO.setCommodityId(getCommodityId());
		reqRealDTO.setCommodityNumber(currentGoodsNum + "");
		// 需要设置做多选款的参数
		reqRealDTO.setSizeAndColorId(getGoodsSizeAndColor());
		if (isSpecEnable() && currentSpec != -1) {
			reqRealDTO.setSpecifications(currentSpec);
		}
		reqdto.setSscDto(reqRealDTO);
		return reqdto;
	}

	/**
	 * 返回商品评论请求DTO
	 * 
	 * @return
	 */
	public GoodsCommentReqDTO getGoodsCommentReqDTO() {
		// Asks for pages of 10 comments; load-more sends the last held comment's id and time as
		// the cursor, so it needs at least one comment already held.
		GoodsCommentReqDTO reqDto = new GoodsCommentReqDTO();
		GoodsCommentInfo reqInfo = new GoodsCommentInfo();
		reqInfo.setCommodityId(getCommodityId());
		// 每次请求10条评论
		reqInfo.setPageSize(10);
		if (ActionModeEnum.DOWN_LOAD.equals(currentCommentmode)) {
			GoodsCommentResDTO dto = goodsCommentsInfo.get(goodsCommentsInfo.size() - 1);
			reqInfo.setLastReviewId(dto.getReviewId());
			reqInfo.setLastReviewTime(dto.getSubTime());
		}
		reqDto.setSearch(reqInfo);
		return reqDto;
	}
	
	public GetShoppingCartNumReqDTO getShoppingCartNumReqDTO() {
		GetShoppingCartNumReqDTO reqDto = new GetShoppingCartNumReqDTO();
		reqDto.setAppId(AppSystem.getInstance().getAppId());
		reqDto.setUserId(ILoginService.getIntance().getLoginUserId());
		return reqDto;
	}

	/**
	 * 返回预约校验DTO
	 * 
	 * @return
	 */
	public CheckAppointReqDTO getCheckAppointReqDTO() {
		// Uses the chosen stock entry's id when the selection resolves to one, otherwise a fixed
		// id.
		CheckAppointReqDTO reqdto = new CheckAppointReqDTO();
		CheckAppointDTO dto = new CheckAppointDTO();
		dto.setPresellComdtyId(getActId());
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setCommodityId(goodsDetailInfo.getId());
		// 没有妆扮衣服类型
		if (getCurrentSelectedAttrValue() != null) {
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			dto.setCommodityStockId(currentStock.getId());
		} else {
			dto.setCommodityStockId("00000000-0000-0000-0000-000000000000");
		}
		reqdto.setDto(dto);
		return reqdto;
	}

	/**
	 * 返回预约购买检验DTO CheckCommodityReqDTO
	 * 
	 * @return
	 */
	public CheckCommodityReqDTO getCheckGoodsInfoReqDTO() {
		// Returns null when no detail is loaded; a selection that matches no entry is sent without
		// a stock id.
		CheckCommodityReqDTO reqdto = null;
		if (goodsDetailInfo != null) {
			reqdto = new CheckCommodityReqDTO();
			reqdto.setUserID(ContextDTO.getCurrentUserId());
			List<CheckCommdityDTO> checkCommdityList = new ArrayList<CheckCommdityDTO>();
			CheckCommdityDTO checkdto = new CheckCommdityDTO();
			checkdto.setCommodityId(goodsDetailInfo.getId());
			// 没有妆颜衣服类型
			if (getCurrentSelectedAttrValue() != null) {
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				checkdto.setCommodityStockId(currentStock.getId());
			}
			checkdto.setOutPrommotionId(goodsDetailInfo.getOutPromotionId()); // 是否参加活动 
			checkCommdityList.add(checkdto);
			reqdto.setCommodityIdsList(checkCommdityList);
		}
		return reqdto;
	}

	/**
	 * 设置预约所需DTO
	 * 
	 * @return
	 */
	public SaveAppointReqDTO getSaveAppointReqDTO() {
		SaveAppointReqDTO reqdto = new SaveAppointReqDTO();
		SaveAppointDTO dto = new SaveAppointDTO();
		dto.setPresellComdtyId(getActId());
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setBizRemindSource(0);
		dto.setAppId(AppSystem.getInstance().getAppId());
		dto.setCommodityId(goodsDetailInfo.getId());
		// 没有妆扮衣服类型
		if (getCurrentSelectedAttrValue() != null) {
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			dto.setCommodityStockId(currentStock.getId());
		} else {
			dto.setCommodityStockId("00000000-0000-0000-0000-000000000000");
		}
		reqdto.setDto(dto);
		return reqdto;
	}

	/**
	 * 返回商品详情请求DTO
	 * 
	 * @return
	 */
	public GoodsDetailReqDTO getGoodsDetailReqDTO() {
		// Built from navigation data only; returns null when there is none.
		return (goodsTransInfo != null) ? new GoodsDetailReqDTO(goodsTransInfo.getCommodityId(), AppSystem.getInstance().getAppId(), CoreApi
				.getInstance().getCurrentAdress(), goodsTransInfo.getActId(), ContextDTO.getCurrentUserId()) : null;
	}

	public GoodsDetailReqDTO getGoodsDetailReqDTONew() {
		// Prefers the loaded detail's id and outPromotionId, so a reload keeps the promotion;
		// falls back to navigation data and returns null if neither is set.
		return goodsDetailInfo != null ? (new GoodsDetailReqDTO(goodsDetailInfo.getId(), AppSystem.getInstance().getAppId(), CoreApi.getInstance()
				.getCurrentAdress(), goodsDetailInfo.getOutPromotionId(), ContextDTO.getCurrentUserId()))
				: (goodsTransInfo != null) ? (new GoodsDetailReqDTO(goodsTransInfo.getCommodityId(), AppSystem.getInstance().getAppId(), CoreApi
						.getInstance().getCurrentAdress(), goodsTransInfo.getActId(), ContextDTO.getCurrentUserId())) : null;
	}
	/**
	 * 通过id 获取商品详情的请求DTO
	 * 
	 * @return
	 */
	public GoodsDetailReqDTOByActId getGoodsDetailReqDTOByActId() {
		GoodsDetailReqDTOByActId reqdto = null;

		if (goodsTransInfo != null) {
			// 登录状态下
			if (ILoginService.getIntance().isUserLogin()) {
				// The logged-in form adds the user id; both forms pass the act id twice, in two
				// argument positions.
				reqdto = new GoodsDetailReqDTOByActId(ContextDTO.getCurrentUserId(), goodsTransInfo.getActId(), AppSystem.getInstance().getAppId(),
						CoreApi.getInstance().getCurrentAdress(), goodsTransInfo.getActId());
				// 游客模式
			} else {
				reqdto = new GoodsDetailReqDTOByActId(goodsTransInfo.getActId(), AppSystem.getInstance().getAppId(), CoreApi.getInstance().getCurrentAdress(),
						goodsTransInfo.getActId());
			}
			// The city code is added after either constructor so both forms carry it.
			reqdto.setAreaCode(CoreApi.getInstance().getCityCode());
		}
		return reqdto;
	}

	/**
	 * 获取预约商品参与人数
	 * 
	 * @return
	 */
	public String getAppointHumanNum() {
		int num = 0;
		if (goodsDetailInfo != null) {
			num = goodsDetailInfo.getPreselledNum();
		}
		return num + "";
	}

	/**
	 * 状态取服务器端发送的下一个(预约商品app接口)
	 */
	public void changedAppointStateNext() {
		if (goodsDetailInfo != null) {
			int goodsstate = goodsDetailInfo.getPromotionState();
			// Moves the appointment state on one step, 1→2→3→4; states 0 and 4 stay as they are.
			if (1 == goodsstate || 2 == goodsstate
					|| 3 == goodsstate) {
				goodsDetailInfo.setPromotionState(goodsstate + 1);
			}
		}
	}

	/**
	 * 状态取服务器端发送的下一个(秒杀商品app接口)
	 */
	public void changedSecondKillStateNext() {
		if (goodsDetailInfo != null) {
			int goodsstate = goodsDetailInfo.getPromotionState();
			// The flash-sale flow only moves 2→3 and 3→4; state 1 is not part of it.
			if (2 == goodsstate || 3 == goodsstate) {
				goodsDetailInfo.setPromotionState(goodsstate + 1);
			}
		}
	}

	/**
	 * 获取预约商品预约信息
	 * 
	 * @return
	 */
	public String getAppointInfo() {
		String appointState = "";
		if (goodsDetailInfo != null) {
			int goodsstate = goodsDetailInfo.getPromotionState();
			// State 0 not started, 1 appointment running, 2 waiting for the sale, 3 sale running,
			// 4 ended; any other state gives "".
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
				appointState = "距抢购结束";
				break;
			case 4:
				appointState = "活动已结束";
				break;
			}
		}
		return appointState;
	}

	/**
	 * 判断是不是在预约时间(预约里)
	 * 
	 * @return
	 */
	public boolean isCurrentDateValidityByAppoint() {
		// True only in states 1, 2 and 3.
		boolean z = true;
		if (goodsDetailInfo != null) {
			int goodsstate = goodsDetailInfo.getPromotionState();
			if (1 == goodsstate || 2 == goodsstate
					|| 3 == goodsstate) {
				return z;
			}
		}
		return false;
	}

	/**
	 * 根据预约状态获取时间差
	 * 
	 * @param isfirst
	 *            //是否是第一次
	 * @return
	 */
	public long getEndTimeByAppoint(boolean isfirst) {
		// The first call measures from server time to the end of the current phase; later calls
		// return the full length of the phase. Example: state 2 with presell end T and start
		// T+7,200,000 ms gives 7,200,000. A missing date raises an exception that is caught,
		// leaving 0.
		long endtime = 0L;
		try {
			if (goodsDetailInfo != null) {
				int goodsstate = goodsDetailInfo.getPromotionState();
				if (isfirst) {
					// 第一次
					switch (goodsstate) {
					case 0:
						endtime = 0L;
						break;
					case 1:
						endtime = goodsDetailInfo.getPresellEndTime().getTime() - CoreApi.getInstance().getServerTime();
						break;
					case 2:
						endtime = goodsDetailInfo.getPromotionStartTime().getTime() - CoreApi.getInstance().getServerTime();
						break;
					case 3:
						endtime = goodsDetailInfo.getPromotionEndTime().getTime() - CoreApi.getInstance().getServerTime();
						break;
					case 4:
						endtime = 0L;
						break;
					}
				} else {
					// 第二次
					switch (goodsstate) {
					case 0:
						endtime = 0L;
						break;
					case 1:
						endtime = 0L;
						break;
					case 2:
						endtime = goodsDetailInfo.getPromotionStartTime().getTime() - goodsDetailInfo.getPresellEndTime().getTime();
						break;
					case 3:
						endtime = goodsDetailInfo.getPromotionEndTime().getTime() - goodsDetailInfo.getPromotionStartTime().getTime();
						break;
					case 4:
						endtime = 0L;
						break;
					}
				}
			}
		} catch (Exception e) {
		}

		return endtime;
	}

	/**
	 * 获取秒杀距开始时间
	 * 
	 */
	public long getDistanceTimeBySecondKill() {
		// Milliseconds from server time to the sale start, clamped at 0 once the start has passed.
		long distanceTime = 0l;
		if (goodsDetailInfo != null && goodsDetailInfo.getPromotionStartTime() != null) {
			distanceTime = goodsDetailInfo.getPromotionStartTime().getTime() - CoreApi.getInstance().getServerTime();
			if (distanceTime < 0) {
				distanceTime = 0l;
			}
		}
		return distanceTime;
	}



	/**
	 * 根据当前时间获取距离结束的时间
	 * 
	 * @param isfirst
	 * @return
	 */
	public long getFinishDistanceTime(boolean isfirst) {
		// The first call measures from server time to the end, otherwise from start to end; unlike
		// the start countdown this value is not clamped.
		long distanceTime = 0l;
		if (goodsDetailInfo != null && goodsDetailInfo.getPromotionEndTime() != null) {
			if (isfirst) {
				distanceTime = goodsDetailInfo.getPromotionEndTime().getTime() - CoreApi.getInstance().getServerTime();
			} else {
				distanceTime = goodsDetailInfo.getPromotionEndTime().getTime() - goodsDetailInfo.getPromotionStartTime().getTime();
			}
		}
		return distanceTime;
	}

	/**
	 * 是否已经设置通知
	 * 
	 * @return
	 */
	public boolean isHasSettingNotify() {
		return goodsDetailInfo != null ? goodsDetailInfo.isSettingNotify() : false;
	}

	/**
	 * 获取通知设置
	 * 
	 * @return
	 */
	public SettingNotifyDTO getSettingNofiyDTO() {
		// Snapshot saved by the reminder feature; a missing start or end time is stored as 0.
		SettingNotifyDTO dto = null;
		if (goodsDetailInfo != null) {
			dto = new SettingNotifyDTO();
			dto.setAppId(goodsDetailInfo.getAppId());
			dto.setComdtyId(goodsDetailInfo.getId());
			dto.setComdtyName(goodsDetailInfo.getName());
			dto.setFlashSaleId(goodsDetailInfo.getOutPromotionId());
			dto.setFlashSaleStarttime(goodsDetailInfo.getPromotionStartTime() == null ? 0 : goodsDetailInfo.getPromotionStartTime().getTime());
			dto.setFlashSaleEndtime(goodsDetailInfo.getPromotionEndTime() == null ? 0 : goodsDetailInfo.getPromotionEndTime().getTime());
		}
		return dto;
	}

	/**
	 * 获取ActId
	 * 
	 * @return
	 */
	public String getActId() {
		return goodsDetailInfo != null ? goodsDetailInfo.getOutPromotionId() : null;
	}

	/**
	 * 设置是否已经设置闹铃
	 * 
	 * @param ishasSettring
	 */
	public void setSettingNotify(boolean ishasSettring) {
		if (goodsDetailInfo != null) {
			goodsDetailInfo.setSettingNotify(ishasSettring);
		}
	}


	/**
	 * Builds the order data. A resolved stock entry supplies id, prices and stock; otherwise
	 * commodity-level values are used, with the member price for members and getCheckStock as the
	 * stock. Returns null when no detail is loaded.
	 */
	public WebGoodsInfo getCreatOrderDTO() {
		WebGoodsInfo webinfo = null;
		if (goodsDetailInfo != null) {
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
			// The outPromotionId is passed only for promotion type 5.
			if(goodsDetailInfo.getPromotionTypeNew() == 5){
				webinfo.setOutPromotionId(goodsDetailInfo.getOutPromotionId());
			}
			if (getCurrentSelectedAttrValue() != null) {
				// 有妆扮衣服类型
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				webinfo.setCommodityStockId(currentStock.getId());
				webinfo.setOldPrice(currentStock.getPrice());
				webinfo.setPrice(currentStock.getRealPrice());
				webinfo.setStock(currentStock.getStock());
			} else {
				webinfo.setCommodityStockId(goodsDetailInfo.getCommodityStockId());
				webinfo.setOldPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getPrice()));
				if (isVIP()) {
					webinfo.setPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getRealVIPPrice()));
				} else {
					webinfo.setPrice(NumberUtils.strToDoulbe(goodsDetailInfo.getRealPrice()));
				}
				webinfo.setStock(getCheckStock());
				// 获取没有妆扮的库存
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

	// 比较价格差额标志类 2变量标志
	private CompareRestultInfo compareResInfo;

	public CompareRestultInfo getCompareResultInfo() {
		// Hands the verdict out once: the field is cleared on read, so a second call returns null
		// until the next check.
		CompareRestultInfo temp = compareResInfo;
		if (temp != null) {
			compareResInfo = null;
		}
		return temp;
	}

	// 比较规格并且刷新当前数据 新接口
	public void setCompareResultInfo(CheckPromotionResDTO checkDTO) {
		// Stored before the id check, so getCheckStock uses this stock even when the rest of the
		// reply is ignored.
		maxbuy = checkDTO.getStock(); //保存最大可购买数量
		// 先判断是否是当前商品再赋值
		if (checkDTO != null && goodsDetailInfo != null && goodsDetailInfo.getId().equals(checkDTO.getId())) {
			compareResInfo = new CompareRestultInfo();
			boolean isOk = true; // 是否允许购买
			String checkMsg = null; // 不允许时提示消息
			
			// 1：判断图片商品是否失效
			if (checkDTO.getState() != 0) {
				goodsDetailInfo.setState(checkDTO.getState()); // 设置商品状态
				isOk = false;
				checkMsg = "该商品已下架或删除，请选择其他商品购买~";
			}
			// 2：判断庫存是否足够
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			if(currentStock != null){
				currentStock.setStock(checkDTO.getStock());
			}
			if (checkDTO.getStock() <= 0) {
				isOk = false;
				if(checkDTO.getLimitBuyEach() <= 0){
					checkMsg = "商品已售完~";
				}else{
					checkMsg = "您已达到限购数量~";
				}
				
			} else {
				// Compares quantity with the returned stock; the message depends on whether a
				// per-person limit exists, because the returned stock then reflects that limit.
				int commodityNum = getCurrentGoodsNum();
				if(checkDTO.getLimitBuyEach() <= 0){
					if (commodityNum > checkDTO.getStock()) {
						isOk = false;
						checkMsg = "您购买的数量超过了库存~";
					}
				}else{
					if (commodityNum > checkDTO.getStock()) {
						isOk = false;
						checkMsg = "您购买的数量超过了限购数量~";
					}
				}
			}
			// 3：判断预约购买时是否有预约
			if (checkDTO.isIsNeedPresell() && !checkDTO.isIsPreselled()) {
				isOk = false;
				checkMsg = "您还没有预约，不能购买该商品~";
			}

			// 4：判断商品价格是否发生变化,如果发生变化则需要提示
			// 获取旧的商品价格及产品信息
			boolean isPriceChanged = false;
			String currentNewPrice = checkDTO.getPrice(); //当前用户最新价格
			if(currentStock != null){
				// When the entry's real price differs from the reply price, the entry's price is
				// replaced; without an entry, the commodity's member or real price is compared
				// instead.
				if (currentStock.getRealPrice() != NumberUtils.strToDoulbe(currentNewPrice)) {
					isPriceChanged = true;
					currentStock.setPrice(NumberUtils.strToDoulbe(currentNewPrice));  //以最新的价格购买
				}
			}else{
				if (isVIP()) {
					if (NumberUtils.strToDoulbe(goodsDetailInfo.getRealVIPPrice()) != NumberUtils.strToDoulbe(currentNewPrice)) {
						isPriceChanged = true;
					}
				} else {
					if (NumberUtils.strToDoulbe(goodsDetailInfo.getRealPrice()) != NumberUtils.strToDoulbe(currentNewPrice)) {
						isPriceChanged = true;
					}
				}
			}
			// 设置商品最新信息
			goodsDetailInfo.setDiscountPrice(checkDTO.getDiscountPrice());
			goodsDetailInfo.setPrice(checkDTO.getOPrice());
			
			// Limit fields are refreshed unless the selected entry has type -1, the mark initData
			// gives entries outside the activity.
			if(currentStock == null || currentStock.getPromotionTypeNew() != -1){
				goodsDetailInfo.setLimitBuyEach(checkDTO.getLimitBuyEach());
				goodsDetailInfo.setLimitBuyTotal(checkDTO.getLimitBuyTotal());
				goodsDetailInfo.setSurplusLimitBuyTotal(checkDTO.getSurplusLimitBuyTotal());
			}
			// The new intensity goes to the member promotion for members, otherwise to the
			// commodity.
			if(isVIP()){
				goodsDetailInfo.getVipPromotion().setIntensity(checkDTO.getIntensity());
			}else{
				goodsDetailInfo.setIntensity(checkDTO.getIntensity());
			}

			// A failed check wins over a price change; a price change alone still blocks buying so
			// the user confirms the new price.
			if (isOk) {
				if (isPriceChanged) {
					compareResInfo.setCanBuy(false);
					compareResInfo.setErrMsg("商品价钱发生变化，请确认后下单~");
				} else {
					compareResInfo.setCanBuy(true);
				}
			} else {
				compareResInfo.setCanBuy(false);
				compareResInfo.setErrMsg(checkMsg);
			}
		}
	}
	
	
	
	// 比较价格差额标志类 2变量标志 //新立即购买
	private CompareRestultInfo compareResInfoNew;
	public CompareRestultInfo getCompareResultInfoNew() {
		CompareRestultInfo temp = compareResInfoNew;
		if (temp != null) {
			compareResInfoNew = null;
		}
		return temp;
	}
	
	
	

	public void setCompareResultInfoNew(CheckPromotionResDTO checkDTO) {
		maxbuy = checkDTO.getStock(); //保存最大可购买数量
		if (checkDTO != null && goodsDetailInfo != null) {
			// Replies for another commodity or another size/color text are dropped so an older
			// reply cannot overwrite the current selection.
			if(!goodsDetailInfo.getId().equals(checkDTO.getId())
					|| !getGoodsSizeAndColor().equals(checkDTO.getColorAndSize())){
				return;
			}
			compareResInfoNew = new CompareRestultInfo();
			boolean isOk = true; // 是否允许购买
			boolean isPriceChanged = false;
			String checkMsg = null; // 不允许时提示消息

			// 1：判断图片商品是否失效
			if (checkDTO.getState() != 0) {
				// States 1, 3 and 4 each set their own message; any other nonzero state still
				// skips the quantity, limit, appointment and price checks in the else branch.
				goodsDetailInfo.setState(checkDTO.getState()); // 设置商品状态 1 已下架 3 已删除 4 已失效
				if(checkDTO.getState() == 1){
					isOk = false;
					checkMsg = "抱歉，该商品已下架~";
				}
				if(checkDTO.getState() == 3){
					isOk = false;
					checkMsg = "抱歉，该商品已删除~";
				}
				if (checkDTO.getState() == 4) {
					isOk = false;
					checkMsg = "抱歉，该商品已失效~";
				}
			}else{ // 正常状态
				// 2：判断庫存是否足够
				int tempSpec = -1;
				if(isSpecEnable() && currentSpec != -1){
					tempSpec = currentSpec;
				}
				if(tempSpec == -1){
					tempSpec = 1;
				}
				// Quantity counts sets times set size. Example: 2 sets of size 3 is 6 units, which
				// fails against stock 5.
				int commodityNum = getCurrentGoodsNum() * tempSpec;
				if (checkDTO.getStock() <= 0) {
					isOk = false;
					if(checkDTO.getLimitBuyEach() <= 0){
						checkMsg = "抱歉，该商品已售完~";
					}else{
						checkMsg = "购买数量超出范围~";
					}

				} else {
					if (commodityNum > checkDTO.getStock()) {
						isOk = false;
						checkMsg = "购买数量超出范围~";
					}
				}
				// The per-person limit is checked first; only when it passes is the total limit
				// checked.
				if(checkDTO.getLimitBuyEach() > 0 && commodityNum > checkDTO.getLimitBuyEach()){
					isOk = false;
					checkMsg = "购买数量超出范围~";
				}else{
					if(checkDTO.getLimitBuyTotal() > 0){
						// Remaining total is limitTotal minus surplus. Example: 100 and 97 leave
						// 3, so 6 units fail; 100 and 100 leave 0 and give "已经抢光啦~".
						double sub = NumberUtils.sub(checkDTO.getLimitBuyTotal(), checkDTO.getSurplusLimitBuyTotal());
						if(sub <= 0){
							isOk = false;
							checkMsg = "已经抢光啦~";
						}else{
							if (commodityNum > sub) {
								isOk = false;
								checkMsg = "购买数量超出范围~";
							}
						}
						
					}
				}

				// 3：判断预约购买时是否有预约
				if (checkDTO.isIsNeedPresell() && !checkDTO.isIsPreselled()) {
					isOk = false;
					checkMsg = "您没有获得预约码，不能购买";
				}

				// 4：判断商品价格是否发生变化,如果发生变化则需要提示
				// 获取旧的商品价格及产品信息
				String currentNewPrice = checkDTO.getPrice(); // 当前用户最新价格
				CommodityStocks currentStock = getCurrentSelectedAttrValue();
				if (currentStock != null) {
					currentStock.setStock(checkDTO.getStock());
					if (currentStock.getRealPrice() != NumberUtils.strToDoulbe(currentNewPrice)) {
						isPriceChanged = true;
						currentStock.setPrice(NumberUtils.strToDoulbe(currentNewPrice)); // 以最新的价格购买
					}
				} else { // 没有选择规格的情况下购买数量
					// The commodity stock is updated when the reply stock is positive, or when it
					// is zero or less with no per-person limit; a zero caused by a reached limit
					// leaves it unchanged.
					if((checkDTO.getStock() <= 0 
							&& checkDTO.getLimitBuyEach() <= 0)
							|| checkDTO.getStock() > 0 ){
						goodsDetailInfo.setStock(checkDTO.getStock());
					}
					
					if (isVIP()) {
						if (NumberUtils.strToDoulbe(goodsDetailInfo.getRealVIPPrice()) != NumberUtils.strToDoulbe(currentNewPrice)) {
							isPriceChanged = true;
						}
					} else {
						if (NumberUtils.strToDoulbe(goodsDetailInfo.getRealPrice()) != NumberUtils.strToDoulbe(currentNewPrice)) {
							isPriceChanged = true;
						}
					}
				}

			}

			goodsDetailInfo.setDiscountPrice(checkDTO.getDiscountPrice());
			goodsDetailInfo.setPrice(checkDTO.getOPrice());
			// Reads the selection again so this step also runs after the state branch skipped the
			// checks above.
			CommodityStocks currentStock = getCurrentSelectedAttrValue();
			if(currentStock == null || currentStock.getPromotionTypeNew() != -1){
				goodsDetailInfo.setLimitBuyEach(checkDTO.getLimitBuyEach());
				goodsDetailInfo.setLimitBuyTotal(checkDTO.getLimitBuyTotal());
				goodsDetailInfo.setSurplusLimitBuyTotal(checkDTO.getSurplusLimitBuyTotal());
			}
			checkDTO.getComPromotionStatus();
			if(isVIP()){
				goodsDetailInfo.getVipPromotion().setIntensity(checkDTO.getIntensity());
			}else{
				goodsDetailInfo.setIntensity(checkDTO.getIntensity());
			}
			if (isOk) {
				if (isPriceChanged) {
					compareResInfoNew.setCanBuy(false);
					// 不允许购买
					compareResInfoNew.setErrMsg("商品价钱发生变化，请确认后下单~");
					compareResInfoNew.setShowDialog(true);
				} else {
					compareResInfoNew.setCanBuy(true);
					compareResInfoNew.setShowDialog(false);
				}
			} else {
				compareResInfoNew.setCanBuy(false);
				compareResInfoNew.setErrMsg(checkMsg);
			}
			
		}
		// After a refusal, if every stock entry has zero stock the whole commodity is marked out
		// of stock.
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
	

	public String getProductInfo() {
		return null;

	}
	
	
	public boolean goodsIsLimit(){
		// True when either a per-person or a total purchase limit is set.
		return goodsDetailInfo != null && ((goodsDetailInfo.getLimitBuyEach() > 0) || (goodsDetailInfo.getLimitBuyTotal() > 0)); 
	}
	
	
	/**清除数据**/
	public void clearData(){
		// Resets the loaded detail, all derived maps, the pending check verdict and the selection;
		// navigation data, comments and cart counts stay.
		goodsDetailInfo = null;
		priceMap.clear();
		conditionMap.clear();
		queryIdByMyComAttibutes.clear();
		colorAndSizeStockMap.clear();

		compareResInfo = null;
		
		currentSize = null;
		currentColor = null;
		currentSpec = -1;
	}
	
	// 清除规格及价格数据
	public void clearCartData(){
		// Clears only the derived maps so the next initData rebuilds them; the detail and the
		// selection stay.
		priceMap.clear();
		conditionMap.clear();
		queryIdByMyComAttibutes.clear();
		colorAndSizeStockMap.clear();
	}
	
	/**商品是否门店自提**/
	public boolean isGoodSelfTake(){
		return goodsDetailInfo != null ? goodsDetailInfo.getIsEnableSelfTake() == 1 : false;
	}

	public boolean isShare() {
		return goodsDetailInfo != null ? goodsDetailInfo.isIsShare() : false;
	}

	public Double getSharePercent() {
		return goodsDetailInfo != null ? goodsDetailInfo.getSharePercent() : null;
	}

	public String getCommission() {
		String showPrice = "0";
		if (goodsDetailInfo!= null && goodsDetailInfo.getSharePercent() != null) {
			// Commission is the real price times the share ratio. Example: 100 × 0.05 gives 5,
			// which is formatted.
			double commission = Double.parseDouble(goodsDetailInfo.getRealPrice()) * goodsDetailInfo.getSharePercent().doubleValue();
			showPrice = NumberUtils.getShowPrice(commission);
		}
		return showPrice;
	}

	public boolean isDistribution() {
		return goodsDetailInfo != null ? goodsDetailInfo.isIsDistribute() : false;
	}

	public String getGoodsComeFrom() {
		return goodsTransInfo != null ? goodsTransInfo.getComefrom() : null;
	}

	/**商品视频链接**/
	public String getGoodsVideoUrl(){
		return goodsDetailInfo != null ? goodsDetailInfo.getVideoUrl() : null;
	}
	/**商品视频显示图**/
	public String getGoodsPicUrl(){
		return goodsDetailInfo != null ? goodsDetailInfo.getVideoPicUrl() : null;
	}

	public String getPrice() {
		return goodsDetailInfo != null ? goodsDetailInfo.getPrice() : null;
	}

	public VipPromotion getVipPromotion() {
		return goodsDetailInfo != null ? goodsDetailInfo.getVipPromotion() : null;
	}
	
	public DiyGroupPromotion getGroupPromotion() {
		return goodsDetailInfo != null ? goodsDetailInfo.getDiyGroupPromotion() : null;
	}

	/**
	 * Member-price text: with intensity 0 or 10 the base price is used; otherwise the discount is
	 * applied to the min and max of priceMap, giving one value or "min-max".
	 */
	public String setMemberPrice() {
		String VIPPrice = null;
		String tempPrice = "0.00";
		if (getVipPromotion() == null) {
			intensity = "10";
		} else {
			intensity = getVipPromotion().getIntensity();
		}
		memberNum = NumberUtils.strToDoulbe(intensity);
		String minPrice = getMinPrice();
		String maxPrice = getMaxPrice();
		double realVipPrice = NumberUtils.getRealPriceForSale(getPrice(), intensity);
		if ((memberNum == 0 || memberNum == 10)) {
			VIPPrice = NumberUtils.getMoneySymbol() + realVipPrice;
		} 

		else {
		 
			double VIPminPrice =NumberUtils.getRealPriceForSale(minPrice, intensity);
		
			double VIPmaxPrice =NumberUtils.getRealPriceForSale(maxPrice, intensity);
		
			 
			 
				// Both ends reading "0.00" means priceMap had no prices, so the discounted base
				// price is shown instead.
				if (minPrice.equals(tempPrice) && maxPrice.equals(tempPrice)) {
					VIPPrice = NumberUtils.getMoneySymbol() + realVipPrice;
				} else {
					if (minPrice.equals(maxPrice)) {
						VIPPrice = NumberUtils.getMoneySymbol() + VIPminPrice;
					} else {
						VIPPrice = NumberUtils.getMoneySymbol() + VIPminPrice + "-" + VIPmaxPrice;
					}
				}
		 
		}
		return VIPPrice;
	}
	
	
	/**
	 * Local cart record: a resolved stock entry supplies id, price and stock, otherwise commodity
	 * values are used; the size/color text uses the null-when-empty form.
	 */
	public ShoppingCartLocalDataDTO getShoppingCartLocalDataDTO(){
		ShoppingCartLocalDataDTO cartLocalDataDTO = new ShoppingCartLocalDataDTO();
		CommodityStocks stocks = getCurrentSelectedAttrValue();
		if (stocks != null) {
			cartLocalDataDTO.setCommodityStockId(stocks.getId());
			cartLocalDataDTO.setPrice(stocks.getRealPrice() + "");
			cartLocalDataDTO.setStock(stocks.getStock());
		}else{
			cartLocalDataDTO.setCommodityStockId("00000000-0000-0000-0000-000000000000");
			cartLocalDataDTO.setPrice(goodsDetailInfo.getRealPrice());
			cartLocalDataDTO.setStock(getStock());
		}
		cartLocalDataDTO.setAppId(getGoodsAppId());
		cartLocalDataDTO.setCommodityId(getCommodityId());
		cartLocalDataDTO.setCommodityNumber(currentGoodsNum);
		cartLocalDataDTO.setCommodityName(getTitle());
		cartLocalDataDTO.setSizeAndColorId(getGoodsSizeAndColor1());
		cartLocalDataDTO.setPic(getSharePic());
		cartLocalDataDTO.setAppName(goodsDetailInfo.getAppName());
		cartLocalDataDTO.setPresent(goodsDetailInfo.getPresent());
		// Attaches the chosen set and the full set list only when a set is chosen and the list is
		// not empty.
		if (currentSpec != -1) {
			if(!DataUtils.isListEmpty(goodsDetailInfo.getSpecifications())){
				for (SpecificationsDTO spdto : goodsDetailInfo.getSpecifications()) {
					if(spdto.getAttribute() == currentSpec){
						cartLocalDataDTO.setSpecifications(spdto);
						break;
					}
				}
				cartLocalDataDTO.setSpecificationslist(goodsDetailInfo.getSpecifications());
			}
		}
		return cartLocalDataDTO;
	}
	
	public int getShoppingCartNum() {
		return shoppingCartNum;
	}

	public void setShoppingCartNum(int shoppingCartNum) {
		this.shoppingCartNum = shoppingCartNum;
	}

	public int getAddShoppingCartNum() {
		return addShoppingCartNum;
	}

	public void setAddShoppingCartNum(int addShoppingCartNum) {
		// Adds to the pending count instead of replacing it; getCurrentCartNum folds it in.
		this.addShoppingCartNum += addShoppingCartNum;
	}

	/**
	 * Folds the pending additions into the stored count. Example: 98 stored and 3 pending give
	 * 101, stored with pending reset, shown as "99+". A total of 0 or less returns null and
	 * changes nothing.
	 */
	public String getCurrentCartNum() {
		String cartNumStr = null;
		int num = getShoppingCartNum() + getAddShoppingCartNum();
		if (num > 0) {
			addShoppingCartNum = 0;
			setShoppingCartNum(num);
			cartNumStr = num > 99 ? "99+" : (num + "");
		}
		return cartNumStr;
	}

	public String getAppName() {
		return goodsDetailInfo != null ? goodsDetailInfo.getAppName() : null;
	}

	public boolean isAction() {
		return (getVipPromotion() != null && getVipPromotion().getIsVipActive() == true && getGoodsDetailInfo().getPromotionTypeNew() == 9999);
	}
	

	
	/** 判断是否限购 true 限购，false 不限购  */
	public boolean isSurplusLimitBuy() {
		// True when a total limit exists and limitTotal minus surplus is 0 or less; false when the
		// commodity stock is 0.
		if (goodsDetailInfo != null && goodsDetailInfo.getStock() != 0) {
			int limitbuy = goodsDetailInfo.getLimitBuyTotal(); // 限购总数量
			int surplus = goodsDetailInfo.getSurplusLimitBuyTotal(); // 剩余限购数量
			// 有限购信息
			if (limitbuy > 0) {
				int result = limitbuy - surplus;
				if (result <= 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	public int getLimitBuyEach(){
		return goodsDetailInfo.getLimitBuyEach();
	}
	/**
	 * 获取商品app图标
	 * @return
	 */
	public String getAppIcon() {
		return (goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getAppIcon())) ? goodsDetailInfo.getAppIcon() : "";
	}
	
	/**
	 * 商品立即购买接口需要此对象
	 * @return
	 */
	public CheckCommodityReqDTONew getCheckGoodsInfoReqNewDTO(){
		
		// Builds the buy-now check request. The set id is looked up from the set list by the
		// chosen size, and the size/color text is the same form that setCompareResultInfoNew
		// matches against the reply.
		CheckCommodityReqDTONew checkCommodityReq = new CheckCommodityReqDTONew();
		CheckCommodityChildParam checkCommodityParam = new CheckCommodityChildParam();
		checkCommodityParam.setDiyGroupId("00000000-0000-0000-0000-000000000000");
		checkCommodityParam.setPromotionType(-1);
		checkCommodityParam.setUserID(ILoginService.getIntance().getLoginUserId());
		List<CommodityIdAndStockIdNew> commodityIdsList = new ArrayList<CommodityIdAndStockIdNew>();
		CommodityIdAndStockIdNew stockId = new CommodityIdAndStockIdNew();
		if(isSpecEnable() && currentSpec != -1){
			stockId.setSpecifications(currentSpec);
			for (SpecificationsDTO dto : getSpecInfo()) {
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
		// An empty promotion id is replaced by a fixed id before sending.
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
	 * 上方展示高清链接按钮是否显示
	 * @return
	 */
	public int getOnlineButtonVisble(){
		// Visible only for a non-empty link starting with "http"; getYUnjingButtonVisble applies
		// the same rule to the cloud view link.
		return goodsDetailInfo !=null && !TextUtils.isEmpty(goodsDetailInfo.getEquipmentUrl()) && goodsDetailInfo.getEquipmentUrl().startsWith("http") ? View.VISIBLE : View.GONE ;
	}
	public String getOnliveUrl(){
		return goodsDetailInfo == null ? null : goodsDetailInfo.getEquipmentUrl();
	}
	public int getYUnjingButtonVisble(){
		return goodsDetailInfo !=null && !TextUtils.isEmpty(goodsDetailInfo.getCloudviewUrl())&& goodsDetailInfo.getCloudviewUrl().startsWith("http") ? View.VISIBLE : View.GONE ;
	}
	public String getYunjingUrl(){
		return goodsDetailInfo == null ? null :goodsDetailInfo.getCloudviewUrl();
	}
	
	/**
	 * Duty range over entries, skipping zeros, joined with "~". Example: 0, 12, 8 give min 8 and
	 * max 12. When no entry has duty, a positive commodity duty is shown; otherwise null.
	 */
	public String getDutyPrice(){
		if(goodsDetailInfo != null){
			String dutyPrice = null;
			List<CommodityStocks> commodityStocks = goodsDetailInfo.getCommodityStocks();
			if(commodityStocks != null){
				double minPrice = 0;
				double maxPrice = 0;
				for (CommodityStocks stock : commodityStocks) {
					double tempprice = stock.getDuty();
					if (tempprice != 0) {
						if (minPrice == 0) {
							minPrice = tempprice;
							maxPrice = tempprice;
							continue;
						}
						if (tempprice < minPrice) {
							minPrice = tempprice;
							continue;
						}
						if (tempprice > maxPrice) {
							maxPrice = tempprice;
						}
					}
				}
				if (minPrice == 0 && maxPrice == 0) {
					double tempDumpTotal = goodsDetailInfo.getDuty();
					if(tempDumpTotal > 0.00){
						dutyPrice = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(tempDumpTotal);
					}
				} else if(minPrice == maxPrice){
					dutyPrice = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(maxPrice);
				}else if(minPrice != maxPrice){
					dutyPrice = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minPrice) + "~" + NumberUtils.getShowPrice(maxPrice);
				}
			}else{
				double tempDumpTotal = goodsDetailInfo.getDuty();
				if(tempDumpTotal > 0.00){
					dutyPrice = NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(tempDumpTotal);
				}
			}
			return dutyPrice;
		}
		return null;
	}
	
	//易捷发货标签信息
	public List<String> getYiJieFaHuoInfo(){
		return goodsDetailInfo != null? goodsDetailInfo.getLabels() : null;
	}
	
	//是否显示优惠券
	public boolean isHasYouHuiQuan(){
		 if(goodsDetailInfo != null){
			 List<String> coupons = goodsDetailInfo.getCoupons(); 
			 if(!DataUtils.isListEmpty(coupons)){
				return true; 
			 }
		 }
		return false;
	}
	
	//优惠券
	public String getYouHuiQuan(){
		 if(goodsDetailInfo != null){
			 List<String> coupons = goodsDetailInfo.getCoupons();
			 // Joins the coupon texts with a full-width comma and drops the trailing one. Example:
			 // ["A","B"] give "A，B"; an empty list gives "".
			 StringBuilder content = new StringBuilder();
			 if(!DataUtils.isListEmpty(coupons)){
				 for (String con : coupons) {
					 content.append(con).append("，");
				}
				 content.deleteCharAt(content.length() - 1);
			 }
			 return content.toString();
		}
		 return null;
	}
	/**
	 * 请求数据是否带有易捷币信息
	 * @return
	 */
	public boolean isShowYiJieBiInfo(){
		return goodsDetailInfo != null && goodsDetailInfo.getYJBInfo() != null? goodsDetailInfo.getYJBInfo().isShowYJB(): false;
	}

	public String getYijieBiInfo() {
		if(goodsDetailInfo != null && goodsDetailInfo.getYJBInfo() != null){
			// Shows the cash amount using NumberUtils.getShowPriceRemoveZero; no detail or no YJB
			// info gives "".
			return "可使用易捷币抵现" + NumberUtils.getShowPriceRemoveZero(goodsDetailInfo.getYJBInfo().getInsteadCashAmount()) + "元";
		}
		return "";
	}
	
	//优惠券
	public List<CouponDTO> getYouHuiQuanList(){
		 return goodsDetailInfo != null ? goodsDetailInfo.getCouponList(): null;
	}
	
	
	//是否显示优惠券
	public boolean isHasYouHuiQuanList(){
		 if(goodsDetailInfo != null){
			 List<CouponDTO> coupons = goodsDetailInfo.getCouponList(); 
			 if(!DataUtils.isListEmpty(coupons)){
				return true; 
			 }
		 }
		return false;
	}
	
	//是否有加油信息
	public boolean isHasYouKa() {
		return goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null && goodsDetailInfo.getYouKaInfo().getGiveMoney() > 0;
	}
	
	//加油卡标签
	public String getYouKaLabelInfo(){
		if (goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null) {
			String title = goodsDetailInfo.getYouKaInfo().getTitle();
			if (!TextUtils.isEmpty(title)) {
				return title;
			}
		}
		return "油卡兑换券";
	}
	
	//加油卡内容
	public String getYouKaContentInfo(){
		if (goodsDetailInfo != null && goodsDetailInfo.getYouKaInfo() != null) {
			String message = goodsDetailInfo.getYouKaInfo().getMessage();
			if (!TextUtils.isEmpty(message)) {
				return message;
			}
		}
		return "";
	}
	
	
	/**
	 * Marks the coupon with a matching id as drawn, stopping at the first match.
	 */
	public void setCouponGetSuccess(CouponDTO coupondto){
		if(goodsDetailInfo != null){
			List<CouponDTO> list = goodsDetailInfo.getCouponList();
			if(!DataUtils.isListEmpty(list)){
				for (CouponDTO dto : list) {
					if(dto.getId().equals(coupondto.getId())){
						dto.setIsDraw(true);
						break;
					}
				}
			}
		}
	}
	
	
	/**获取预售发货信息**/
	public String getPresellFahuo() {
		return goodsDetailInfo != null && goodsDetailInfo.getDeliveryTime() != null ? goodsDetailInfo.getDeliveryTime() : "";
	}
	
	/**获取包邮信息**/
	public String getBaoYouInfo() {
		// A leading comma is added so the text can be appended to another label.
		return goodsDetailInfo != null && goodsDetailInfo.getPostAge() != null ? "," + goodsDetailInfo.getPostAge() : "";
	}

	public List<ServiceSettingsDTO> getServiceSettingList() {
		return goodsDetailInfo != null ? goodsDetailInfo.getServiceSettings() : null;
	}
	
	/**是否含有商品套装**/
	public boolean isHasGoodsSuit(){
		return !TextUtils.isEmpty(getGoodsSuitInfo());
	}
	
	/**商品套装信息**/
	public String getGoodsSuitInfo(){
		return goodsDetailInfo != null ? goodsDetailInfo.getMealActivityInfo() : null;
	}
	
	/**获取商品套装提示信息**/
	public String getGoodsSuitTips(){
		// The first matching rule wins: a special promotion type, a real discount intensity, a set
		// discount price, then coupons, YJB or fuel-card offers; null means nothing needs a
		// notice.
		if(goodsDetailInfo.getPromotionTypeNew() != 0 && goodsDetailInfo.getPromotionTypeNew() != 9999){
			return "此价格不与套装优惠同时享受";
		}
		if(!"0".equals(goodsDetailInfo.getIntensity()) && !"10".equals(goodsDetailInfo.getIntensity()) && !"".equals(goodsDetailInfo.getIntensity())){
			return "此价格不与套装优惠同时享受";
		}
		if(goodsDetailInfo.getDiscountPrice() != -1){
			return "此价格不与套装优惠同时享受";
		}
		if(isHasYouHuiQuan() || isHasYouKa() || isShowYiJieBiInfo()){
			return "优惠券、易捷币、加油卡兑换券不与套装优惠同时享受";
		}
		return null;
	}
	
	/**是否含有赠品**/
	public boolean isHasGoodsPresent(){
		if (goodsDetailInfo == null || goodsDetailInfo.getPresent() == null) 
			return false;
		return true;
	}
	
	/**获取赠品信息**/
	public String getGoodsPresentInfo(){
		String presentInfo = "";
		if(isHasGoodsPresent()){
			// A limit above 1 adds the count. Example: limit 3 with isAll gives "购买3件即送超值赠品
			// (赠完即止)".
			int limit = goodsDetailInfo.getPresent().getLimit();
			String num = "";
			if(limit > 1){
				num = limit + "件";
			}
			if(goodsDetailInfo.getPresent().isIsAll()){
				presentInfo = "购买" + num + "即送超值赠品 (赠完即止)";
			}else{
				presentInfo = "购买指定型号" + num + "送超值赠品 (赠完即止)";
			}
		}
		return presentInfo;
	}
	
	public int getCurrentSpec() {
		return currentSpec;
	}

	public void setCurrentSpec(int currentSpec) {
		this.currentSpec = currentSpec;
	}


	public List<SpecificationsDTO> getSpecInfo(){
		return goodsDetailInfo == null ? null : goodsDetailInfo.getSpecifications();
	}
	
	/**是否启用商品规格（秒杀类型不启用）**/
	public boolean isSpecEnable(){
		
		// Sets are used only when the commodity has a set list and its promotion type is not 2.
		return !DataUtils.isListEmpty(getSpecInfo()) && 2 != getPromotionType();
	}
	
}
