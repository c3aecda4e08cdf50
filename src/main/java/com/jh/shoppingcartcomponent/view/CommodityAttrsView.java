/*
 * Runs a bottom popup in which a shopping-cart item's two attribute groups and an optional
 * specification list can be chosen again, and reports a changed choice through IUpdateAttrs.
 * setModel stores the item, the values chosen before and the specifications, then calls initData.
 * initData fills the shared maps: attribute names to their values, concatenated value pairs to
 * stock entries, stock ids to prices, and each value to the other values it is in stock with. show
 * builds the popup from those maps and replays the earlier choice by performing clicks, and each
 * click refreshes button enablement, price and stock text. Dismissing clears the model and the
 * lookup maps, so setModel has to be called again before the next show.
 */
package com.jh.shoppingcartcomponent.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.shoppingcart.dto.CommodityStocks;
import com.jh.qgp.shoppingcart.dto.ConditionType;
import com.jh.qgp.shoppingcart.dto.MyComAttibutes;
import com.jh.qgp.shoppingcart.view.FlowLinearLayout;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.shoppingcartcomponent.dto.ShoppongCartItemAttrsData;
import com.jh.shoppingcartcomponent.interfaces.IUpdateAttrs;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The instance is the click listener for every size, color and specification button and for the
 * confirm button, and onClick tells them apart by view id.
 */
public class CommodityAttrsView implements View.OnClickListener {
	/**
	 * Created again by initPopwindow on each show that opens the popup.
	 */
	public PopupWindow goodsBuyPop;
	private ShoppongCartItemAttrsData mModel;
	private SimpleDraweeView icon_Image;
	/**
	 * size and color hold the current selections, with "" meaning none; size1 and color1 hold the
	 * values given to setModel, used to preselect buttons and to detect a change at confirm.
	 */
	private String size = "";
	private String color = "";
	private String size1 = "";
	private String color1 = "";
	private Context mContext;
	private View parentView;
	private View mPopView;
	private TextView single_price_TV;
	private FlowLinearLayout radioGroup1;
	private FlowLinearLayout radioGroup2;
	private TextView stockInfoTV;
	/**
	 * Keyed by the first attribute value of a stock entry followed by the second, so an entry with
	 * values "L" and "Red" is stored under "LRed".
	 */
	Map<String, CommodityStocks> queryIdByMyComAttibutes = new HashMap<String, CommodityStocks>();
	/**
	 * A LinkedHashMap keeps attribute names in first-seen order, which matters because
	 * initRadioGroupView puts the first name in radioGroup1 and the second in radioGroup2.
	 */
	Map<String, List<String>> conditionMap = new LinkedHashMap<String, List<String>>();
	/**
	 * Besides holding prices, its being non-empty makes initData skip a rebuild, and the dismiss
	 * listener empties it.
	 */
	private Map<String, Double> priceMap = new HashMap<String, Double>();
	private TextView toOrderBtn;
	/**
	 * Maps each attribute value to the values of the other attribute that share an in-stock entry;
	 * entry (L, Red) with stock 5 adds Red to L's set and L to Red's set, and a value missing here
	 * gets a disabled button.
	 */
	private Map<String, HashSet<String>> colorAndSizeStockMap = new HashMap<String, HashSet<String>>();
	private IUpdateAttrs iUpdateAttrs;
	//add specifications -start
	private List<SpecificationsDTO> specificationsDTOs = new ArrayList<SpecificationsDTO>();
	private FlowLinearLayout spec_radioGroup;
	/**
	 * isEnabledSpec is true only when setModel got a non-empty specification list; currentSpec is
	 * -1 when no specification is chosen, and currentSpec1 keeps the starting value for comparison
	 * at confirm.
	 */
	private boolean isEnabledSpec = false;
	private int currentSpec = -1;
	private int currentSpec1 = -1;
	private SpecificationsDTO currentSpecDTO;
	private TextView check_spec_lable;
	private LinearLayout flowSpecLinearlayout;
	//add specifications -end

	public CommodityAttrsView(Context context, View parentView) {
		this.mContext = context;
		this.parentView = parentView;
	}

	public void setiUpdateAttrs(IUpdateAttrs iUpdateAttrs) {
		this.iUpdateAttrs = iUpdateAttrs;
	}

	public void setModel(ShoppongCartItemAttrsData vo, String size,
			String color, List<SpecificationsDTO> list, SpecificationsDTO vos) {
		this.mModel = vo;
		this.size1 = size;
		this.color1 = color;
		// With an empty list the old specificationsDTOs contents stay, but isEnabledSpec being
		// false keeps them from being shown or checked.
		if(!DataUtils.isListEmpty(list)){
			isEnabledSpec = true;
			specificationsDTOs.clear();
			specificationsDTOs.addAll(list);
		}else{
			isEnabledSpec = false;
		}
		// Both the working and the starting specification take the given DTO's attribute, so a
		// confirm without touching the specification group sees no specification change.
		if(vos != null){
			currentSpec1 = currentSpec = vos.getAttribute();
			currentSpecDTO = vos;
		}else{
			currentSpec1 = currentSpec = -1;
			currentSpecDTO = null;
		}
		initData();
	}

	private void initData() {
		// Only this map is cleared on every call; the others are cleared by the dismiss listener
		// and refilled here only while priceMap is empty.
		colorAndSizeStockMap.clear();
		// Items without stock entries take their values from the model's own attribute list in
		// handleAttribute.
		if (mModel.getCommodityStocks() != null
				&& mModel.getCommodityStocks().size() > 0) {
			if (priceMap.size() == 0) {
				// 是否活动
				List<CommoditySKUStocks> skudtos = mModel.getSkuActivityCdtos();
				// The item counts as being in an activity when its activity SKU list is non-empty.
				boolean isActivity = !DataUtils.isListEmpty(skudtos) 
						? true : false;
				
	            // 商品活动价格拆分
				ArrayMap<String, CommoditySKUStocks> skudtoMap = new ArrayMap<String, CommoditySKUStocks>();
				if (isActivity) {
					for (CommoditySKUStocks skudto : skudtos) {
						skudtoMap.put(skudto.getCommodityStockId(), skudto);
					}
				}
				for (final CommodityStocks commodityStocksItem : mModel.getCommodityStocks()) {

					// Price rule per entry: with an activity and a matching SKU, the SKU's join
					// price and the model's promotion type; with an activity but no match, the
					// entry's own price and promotion type -1; with no activity, the model's
					// discount price for every entry.
					if (isActivity) {
	                    CommoditySKUStocks skudto = skudtoMap.get(commodityStocksItem.getId());
	                    if (skudto != null) {
	                        commodityStocksItem.setPromotionTypeNew(mModel.getPromotionTypeNew());
	                        commodityStocksItem.setRealPrice(skudto.getJoinPrice(), mModel.getIntensity(), false, 0.0);
	                    } else {
	                    	// Promotion type -1 makes getCommodityStock report the raw stock
	                    	// without purchase limits.
	                    	commodityStocksItem.setPromotionTypeNew(-1);
	                    	commodityStocksItem.setRealPrice(commodityStocksItem.getPrice(), mModel.getIntensity(), false, 0.0);
	                    }
					} else {
		                commodityStocksItem.setRealPrice(mModel.getDiscountPrice(), mModel.getIntensity(), false, 0.0);
					}
					priceMap.put(commodityStocksItem.getId(),commodityStocksItem.getRealPrice());
					// The model-level attributes are read again for every stock entry; each
					// attribute's second value is appended to that attribute's list once, so
					// (Size,L), (Size,M), (Color,Red) give Size→[L,M] and Color→[Red], and
					// repeated passes add nothing new.
					List<MyComAttibutes> ms = mModel.getComAttibutes();
					if(ms != null && ms.size() != 0){
						for (int j = 0; j < ms.size(); j++) {
							MyComAttibutes myComAttibutes = ms.get(j);
							String key = myComAttibutes.getAttribute();
							String sec = myComAttibutes.getSecondAttribute();
							if (!conditionMap.containsKey(key)) {
								conditionMap.put(key, null);
							}

							Set<String> keys = conditionMap.keySet();
							Iterator<String> it = keys.iterator();

							while (it.hasNext()) {
								String conditionKey = it.next();
								List<String> colorList = new ArrayList<String>();
								if (conditionKey.equals(key)) {
									// An empty value leaves the attribute name in the map with a
									// null list, which initRadioGroupView treats as a group with
									// no buttons.
									if (!TextUtils.isEmpty(sec)) {
										if (!colorList.contains(sec)) {
											colorList.add(sec);
											if (conditionMap.get(conditionKey) != null
													&& !conditionMap
															.get(conditionKey)
															.contains(sec)) {
												conditionMap.get(conditionKey)
														.addAll(colorList);
											} else if (conditionMap
													.get(conditionKey) == null) {
												conditionMap.put(conditionKey,
														colorList);
											}
										}
									}
								}

							}
						}
					}
					// Pairing is built per stock entry, after that entry's price is set.
					initConditionMap(commodityStocksItem);
				}
		}
		}else{
			handleAttribute();
		}
	}

	/**
	 * Reads the first two attributes of one stock entry as condition1 and condition2 and ignores
	 * any further ones; the entry is indexed for lookup even at zero stock, but only entries with
	 * stock add value pairings.
	 */
	private void initConditionMap(CommodityStocks commodityStocksItem) {
		List<MyComAttibutes> comAttrList = commodityStocksItem
				.getComAttribute();
		ConditionType conditionType = new ConditionType();
		for (int j = 0; j < comAttrList.size(); j++) {
			MyComAttibutes myComAttibutes = comAttrList.get(j);
			myComAttibutes.getAttribute();
			String sec = myComAttibutes.getSecondAttribute();
			if(j == 0){
				conditionType.condition1 = sec;
			}
			if(j == 1){
				conditionType.condition2 = sec;
			}
		}
		queryIdByMyComAttibutes.put(conditionType.condition1+conditionType.condition2, commodityStocksItem);
		if(commodityStocksItem.getStock() == 0){
		}else {
			// The pairing is recorded in both directions so that either group can filter the other
			// in filterPriceFirstConditions.
			if (!TextUtils.isEmpty(conditionType.condition1)) {
				HashSet<String> condition1Set = colorAndSizeStockMap
						.get(conditionType.condition1);
				if (condition1Set != null) {
					condition1Set
							.add(conditionType.condition2);
				} else {
					HashSet<String> condition1SetTemp = new HashSet<String>();
					condition1SetTemp
							.add(conditionType.condition2);
					colorAndSizeStockMap.put(
							conditionType.condition1,
							condition1SetTemp);
				}
			}
			if (!TextUtils.isEmpty(conditionType.condition2)) {
				HashSet<String> condition2Set = colorAndSizeStockMap
						.get(conditionType.condition2);
				if (condition2Set != null) {
					condition2Set
							.add(conditionType.condition1);
				} else {
					HashSet<String> condition2SetTemp = new HashSet<String>();
					condition2SetTemp
							.add(conditionType.condition1);
					colorAndSizeStockMap.put(
							conditionType.condition2,
							condition2SetTemp);
				}
			}
		}
	}

	/**
	 * Fallback for items without stock entries: conditionMap is filled from the model's attributes
	 * the same way as in initData, while queryIdByMyComAttibutes stays empty, so prices and stock
	 * fall back to model values.
	 */
	private void handleAttribute() {
		List<MyComAttibutes> ms = mModel
				.getComAttibutes();
		if(ms != null && ms.size() != 0){
			for (int j = 0; j < ms.size(); j++) {
				MyComAttibutes myComAttibutes = ms.get(j);
				ConditionType type = new ConditionType();

				String key = myComAttibutes
						.getAttribute();
				String sec = myComAttibutes
						.getSecondAttribute();
				// Only condition2 is taken from the attribute value; condition1 keeps whatever
				// ConditionType starts with.
				type.condition2 = sec;
				if (!conditionMap.containsKey(key)) {
					conditionMap.put(key, null);
				}

				Set<String> keys = conditionMap.keySet();
				Iterator<String> it = keys
						.iterator();

				while (it.hasNext()) {
					String conditionKey = it
							.next();
					List<String> colorList = new ArrayList<String>();
					if (conditionKey.equals(key)) {
						if (!TextUtils.isEmpty(sec)) {
							if (!colorList.contains(sec)) {
								colorList.add(sec);
								if (conditionMap
										.get(conditionKey) != null
										&& !conditionMap
												.get(conditionKey)
												.contains(sec)) {
									conditionMap
											.get(conditionKey)
											.addAll(colorList);
								} else if (conditionMap
										.get(conditionKey) == null) {
									conditionMap
											.put(conditionKey,
													colorList);
								}
							}
						}
					}

				}
				// Pairings are added only when the model's own stock is non-zero; with zero stock
				// every value button stays disabled.
				if (this.mModel.getStock() == 0) {
				} else {
					if (!TextUtils.isEmpty(type.condition1)) {
						HashSet<String> condition1Set = colorAndSizeStockMap
								.get(type.condition1);
						if (condition1Set != null) {
							condition1Set
									.add(type.condition2);
						} else {
							HashSet<String> condition1SetTemp = new HashSet<String>();
							condition1SetTemp
									.add(type.condition2);
							colorAndSizeStockMap.put(
									type.condition1,
									condition1SetTemp);
						}
					}
					if (!TextUtils.isEmpty(type.condition2)) {
						HashSet<String> condition2Set = colorAndSizeStockMap
								.get(type.condition2);
						if (condition2Set != null) {
							condition2Set
									.add(type.condition1);
						} else {
							HashSet<String> condition2SetTemp = new HashSet<String>();
							condition2SetTemp
									.add(type.condition1);
							colorAndSizeStockMap.put(
									type.condition2,
									condition2SetTemp);
						}
					}
				}
			}
		}
	}

	public boolean isShowing() {
		return goodsBuyPop != null && goodsBuyPop.isShowing();
	}

	public void show() {
		if(mModel ==  null){
			// The dismiss listener sets mModel to null, so showing again without a new setModel
			// ends here.
			BaseToastV.getInstance(mContext).showToastShort("请设置要加入购物车的商品");
			return;
		}
		// Acts as a toggle: a second call while the popup is open closes it.
		if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
			goodsBuyPop.dismiss();

		} else {
			initPopwindow();
			// The window is shown only for an Activity that is not finishing, but the buttons are
			// built and the earlier choice replayed either way.
			if (mContext != null && mContext instanceof Activity
					&& !((Activity) mContext).isFinishing()) {
				goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			// performClick runs through onClick, so replaying the size, then the color, then the
			// specification updates the selection state, the enablement of the other group and the
			// price as if the user had tapped them.
			if (this.size1 != null) {
				for (int i = 0; i < radioGroup1.getChildCount(); i++) {
					View childRadio = radioGroup1.getChildAt(i);
					if (childRadio instanceof Button) {
						Button childButton = (Button) childRadio;
						if (childButton.getText().equals(size1)) {
							childRadio.performClick();
							break;
						}
					}
				}
			}
			if (this.color1 != null) {
				for (int i = 0; i < radioGroup2.getChildCount(); i++) {
					View childRadio = radioGroup2.getChildAt(i);
					if (childRadio instanceof Button) {
						Button childButton = (Button) childRadio;
						if (childButton.getText().equals(color1)) {
							childRadio.performClick();
							break;
						}
					}
				}
			}
			//自动设置商品规格功能
			if(isEnabledSpec && currentSpec != -1){
				for (int i = 0; i < spec_radioGroup.getChildCount(); i++) {
					View childRadio = spec_radioGroup.getChildAt(i);
					if (childRadio instanceof Button) {
						Button childButton = (Button) childRadio;
						if (childButton.getText().equals(currentSpecDTO.getStrAttribute())) {
							childRadio.performClick();
							break;
						}
					}
				}
			}
		}
	}

	private void initPopwindow() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new view tree is inflated on each show, so all view fields below are looked up again.
		mPopView = inflater.inflate(R.layout.view_shoppingcart_goods_attrs,
				null);
		goodsBuyPop = new PopupWindow(mPopView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		goodsBuyPop.setContentView(mPopView);
		init(goodsBuyPop);
		// A touch released above the top of relativeLayout1 dismisses the popup; returning true
		// consumes every touch on the root view.
		mPopView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mPopView
						.findViewById(R.id.relativeLayout1).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						goodsBuyPop.dismiss();
					}
				}
				return true;
			}
		});
		// Resetting size and color to "" makes the next show start empty and rely on the replayed
		// size1 and color1; isEnabledSpec and currentSpec1 are not reset here because setModel
		// sets them again.
		goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mModel = null;
				currentSpecDTO = null;
				size = "";
				color = "";
				currentSpec = -1;
				queryIdByMyComAttibutes.clear();
				conditionMap.clear();
				priceMap.clear();
			}
		});
		
		radioGroup1 = (FlowLinearLayout) mPopView
				.findViewById(R.id.radio_group1);
		TextView checkSizeLable = (TextView) mPopView
				.findViewById(R.id.check_size_lable);
		radioGroup2 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group2);
		TextView checkColorLable = (TextView) mPopView
				.findViewById(R.id.check_color_lable);
		spec_radioGroup = (FlowLinearLayout) mPopView.findViewById(R.id.radio_spec_group);
		check_spec_lable = (TextView) mPopView.findViewById(R.id.check_spec_lable);
		// The specification label shows the first DTO's name when it has one.
		if(isEnabledSpec){
			if(!TextUtils.isEmpty(specificationsDTOs.get(0).getName())){
				check_spec_lable.setText(specificationsDTOs.get(0).getName());
			}
		}
		flowSpecLinearlayout = (LinearLayout) mPopView.findViewById(R.id.goods_spec_flowLl);
		if(isEnabledSpec){
			flowSpecLinearlayout.setVisibility(View.VISIBLE);
		}
		initRadioGroupView(inflater, radioGroup1, checkSizeLable, radioGroup2,
				checkColorLable, true);
		intiRadioGroupSpecView(inflater);
		toOrderBtn = (TextView) mPopView
				.findViewById(R.id.shoppingcart_attrs_confirm);
		toOrderBtn.setOnClickListener(this);

		icon_Image = (SimpleDraweeView) mPopView
				.findViewById(R.id.cart_goods_icon);
		// mModel is non-null here because show returns before this call when it is null.
		Uri uri = Uri.parse(mModel.getPic());
		icon_Image.setImageURI(uri);

		single_price_TV = (TextView) mPopView
				.findViewById(R.id.qgp_item_newprice_tv);
		stockInfoTV = (TextView) mPopView
				.findViewById(R.id.qgp_item_stock_tv);
		ImageView closeIcon = (ImageView) mPopView.findViewById(R.id.close_icon);
		closeIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goodsBuyPop.dismiss();
			}
		});
		// Shows the item's starting price and stock text before any button is clicked.
		updatePrice();
	}
	
	/**
	 * 初始化商品规格
	 * 
	 * @param inflater
	 */
	private void intiRadioGroupSpecView(LayoutInflater inflater){
		// Button ids start at 100 while size ids start at 0 and color ids at 10000; onClick picks
		// the group by looking the id up in each group, so ids have to stay distinct across the
		// groups. Each button keeps its DTO as the tag for onClick.
		if(isEnabledSpec){
			spec_radioGroup.removeAllViews();
			int i = 100;
			for(SpecificationsDTO dto : specificationsDTOs){
				Button subButton = (Button) inflater.inflate(
						R.layout.view_shoppingcart_attr_button, null);
				subButton.setText(dto.getStrAttribute());
				subButton.setId(i++);
				subButton.setTag(dto);
				subButton.setOnClickListener(this);
				subButton.setPadding(30, 10, 30, 10);
				spec_radioGroup.addView(subButton);
				// A 20×44 empty TextView after each button acts as a spacer; the instanceof Button
				// checks elsewhere skip these spacers.
				TextView view = new TextView(mContext);
				view.setHeight(44);
				view.setWidth(20);
				spec_radioGroup.addView(view);
			}
			spec_radioGroup.measure(0, 0);
		}
	}

	/**
	 * 初始化商品的颜色和规格
	 * 
	 * @param inflater
	 * @param firstRadioGroup
	 * @param checkSizeLable
	 * @param radioGroup2
	 * @param checkColorLable
	 * @param enableClick
	 */
	private void initRadioGroupView(LayoutInflater inflater,
			FlowLinearLayout firstRadioGroup, TextView checkSizeLable,
			FlowLinearLayout radioGroup2, TextView checkColorLable,
			boolean enableClick) {
		// Only the first two attribute names get buttons: the first goes to radioGroup1 and the
		// second to radioGroup2, and the loop stops at a third.
		Set<String> keys = conditionMap.keySet();
		Iterator<String> it = keys.iterator();
		int ii = 0;
		// Hides both labels when there are no attributes and the color label when there is one;
		// the loop below then sets the label of each group it fills.
		initPopupGroupView(checkSizeLable, checkColorLable);
		while (it.hasNext()) {
			String key = it.next();
			if (ii == 0) {// 尺寸
				List<String> firList = conditionMap.get(key);
				if (firList != null && firList.size() > 0) {
					radioGroup1.removeAllViews();
					int i = 0;
					for (String size : firList) {
						Button subButton = (Button) inflater.inflate(
								R.layout.view_shoppingcart_attr_button, null);
						subButton.setText(size);
						subButton.setId(i++);
						// A value with no in-stock pairing starts disabled, for example a size
						// whose entries all have zero stock.
						if (colorAndSizeStockMap.get(size) == null) {
							subButton.setEnabled(false);
						}
						if (enableClick) {
							subButton.setOnClickListener(this);
						}
						subButton.setPadding(30, 10, 30, 10);
						radioGroup1.addView(subButton);
						TextView view = new TextView(mContext);
						view.setHeight(44);
						view.setWidth(20);
						radioGroup1.addView(view);
					}
					radioGroup1.measure(0, 0);
					checkSizeLable.setVisibility(View.VISIBLE);
					checkSizeLable.setText(key);
				} else {
					checkSizeLable.setVisibility(View.GONE);
				}
				ii++;
			} else if (ii == 1) {// 颜色
				List<String> secList = conditionMap.get(key);
				if (secList != null && secList.size() > 0) {
					radioGroup2.removeAllViews();
					int i = 10000;
					for (String color : secList) {
						Button subButton = (Button) inflater.inflate(
								R.layout.view_shoppingcart_attr_button, null);
						subButton.setText(color);
						subButton.setId(i++);
						if (colorAndSizeStockMap.get(color) == null) {
							subButton.setEnabled(false);
						}
						if (enableClick) {
							subButton.setOnClickListener(this);
						}
						subButton.setTag(false);
						subButton.setPadding(30, 10, 30, 10);
						radioGroup2.addView(subButton);
						TextView view = new TextView(mContext);
						view.setHeight(44);
						view.setWidth(20);
						radioGroup2.addView(view);
					}
					radioGroup2.measure(0, 0);
					checkColorLable.setVisibility(View.VISIBLE);
					checkColorLable.setText(key);
				} else {
					checkColorLable.setVisibility(View.GONE);
				}
				ii++;
			} else {
				break;
			}
		}
	}

	private void initPopupGroupView(TextView checkSizeLable,
			TextView checkColorLable) {
		Set<String> keys = conditionMap.keySet();
		if (keys == null || keys.size() == 0) {
			checkSizeLable.setVisibility(View.GONE);
			checkColorLable.setVisibility(View.GONE);
			return;
		}
		// With a single attribute name only the first group is used, so the second label stays
		// hidden.
		if (keys.size() == 1) {
			checkSizeLable.setVisibility(View.VISIBLE);
			checkColorLable.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	private void init(PopupWindow pop) {
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);// 设置PopupWindow可获得焦点
		pop.setAnimationStyle(R.style.btpAnimBottom);
		// 0xb0000000 is a partly transparent black fill behind the popup content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		pop.setBackgroundDrawable(dw);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onClick(View v) {
		Button bt;
		// Tapping the selected button clears that group's selection; tapping another button
		// selects it and unselects the previous one. isSelected is read before the toggle below,
		// so the branch follows the state from before the tap.
		if (radioGroup1.findViewById(v.getId()) != null) {
			bt = (Button) v;
			if (bt.isSelected()) {
				size = "";
				radioGroup1.setSelectId(-1);
			} else {
				size = bt.getText().toString();
				Button lastSelectedView = (Button) radioGroup1
						.findViewById(radioGroup1.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				radioGroup1.setSelectId(v.getId());
			}
			bt.setSelected(!bt.isSelected());
			// The tapped group is passed first, so the other group is filtered by this choice and
			// this group by the other's current choice.
			filterPriceFirstConditions(radioGroup1, radioGroup2);
			updatePrice();
		} else if (radioGroup2.findViewById(v.getId()) != null) {
			bt = (Button) v;
			if (bt.isSelected()) {
				color = "";
				radioGroup2.setSelectId(-1);
			} else {
				color = bt.getText().toString();
				Button lastSelectedView = (Button) radioGroup2
						.findViewById(radioGroup2.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				radioGroup2.setSelectId(v.getId());
			}
			bt.setSelected(bt.isSelected() ? false : true);
			filterPriceFirstConditions(radioGroup2, radioGroup1);
			updatePrice();
		} else if(spec_radioGroup.findViewById(v.getId()) != null){
			bt = (Button) v;
			if (bt.isSelected()) {
				spec_radioGroup.setSelectId(-1);
				currentSpecDTO = null;
				currentSpec = -1;
			} else {
				currentSpec = ((SpecificationsDTO)bt.getTag()).getAttribute();
				currentSpecDTO = (SpecificationsDTO)bt.getTag();
				Button lastSelectedView = (Button) spec_radioGroup
						.findViewById(spec_radioGroup.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				spec_radioGroup.setSelectId(v.getId());
			}
			bt.setSelected(bt.isSelected() ? false : true);
		
		} else if (v.getId() == R.id.shoppingcart_attrs_confirm) {
			clickConfirmButton();
		}
	}

	/**
	 * 点击确定按钮执行的事件
	 */
	private void clickConfirmButton() {
		// Nothing is reported and the popup stays open until validation passes.
		if (checkGoodsDataValidity()) {
			updateAttrs();
		}
	}

	// 更新item商品属性
	private void updateAttrs() {
		// With no stock entry matching the current values, the price comes from the model and the
		// id is a fixed value.
		String attrId = getAttrValue() == null ? null : getAttrValue().getId();
		double price;// 现价
		double oldPrice;// 原价
		if (attrId != null) {
			attrId = getAttrValue().getId();
			price = getAttrValue().getRealPrice();
			oldPrice = getAttrValue().getPrice();
		} else {
			price = Double.parseDouble(mModel.getRealPrice());
			oldPrice = mModel.getPrice();
			attrId = "00000000-0000-0000-0000-000000000000";
		}
		// Joined as "size,color", so size L with no color gives "L," and color Red with no size
		// gives ",Red".
		String currentAttrValue = (TextUtils.isEmpty(size) ? "" : size) + ","
				+ (TextUtils.isEmpty(color) ? "" : color);

		// null and "" count as equal for both values; the listener is called only when size, color
		// or the specification differs from what setModel received, and the popup is dismissed in
		// both cases.
		if (iUpdateAttrs != null
				&& ((!(TextUtils.isEmpty(size) ? "" : size).equals(TextUtils
						.isEmpty(size1) ? "" : size1) || !(TextUtils
						.isEmpty(color) ? "" : color).equals(TextUtils
						.isEmpty(color1) ? "" : color1))
						
					|| currentSpec != currentSpec1)) {
			iUpdateAttrs.updateItemAttr(attrId, currentAttrValue, oldPrice,
					price,currentSpec);
		}
		if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
			goodsBuyPop.dismiss();
		}
	}

	private boolean checkGoodsDataValidity() {
		boolean ischeck = true;
		// A group counts as needing a choice when it holds any child views and its selection is
		// empty.
		if (radioGroup1.getChildCount() > 0 && size.equals("")
				|| radioGroup2.getChildCount() > 0 && color.equals("")) {
			String keyString = "";
			Iterator<String> conditionIterator = conditionMap.keySet()
					.iterator();
			while (conditionIterator.hasNext()) {
				String keyStr = conditionIterator.next();
				// Builds the list of names still missing: with nothing chosen, every name; with
				// only a color chosen, the names whose value list lacks that color. For Size→[L,M]
				// and Color→[Red] with Red chosen, the message names "Size ".
				if (size.equals("") && color.equals("")) {
					keyString += keyStr + " ";
				} else if (size.equals("")) {
					if (conditionMap.get(keyStr) == null || !conditionMap.get(keyStr).contains(color)) {
						keyString += keyStr + " ";
					}
				} else if (color.equals("")) {
					if (conditionMap.get(keyStr) == null || !conditionMap.get(keyStr).contains(size)) {
						keyString += keyStr + " ";
					}
				}
			}
			BaseToastV.getInstance(mContext).showToastShort("请选择" + keyString);
			ischeck = false;
		}else if(isEnabledSpec && currentSpec == -1){//判断商品规格不为空
			BaseToastV.getInstance(mContext).showToastShort("请选择商品规格");
			ischeck = false;
		}
		return ischeck;
	}

	public int getCheckStock() {
		// For example, stock 20 with a per-buyer limit of 5 gives 5; stock 0 gives 0 whatever the
		// limit.
		int maxbuy = mModel.getStock();
		// A limit per buyer only caps a positive stock, and only when it is smaller than that
		// stock.
		if (maxbuy > 0) {
			int limitBuyEach = mModel.getLimitBuyEach();
			if (limitBuyEach > 0) {
				if (limitBuyEach < maxbuy) {
					maxbuy = limitBuyEach;
				}
			}
		}
		return maxbuy;
	}

	/**
	 * 是否限购
	 * 
	 * @return 有限购返回true,否则返回false
	 */
	public boolean goodsIsLimit() {
		// True when either a per-buyer or a total limit is positive; false when no model is set.
		if (mModel != null) {
			return (mModel.getLimitBuyEach() > 0 || mModel
					.getLimitBuyTotal() > 0);
		}
		return false;
	}

	/**
	 * Lookup order for size L and color Red: "L", then "Red", then "RedL", then "LRed". The
	 * single-value keys cover items with one attribute, and both pair orders are tried because
	 * entries are stored in their own attribute order.
	 */
	private CommodityStocks getAttrValue() {
		CommodityStocks commodityStocks = null;
		if (queryIdByMyComAttibutes.containsKey(size)) {
			commodityStocks = queryIdByMyComAttibutes.get(size);
		} else if (queryIdByMyComAttibutes.containsKey(color)) {
			commodityStocks = queryIdByMyComAttibutes.get(color);
		} else if (queryIdByMyComAttibutes.containsKey(color + size)) {
			commodityStocks = queryIdByMyComAttibutes.get(color + size);
		} else if (queryIdByMyComAttibutes.containsKey(size + color)) {
			commodityStocks = queryIdByMyComAttibutes.get(size + color);
		}
		return commodityStocks;
	}

	private void updatePrice() {
		// An empty selection is filled from the group's checked button, if there is one.
		if (TextUtils.isEmpty(size)) {
			Button radioButton = (Button) CommodityAttrsView.this.mPopView
					.findViewById(radioGroup1
							.getCheckedRadioButtonId());
			if (radioButton != null) {
				size = radioButton.getText().toString().trim();
			}
		}

		if (TextUtils.isEmpty(color)) {
			Button radioButton = (Button) CommodityAttrsView.this.mPopView
					.findViewById(radioGroup2
							.getCheckedRadioButtonId());
			if (radioButton != null) {
				color = radioButton.getText().toString().trim();
			}
		}
		showStockInfoView();
		double p1 = 0;
		double p2 = 0;
		CommodityStocks commodityStocks;
		// A size or color that matches an entry on its own shows the higher of those real prices;
		// for example p1 12.5 and p2 0 give 12.5.
		if (queryIdByMyComAttibutes.containsKey(size)) {
			commodityStocks = queryIdByMyComAttibutes.get(size);
			p1 = commodityStocks.getRealPrice();
		}
		if (queryIdByMyComAttibutes.containsKey(color)) {
			commodityStocks = queryIdByMyComAttibutes.get(color);
			p2 = commodityStocks.getRealPrice();
		}
		boolean flag = p1 > 0 || p2 > 0;
		if (flag) {
			double p = (p1 > p2 ? p1 : p2);
			single_price_TV.setText(NumberUtils.setTextSize(NumberUtils
					.getMoneySymbol() +  NumberUtils.getShowPrice(p)));
		} else {
			// Otherwise the price of the matching value pair is shown, and with no match the
			// model's real price, which is parsed from a string.
			commodityStocks = getAttrValue();
			if (commodityStocks != null) {
				String newPrice = NumberUtils.getShowPrice(commodityStocks.getRealPrice());//现价
				single_price_TV.setText(NumberUtils
						.setTextSize(NumberUtils.getMoneySymbol()
								+ NumberUtils.setTextSize(newPrice)));
			} else {
				String showPrice = NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()));//活动执行的价格
				single_price_TV.setText(NumberUtils
						.setTextSize(NumberUtils.getMoneySymbol()
								+ NumberUtils.setTextSize(showPrice)));
			}
		}
	}

	private void showStockInfoView() {
		int commodityStocks = getCommodityStock();
		// A stock below 10 shows the low-stock text and 10 or more the ample-stock text.
		if (commodityStocks < 10) {
			stockInfoTV.setText("库存紧张");
		}else{
			stockInfoTV.setText("库存充足");
		}
	}

	/**
	 * An entry with promotion type -1 gives its raw stock. Any other entry is capped by the total
	 * limit through getStock and then by the per-buyer limit: stock 30, total limit 10 with a
	 * surplus of 4 gives 6, and a per-buyer limit of 3 then gives 3. With no matching entry the
	 * result is getCheckStock.
	 */
	private int getCommodityStock() {
		int stock = 0;
		CommodityStocks commodityStocks = getAttrValue();
		if (commodityStocks != null) {
			if(commodityStocks.getPromotionTypeNew() == -1){
				stock = commodityStocks.getStock();
			}else{
				if (commodityStocks.getStock() == 0) {
					return 0;
				}
				int limitBuyEach = mModel.getLimitBuyEach();
				if (limitBuyEach > 0) {
					if (limitBuyEach < getStock(commodityStocks.getStock())) {
						stock = limitBuyEach;
					}else{
						stock = getStock(commodityStocks.getStock());
					}
				}else{
					stock = getStock(commodityStocks.getStock());
				}
			}
		}else{
			if(getCheckStock() == 0){
				return 0;
			}
			// stock is still 0 on this path, so this always takes getCheckStock.
			if(stock == 0){
				stock = getCheckStock();
			}
		}
		return stock;
	}

    public int getStock(int stock) {
        // With a positive total limit, the result is limitBuyTotal minus surplusLimitBuyTotal,
        // floored at 0 and capped by stock: total 10, surplus 4 and stock 30 give 6. With no
        // positive total limit the stock is returned unchanged.
        int limitBuyTotal = mModel.getLimitBuyTotal();
        int surplusLimitBuyTotal = mModel.getSurplusLimitBuyTotal();
        if (limitBuyTotal > 0) {
            int surplus = limitBuyTotal - surplusLimitBuyTotal;
            if (surplus < 0) {
                surplus = 0;
            }
            if (surplus < stock) {
                stock = surplus;
            }
        }
        return stock;
    }
	
	/**
	 * Each value button is enabled only when its pairing set contains the text of the other
	 * group's checked button. Values with no pairing are always disabled, and when the other group
	 * has nothing checked every paired value is enabled. If L pairs only with Red and M only with
	 * Blue, choosing L enables Red and disables Blue.
	 */
	private void filterPriceFirstConditions(
			FlowLinearLayout accordradioGroup,
			FlowLinearLayout passiveRadioGroup) {
		// 选中的筛选框 accord 之对应的 passive 按钮状态
		int id = accordradioGroup.getCheckedRadioButtonId();
		Button cRb = (Button) mPopView.findViewById(id);
		int id2 = passiveRadioGroup.getCheckedRadioButtonId();
		// 当前选中的
		Button cRb2 = (Button) mPopView.findViewById(id2);
		for (int j = 0; j < passiveRadioGroup.getChildCount(); j++) {
			View view = passiveRadioGroup.getChildAt(j);
			if (view instanceof Button) {
				Button rb = (Button) view;
				String text = rb.getText().toString();
				HashSet<String> set = colorAndSizeStockMap.get(text);
				if (set == null) {
					rb.setEnabled(false);
				} else if (cRb == null) { // 当没有选择任何颜色尺码时，重置选中两组按钮状态
					rb.setEnabled(true);
				} else if (set.contains(cRb.getText()
						.toString())) {
					rb.setEnabled(true);
				} else {
					rb.setEnabled(false);
				}
			}
		}

		// Then the tapped group is filtered against the other group's current choice, so a value
		// that no longer pairs with it becomes disabled.
		for (int j = 0; j < accordradioGroup.getChildCount(); j++) {
			View view = accordradioGroup.getChildAt(j);
			if (view instanceof Button) {
				Button rb = (Button) view;
				String text = rb.getText().toString();
				HashSet<String> set = colorAndSizeStockMap.get(text);
				if (set == null) {
					rb.setEnabled(false);
				} else if (cRb2 == null) { // 当没有选择任何颜色尺码时，重置选中两组按钮状态
					rb.setEnabled(true);
				} else if (set.contains(cRb2.getText()
						.toString())) {
					rb.setEnabled(true);
				} else {
					rb.setEnabled(false);
				}
			}
		}
	}
}
