/*
 * Shows a bottom popup where the user picks up to two attribute values and, optionally, a
 * specification, sets a quantity, and adds the commodity to the shopping cart. setModel stores the
 * commodity and builds shared maps: attribute names to their values, concatenated values to stock
 * entries, stock ids to prices, and each in-stock value to the values it can pair with. show then
 * inflates the popup and initPopwindow turns those maps into button rows. Clicks update size,
 * color and currentSpec, re-enable compatible buttons, refresh the price and clamp the quantity;
 * confirm validates and hands the item to CommodityAttrController. Dismissing clears the model and
 * most maps, so setModel must be called again before the next show.
 */
package com.jh.qgp.shoppingcart.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.shoppingcart.dto.AddShoppingCartChildDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksData;
import com.jh.qgp.shoppingcart.dto.CommoditySKUStocks;
import com.jh.qgp.shoppingcart.dto.CommodityStocks;
import com.jh.qgp.shoppingcart.dto.ConditionType;
import com.jh.qgp.shoppingcart.dto.MyComAttibutes;
import com.jh.qgp.shoppingcart.dto.MyShoppingCartItemsSDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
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
 * 购物车弹出框
 */
public class ShoppingCartPopView implements View.OnClickListener {

    /********** V **********/
    private View mPopView; // 最外层的view
    private Context mContext;
    /**
     * Anchor view for showAtLocation; the popup itself is placed at the bottom, centred
     * horizontally.
     */
    private View parentView;
    private TextView toOrderBtn;
    /**
     * Buttons for the first key of conditionMap; a selection here is stored in size.
     */
    private FlowLinearLayout radioGroup1;// 第一条件
    /**
     * Buttons for the second key of conditionMap; a selection here is stored in color.
     */
    private FlowLinearLayout radioGroup2;// 第二条件
    /**
     * Specification buttons, each tagged with its SpecificationsDTO so onClick can read its
     * attribute.
     */
    private FlowLinearLayout spec_radioGroup;
    private TextView check_spec_lable;//规格
    /**
     * Insertion-ordered, so the first key seen fills radioGroup1 and the second fills radioGroup2;
     * any further keys get no buttons.
     */
    Map<String, List<String>> conditionMap;//现有条件值
    private ImageView icon_Image;
    private TextView single_price_TV;
    /**
     * Quantity editor; NumChangeTextWather copies its value into the model's commodity number,
     * which the add, cut and confirm steps read.
     */
    private GoodsNumEditText goodsNumET;
    /**
     * True only when setModel received a non-empty specification list; it controls the spec row
     * and the spec check on confirm.
     */
    private boolean isEnabledSpec;
    /**
     * Text of the selected radioGroup1 button, or empty when nothing is selected.
     */
    private String size = "";
    private LinearLayout flowLinearlayout1;
    private LinearLayout flowLinearlayout2;
    private LinearLayout flowSpecLinearlayout;
    private ScrollView scrollview;
    /**
     * Visible frame height from the previous global layout pass; 0 before the first pass and again
     * after dismiss.
     */
    private int oldHeight;
    // 弹出布局
    private View popViewRootView;
    /********** M **********/
    public PopupWindow goodsBuyPop;
    private CommodityAttrStocksData mModel;

    /**
     * Attribute value of the chosen SpecificationsDTO, or -1 when none is chosen; on confirm it
     * multiplies the quantity in the stock check.
     */
    private int currentSpec = -1;
    private List<SpecificationsDTO> specificationsDTOs;
    /**
     * Text of the selected radioGroup2 button, or empty when nothing is selected.
     */
    private String color = "";
    /********** C **********/
    private CommodityAttrController commodityAttrController;

    /**
     * Keyed by the first attribute value of a stock entry concatenated with its second, so
     * getAttrValue has to try both orders.
     */
    Map<String, CommodityStocks> queryIdByMyComAttibutes;//通过规格性质对应商品规格对象的映射
    /**
     * Also acts as a guard: initData only rebuilds the maps while this is empty, which holds after
     * construction and after dismiss.
     */
    private Map<String, Double> priceMap;
    /**
     * A value with no key here has no in-stock entry, and its button is disabled.
     */
    private Map<String, HashSet<String>> colorAndSizeStockMap;//有库存的规格性质对应可搭配的另一条件性质集合
    /**
     * Scroll view height captured on the first settled layout, restored when the soft keyboard
     * hides.
     */
    int popHeight = 0;
    private boolean isFristShowHeiget = true;
    private Handler handler = new Handler();
    /**
     * Posted after the keyboard hides so the scroll view jumps to its bottom once the attribute
     * rows are visible again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    /**
     * A null controller is replaced by a new CommodityAttrController, so addToShoppingCart always
     * has one to call.
     */
    public ShoppingCartPopView(Context context, View view,
                               CommodityAttrController controller) {
        this.mContext = context;
        this.parentView = view;
        specificationsDTOs = new ArrayList<>();
        isEnabledSpec = false;
        queryIdByMyComAttibutes = new HashMap<String, CommodityStocks>();
        conditionMap = new LinkedHashMap<String, List<String>>();
        priceMap = new HashMap<String, Double>();
        colorAndSizeStockMap = new HashMap<String, HashSet<String>>();
        commodityAttrController = controller;
        if (commodityAttrController == null) {
            commodityAttrController = new CommodityAttrController();
        }
    }

    /**
     * Sets the commodity with no specification list, which disables the spec row.
     */
    public void setModel(CommodityAttrStocksData vo) {
        setModel(vo, null);
    }

    /**
     * Resets the quantity to 1 and clears the spec choice. The model must not be null, because
     * initData reads it directly.
     */
    public void setModel(CommodityAttrStocksData vo, List<SpecificationsDTO> specificationsDTOs) {
        this.mModel = vo;
        if (mModel != null) {
            mModel.setCommodityNumber(1);
        }
        currentSpec = -1;

        // With a null or empty list the spec row is only disabled; the previously stored list
        // contents are kept.
        if (!DataUtils.isListEmpty(specificationsDTOs)) {
            this.isEnabledSpec = true;
            this.specificationsDTOs.clear();
            this.specificationsDTOs.addAll(specificationsDTOs);
        } else {
            this.isEnabledSpec = false;
        }
        initData();
    }

    // 初始化基础数据
    private void initData() {
        colorAndSizeStockMap.clear();
        if (mModel.getCommodityStocks() == null || mModel.getCommodityStocks().size() <= 0) {
            handleAttribute();
            return;
        }
        if (priceMap.size() == 0) {

            // A non-empty SKU activity list switches pricing to per-entry activity prices.
            List<CommoditySKUStocks> skus = mModel.getSkuActivityCdtos();
            boolean isSkuAct = false;
            if (!DataUtils.isListEmpty(skus)) {
                isSkuAct = true;
            }
            // Indexes activity SKUs by stock id, so each stock entry can find its own activity in
            // one lookup.
            ArrayMap<String, CommoditySKUStocks> actSkus = new ArrayMap<>();
            if (isSkuAct) {
                for (CommoditySKUStocks sku : skus) {
                    actSkus.put(sku.getCommodityStockId(), sku);
                }
            }

            for (CommodityStocks commodityStocksItem : mModel
                    .getCommodityStocks()) {

                if (isSkuAct) {
                    CommoditySKUStocks asku = actSkus.get(commodityStocksItem.getId());
                    if (asku != null) {
                        // A matched entry takes the model's promotion type and is priced from the
                        // activity join price.
                        commodityStocksItem.setPromotionTypeNew(mModel.getPromotionTypeNew());
                        commodityStocksItem.setRealPrice(asku.getJoinPrice(), mModel.getIntensity(), mModel.getVipPromotion()
                                .isIsVip(), mModel.getVipPromotion().getIntensity());
                    } else {
                        // Unmatched entries are marked -1 and priced from their own price;
                        // getCommodityStock reads this marker.
                        commodityStocksItem.setPromotionTypeNew(-1);
                        commodityStocksItem.setRealPrice(commodityStocksItem.getPrice(), mModel.getIntensity(), mModel.getVipPromotion()
                                .isIsVip(), mModel.getVipPromotion().getIntensity());
                    }
                } else {
                    // With no activity list, every entry is priced from the model discount price.
                    commodityStocksItem.setRealPrice(mModel.getDiscountPrice(), mModel.getIntensity(), mModel.getVipPromotion()
                            .isIsVip(), mModel.getVipPromotion().getIntensity());
                }

                priceMap.put(commodityStocksItem.getId(),
                        commodityStocksItem.getRealPrice());//价格
                // Runs for every stock entry but adds no duplicates. For example, attributes
                // (颜色,红), (颜色,蓝), (尺码,L) give {颜色:[红,蓝], 尺码:[L]}. A key whose values are all empty
                // stays mapped to null.
                List<MyComAttibutes> ms = mModel.getComAttibutes();
                if (ms == null || ms.size() == 0) {
                } else {
                    for (int j = 0; j < ms.size(); j++) {
                        MyComAttibutes myComAttibutes = ms.get(j);
                        String key = myComAttibutes.getAttribute();//规格属性
                        String sec = myComAttibutes.getSecondAttribute();//规格属性对应的规格性质值
                        // A null placeholder keeps the key's first-seen position in the
                        // LinkedHashMap before its values arrive.
                        if (!conditionMap.containsKey(key)) {
                            conditionMap.put(key, null);
                        }
                        Set<String> keys = conditionMap.keySet();
                        Iterator<String> it = keys.iterator();
                        while (it.hasNext()) {
                            String conditionKey = it.next();
                            List<String> colorList = new ArrayList<String>();
                            if (conditionKey.equals(key) && !TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
                                colorList.add(sec);
                                //如果原来已经存在就把值添加进去
                                if (conditionMap.get(conditionKey) != null && !conditionMap.get(conditionKey).contains(sec)) {
                                    conditionMap.get(conditionKey)
                                            .addAll(colorList);
                                } else {
                                    if (conditionMap.get(conditionKey) == null) {
                                        // Replacing the value of an existing key does not change
                                        // the map's structure, so this is allowed while iterating
                                        // keySet.
                                        conditionMap.put(conditionKey, colorList);
                                    }
                                }
                            }
                        }
                    }
                }
                // Registers this entry for lookup and stock pairing, once its price is stored.
                initConditionMap(commodityStocksItem);
            }
            return;
        }
    }

    /**
     * Reads the first two attribute values of a stock entry; any further attributes are ignored.
     * The attribute list must not be null. An entry 红/L is stored under "红L". If its stock is
     * non-zero, the map gets 红→{L} and L→{红}. Because the test is != 0, a negative stock also
     * counts as in stock.
     */
    private void initConditionMap(CommodityStocks commodityStocksItem) {
        List<MyComAttibutes> comAttrList = commodityStocksItem
                .getComAttribute();
        ConditionType conditionType = new ConditionType();
        // 规格对应商品规格 例如 红色对应XX商品
        for (int j = 0; j < comAttrList.size(); j++) {
            MyComAttibutes myComAttibutes = comAttrList.get(j);
            String key = myComAttibutes.getAttribute();
            String sec = myComAttibutes.getSecondAttribute();
            if (j == 0) {
                conditionType.condition1 = sec;
            }
            if (j == 1) {
                conditionType.condition2 = sec;
            }
        }
        queryIdByMyComAttibutes.put(
                conditionType.condition1
                        + conditionType.condition2,
                commodityStocksItem);
        HashSet<String> condition1Set = null;
        // Entries with zero stock are still findable by getAttrValue, but they add no pairing, so
        // their values can end up disabled.
        if (commodityStocksItem.getStock() != 0) {
            if (!TextUtils.isEmpty(conditionType.condition1)) {
                condition1Set = colorAndSizeStockMap.get(conditionType.condition1);
                if (condition1Set != null) {
                    condition1Set
                            .add(conditionType
                                    .condition2);
                } else {
                    HashSet<String> condition1SetTemp = new HashSet<String>();
                    condition1SetTemp
                            .add(conditionType
                                    .condition2);
                    colorAndSizeStockMap
                            .put(conditionType
                                            .condition1,
                                    condition1SetTemp);
                }

            }
            HashSet<String> condition2Set = null;
            if (!TextUtils.isEmpty(conditionType.condition2)) {
                condition2Set = colorAndSizeStockMap
                        .get(conditionType.condition2);
                if (condition2Set != null) {
                    condition2Set
                            .add(conditionType
                                    .condition1);
                } else {
                    HashSet<String> condition2SetTemp = new HashSet<String>();
                    condition2SetTemp
                            .add(conditionType
                                    .condition1);
                    colorAndSizeStockMap
                            .put(conditionType
                                            .condition2,
                                    condition2SetTemp);
                }
            }
        }
    }

    /**
     * Fallback when the model has no stock entries. It builds conditionMap the same way initData
     * does. When the model stock is non-zero, each non-empty value gets a key in
     * colorAndSizeStockMap, so its button starts enabled. queryIdByMyComAttibutes stays untouched,
     * so getAttrValue usually finds nothing and the price and stock come from the model.
     */
    private void handleAttribute() {
        List<MyComAttibutes> ms = mModel.getComAttibutes();//规格属性
        if (ms == null || ms.size() == 0) {
        } else {
            for (int j = 0; j < ms.size(); j++) {
                MyComAttibutes myComAttibutes = ms.get(j);
                // Only condition2 is assigned in this method, so the condition1 branch below
                // depends on ConditionType's initial value.
                ConditionType type = new ConditionType();
                String key = myComAttibutes.getAttribute();//规格属性
                String sec = myComAttibutes.getSecondAttribute();//规格属性对应的规格性质值
                type.condition2 = sec;
                if (!conditionMap.containsKey(key)) {
                    conditionMap.put(key, null);
                }
                Set<String> keys = conditionMap.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String conditionKey = it.next();
                    List<String> colorList = new ArrayList<String>();
                    if (conditionKey.equals(key) && !TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
                        colorList.add(sec);
                        //如果原来已经存在就把值添加进去
                        if (conditionMap.get(conditionKey) != null && !conditionMap.get(conditionKey).contains(sec)) {
                            conditionMap.get(conditionKey)
                                    .addAll(colorList);
                        } else {
                            if (conditionMap.get(conditionKey) == null) {
                                conditionMap.put(conditionKey, colorList);
                            }
                        }
                    }
                }


                HashSet<String> condition1Set = null;
                // The model-level stock decides whether any value is marked available.
                if (mModel.getStock() != 0) {
                    if (!TextUtils.isEmpty(type.condition1)) {
                        condition1Set = colorAndSizeStockMap.get(type
                                .condition1);
                        if (condition1Set != null) {
                            condition1Set
                                    .add(type
                                            .condition2);
                        } else {
                            HashSet<String> condition1SetTemp = new HashSet<String>();
                            condition1SetTemp
                                    .add(type
                                            .condition2);
                            colorAndSizeStockMap
                                    .put(type
                                                    .condition1,
                                            condition1SetTemp);
                        }

                    }
                    HashSet<String> condition2Set = null;
                    if (!TextUtils.isEmpty(type.condition2)) {
                        condition2Set = colorAndSizeStockMap.get(type
                                .condition2);
                        if (condition2Set != null) {
                            condition2Set.add(type.condition1);
                        } else {
                            HashSet<String> condition2SetTemp = new HashSet<String>();
                            condition2SetTemp
                                    .add(type
                                            .condition1);
                            colorAndSizeStockMap
                                    .put(type
                                                    .condition2,
                                            condition2SetTemp);
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示弹出框
     */
    public void show() {
        if (mModel == null) {
            BaseToastV.getInstance(mContext).showToastShort("请设置要加入购物车的商品");
            return;
        }
        if (this.goodsBuyPop != null && this.goodsBuyPop.isShowing()) {
            this.goodsBuyPop.dismiss();
            return;
        }
        initPopwindow();
        // Shows the popup only when the context is an Activity that is not finishing.
        if(mContext!=null && mContext instanceof Activity && !((Activity)mContext).isFinishing()){
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 初始化pop
     */
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_select_goods_pop_new,
                null);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        goodsBuyPop = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        goodsBuyPop.setContentView(mPopView); // 购物车弹出框视图
        init(goodsBuyPop);
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            // 点击屏幕后消失弹出框
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Despite its name, this holds the top edge of relativeLayout1. A tap released
                // above that edge, on the area around the panel, closes the popup. Every touch is
                // consumed.
                int width;
                width = mPopView.findViewById(R.id.relativeLayout1)
                        .getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < width) {
                        goodsBuyPop.dismiss();
                    }
                }

                return true;
            }
        });

        // Runs whenever the popup closes, by tap, close icon, toggle or after adding to the cart.
        goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Must come before mModel is nulled. Setting the text fires the watcher, which
                // writes 0 into the model and would fail on a null model.
                goodsNumET.setText(""); // 将文本显示为空
                mModel = null;
                size = "";
                color = "";
                currentSpec = -1;
                queryIdByMyComAttibutes.clear();
                conditionMap.clear();
                priceMap.clear();
                isFristShowHeiget = true;
                oldHeight = 0;
                popHeight = 0;
                // Drops any pending scroll so it cannot run against a closed popup.
                handler.removeCallbacks(runnable);

            }
        });

        radioGroup1 = (FlowLinearLayout) mPopView
                .findViewById(R.id.radio_group1);
        TextView checkSizeLable = (TextView) mPopView
                .findViewById(R.id.check_size_lable);
        radioGroup2 = (FlowLinearLayout) mPopView
                .findViewById(R.id.radio_group2);
        TextView checkColorLable = (TextView) mPopView
                .findViewById(R.id.check_color_lable);

        spec_radioGroup = (FlowLinearLayout) mPopView
                .findViewById(R.id.radio_spec_group);
        check_spec_lable = (TextView) mPopView
                .findViewById(R.id.check_spec_lable);
        // The spec row label becomes the first spec's name when that name is non-empty.
        if (isEnabledSpec && !TextUtils.isEmpty(specificationsDTOs.get(0).getName())) {
            check_spec_lable.setText(specificationsDTOs.get(0).getName());
        }
        // clickable is true, so every attribute button gets this class as its click listener.
        initRadioGroupView(inflater, radioGroup1, checkSizeLable, radioGroup2,
                checkColorLable, true);
        intiRadioGroupSpecView(inflater);
        goodsNumET = (GoodsNumEditText) mPopView.findViewById(R.id.goods_num);
        // Puts the cursor at the end of the current text.
        goodsNumET.setSelection(goodsNumET.getText().toString().trim().length());
        goodsNumET.addTextChangedListener(NumChangeTextWather);
        // Computed before any selection is made. With no stock, typing is blocked and quantity
        // changes only go through the add and cut buttons.
        if (getCommodityStock() == 0) {
            goodsNumET.setFocusable(false);
        }
        ImageButton addNum = (ImageButton) mPopView.findViewById(R.id.add_goods);
        addNum.setOnClickListener(this);
        ImageButton cutNum = (ImageButton) mPopView.findViewById(R.id.cut_goods);
        cutNum.setOnClickListener(this);
        toOrderBtn = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
        addNum.setOnClickListener(this);
        cutNum.setOnClickListener(this);
        toOrderBtn.setOnClickListener(this);
        icon_Image = (ImageView) mPopView.findViewById(R.id.cart_goods_icon);
        Uri uri = Uri.parse(mModel.getPic());
        icon_Image.setImageURI(uri);
        single_price_TV = (TextView) mPopView.findViewById(R.id.qgp_item_newprice_tv);
        NumberUtils.setRMBShow(mContext, single_price_TV);
        ImageView closeIcon = (ImageView) mPopView.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsBuyPop.dismiss();
            }
        });
        // Shows the initial price before any attribute is chosen, usually the model's VIP or real
        // price.
        updatePrice();
        flowLinearlayout1 = (LinearLayout) mPopView.findViewById(R.id.flowLinearlayout1);
        flowLinearlayout2 = (LinearLayout) mPopView.findViewById(R.id.flowLinearlayout2);
        flowSpecLinearlayout = (LinearLayout) mPopView.findViewById(R.id.goods_spec_flowLl);

        // The spec row is shown only when enabled; the keyboard listener hides it and shows it
        // again under the same rule.
        if (isEnabledSpec) {
            flowSpecLinearlayout.setVisibility(View.VISIBLE);
        }

        scrollview = (ScrollView) mPopView.findViewById(R.id.scrollview);
        popViewRootView = mPopView.findViewById(R.id.btp_view_select_goods_pop);
        // Detects the soft keyboard from changes in visible frame height, which works because init
        // sets SOFT_INPUT_ADJUST_RESIZE. For example, a frame shrinking from 1848 to 1100 gives
        // diff 748: the keyboard is up, so the attribute rows collapse and the quantity field
        // stays in view.
        popViewRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当前可见区域
                Rect r = new Rect();
                popViewRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = oldHeight - (r.bottom - r.top);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollview.getLayoutParams();
                if (heightDiff > 0) {//输入法弹起
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    scrollview.setLayoutParams(layoutParams);
                    flowLinearlayout1.setVisibility(View.GONE);
                    flowLinearlayout2.setVisibility(View.GONE);
                    flowSpecLinearlayout.setVisibility(View.GONE);
                } else if ((-getPageHeight()) < heightDiff && heightDiff < 0) {
                    layoutParams.height = popHeight;
                    scrollview.setLayoutParams(layoutParams);
                    flowLinearlayout1.setVisibility(View.VISIBLE);
                    flowLinearlayout2.setVisibility(View.VISIBLE);
                    if (isEnabledSpec) {
                        flowSpecLinearlayout.setVisibility(View.VISIBLE);
                    }
                    handler.post(runnable);
                } else {
                    // The first pass with an unchanged frame records the scroll view's natural
                    // height, used later to restore it.
                    if (heightDiff == 0 && isFristShowHeiget) {
                        popHeight = mPopView.findViewById(R.id.scrollview).getHeight();
                        isFristShowHeiget = false;
                    }
                }
                oldHeight = r.bottom - r.top;
            }
        });

//        判断是否已选中
        List<MyComAttibutes> ms = mModel.getComAttibutes();//规格属性
        // A model with exactly one attribute entry has its first value pre-selected through
        // onClick. Child 0 is a button; spacers sit after each button.
        if (ms != null && ms.size() == 1) {
            if (radioGroup1.getChildAt(0) != null) {
                radioGroup1.getChildAt(0).performClick();
            }
        }

        // A single specification is pre-selected the same way.
        if (specificationsDTOs.size() == 1) {
            if (spec_radioGroup.getChildAt(0) != null) {
                spec_radioGroup.getChildAt(0).performClick();
            }
        }
    }


    /**
     * Buttons get ids starting at 100 and carry their DTO as tag. A 20-pixel-wide TextView after
     * each button acts as a spacer. measure(0,0) measures with an UNSPECIFIED spec.
     */
    private void intiRadioGroupSpecView(
            LayoutInflater inflater) {
        if (!isEnabledSpec) {
            return;
        }
        Button button1;
        int id = 100;
        spec_radioGroup.removeAllViews();
        for (SpecificationsDTO dto :
                specificationsDTOs) {
            button1 = (Button) inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
            button1.setText(dto.getStrAttribute());
            button1.setId(id++);
            button1.setTag(dto);
            button1.setOnClickListener(this);
            button1.setPadding(30, 10, 30, 10);
            spec_radioGroup.addView(button1);
            TextView textView1 = new TextView(mContext);
            textView1.setHeight(44);
            textView1.setWidth(20);
            spec_radioGroup.addView(textView1);
        }
        spec_radioGroup.measure(0, 0);
    }

    /**
     * Screen height minus 100dp. At 1920 pixels and density 3 this is 1920 - 300 = 1620; it is the
     * threshold that separates keyboard changes from the first-layout jump.
     */
    private int getPageHeight() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return (height - dip2px(mContext, 100));
    }

    /**
     * Rounds to the nearest pixel: 33dp at density 1.5 gives 49.5 + 0.5 = 50.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * First key fills radioGroup1 with ids from 0, second key fills radioGroup2 with ids from
     * 10000; later keys are skipped. A value with no entry in colorAndSizeStockMap starts
     * disabled. A key with no values hides its label and leaves its group unfilled.
     */
    private void initRadioGroupView(LayoutInflater inflater,
                                    FlowLinearLayout radioGroup12, TextView checkSizeLable,
                                    FlowLinearLayout radioGroup2, TextView checkColorLable, boolean clickable) {
        Button button1;
        int id = 0;

        Set<String> keys = conditionMap.keySet();
        Iterator<String> it = keys.iterator();
        // 判断界面显示哪些值
        initPopupGroupView(checkSizeLable, checkColorLable);
        int groupIndex = 0;
        while (it.hasNext()) {
            String key = it.next();
            if (groupIndex == 0) {
                // 第一组多选按钮
                List<String> firList = conditionMap.get(key);
                if (firList != null && firList.size() > 0) {
                    // 删除所有选项
                    id = 0;
                    radioGroup1.removeAllViews();
                    for (String size : firList) {
                        button1 = (Button) inflater.inflate(
                                R.layout.view_shoppingcart_attr_button, null);
                        button1.setText(size);// 设置text
                        button1.setId(id++);// 设置id
                        // Only values that have an in-stock pairing stay enabled.
                        if(colorAndSizeStockMap.get(size)==null){
                            button1.setEnabled(false);
                        }
                        if (clickable) {
                            button1.setOnClickListener(this);
                        }
                        button1.setPadding(30, 10, 30, 10);
                        radioGroup1.addView(button1);
                        TextView textView1 = new TextView(mContext);
                        textView1.setHeight(44);
                        textView1.setWidth(20);
                        radioGroup1.addView(textView1);

                    }
                    radioGroup1.measure(0, 0);

                    checkSizeLable.setVisibility(View.VISIBLE);
                    checkSizeLable.setText(key);
                } else {
                    checkSizeLable.setVisibility(View.GONE);
                }
                groupIndex++;
            } else if (groupIndex == 1) {
                // 第二组多选按钮
                List<String> secList = conditionMap.get(key);
                if (secList != null && secList.size() > 0) {
                    radioGroup2.removeAllViews();
                    // 第二组按钮的id从10000开始，避免与第一组重复
                    id = 10000;
                    for (String color : secList) {
                        button1 = (Button) inflater.inflate(
                                R.layout.view_shoppingcart_attr_button, null);
                        button1.setText(color);// 设置text
                        button1.setId(id++);// 设置id
                        if(colorAndSizeStockMap.get(color)==null){
                            button1.setEnabled(false);
                        }
                        if (clickable) {
                            button1.setOnClickListener(this);
                        }
                        button1.setTag(false);// 设置tag
                        button1.setPadding(30, 10, 30, 10);
                        radioGroup2.addView(button1);
                        TextView textView1 = new TextView(mContext);
                        textView1.setHeight(40);
                        textView1.setWidth(20);
                        radioGroup2.addView(textView1);
                    }
                    radioGroup2.measure(0, 0);
                    checkColorLable.setVisibility(View.VISIBLE);
                    checkColorLable.setText(key);
                } else {
                    checkColorLable.setVisibility(View.GONE);
                }
                groupIndex++;
            } else {
                break;
            }
        }

    }

    /**
     * With no keys both labels hide. With one key only the first label shows. With two or more
     * keys the labels are left for the caller's loop.
     */
    private void initPopupGroupView(TextView checkSizeLable,
                                    TextView checkColorLable) {
        Set<String> keys = conditionMap.keySet();
        if (keys == null || keys.size() == 0) {
            checkSizeLable.setVisibility(View.GONE);
            checkColorLable.setVisibility(View.GONE);
        } else if (keys.size() == 1) {
            checkSizeLable.setVisibility(View.VISIBLE);
            checkColorLable.setVisibility(View.GONE);
        }
    }

    // pop初始化
    private void init(PopupWindow pop) {
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        ColorDrawable drawable = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(drawable);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Dispatches by id for the add and cut buttons, then by searching each group's own subtree for
     * the clicked id. On an attribute button: tapping the selected one clears the choice; tapping
     * another deselects the old one and stores its text. Then it toggles the selection, filters
     * both groups, refreshes the price and clamps the quantity. Spec clicks only change
     * currentSpec.
     */
    @Override
    public void onClick(View view) {
        Button bt;
        if (view.getId() == R.id.add_goods) {
            addGoods();
        } else if (view.getId() == R.id.cut_goods) {
            cutGoods();
        } else if (radioGroup1.findViewById(view.getId()) != null) {
            bt = (Button) view;
            if (bt.isSelected()) {
                size = "";
                radioGroup1.setSelectId(-1);
            } else {
                size = bt.getText().toString();
                Button lastSelectedView = (Button) radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                radioGroup1.setSelectId(view.getId());
            }
            // The branch above read the state before this toggle, so a selected button becomes
            // unselected and the reverse.
            bt.setSelected(!bt.isSelected());
            // Runs before checkGoodsStocks because it turns an empty quantity into 1, which the
            // integer parse there needs.
            filterPriceFirstConditions(radioGroup1, radioGroup2);
            updatePrice();
            checkGoodsStocks();
        } else if (radioGroup2.findViewById(view.getId()) != null) {
            bt = (Button) view;
            if (bt.isSelected()) {
                color = "";
                radioGroup2.setSelectId(-1);
            } else {
                color = bt.getText().toString();
                Button lastSelectedView = (Button) radioGroup2.findViewById(radioGroup2.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                radioGroup2.setSelectId(view.getId());
            }
            bt.setSelected(!bt.isSelected());
            filterPriceFirstConditions(radioGroup2, radioGroup1);
            updatePrice();
            checkGoodsStocks();
        } else if (spec_radioGroup.findViewById(view.getId()) != null) {
            bt = (Button) view;
            if (bt.isSelected()) {
                spec_radioGroup.setSelectId(-1);
                currentSpec = -1;
            } else {
                currentSpec = ((SpecificationsDTO) bt.getTag()).getAttribute();
                Button lastSelectedView = (Button) spec_radioGroup.findViewById(spec_radioGroup.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                spec_radioGroup.setSelectId(view.getId());
            }
            bt.setSelected(!bt.isSelected());
        } else if (view.getId() == R.id.qgp_attrs_confirm) {
            clickConfirmButton();

        }
    }

    /**
     * Adds to the cart only after every validation in checkGoodsDataValidity passes.
     */
    private void clickConfirmButton() {
        if (checkGoodsDataValidity()) {
            addToShoppingCart();
        }
    }

    /**
     * Sends the selection as "size,color", with "null" for an empty side; for example a chosen 红
     * and no second value gives "红,null". Only a positive spec is sent, but the spec list is
     * always attached. The popup closes after the controller call.
     */
    private void addToShoppingCart() {
        int stock = 0;
        double price = 0d;
        MyShoppingCartItemsSDTO item = new MyShoppingCartItemsSDTO();
        AddShoppingCartChildDTO child = new AddShoppingCartChildDTO();
        if (mModel.getCommodityNumber() > 0) {
            child.setCommodityNumber(mModel.getCommodityNumber() + "");
        }
        child.setCommodityId(mModel.getId());
        child.setSizeAndColorId((TextUtils.isEmpty(size) ? "null" : size)
                + "," + (TextUtils.isEmpty(color) ? "null" : color));
        child.setAppId(AppSystem.getInstance().getAppId());
        child.setEsAppId(AppSystem.getInstance().getAppId());
        child.setUserId(ILoginService.getIntance().getLoginUserId());
        String commodityStockId;
        if (getAttrValue() == null) {
            commodityStockId = null;
        } else {
            commodityStockId = getAttrValue().getId();
        }
        // Stock and price stay 0 unless a stock entry matches the current selection.
        if (commodityStockId != null) {
            child.setCommodityStockId(getAttrValue().getId());
            stock = getAttrValue().getStock();
            price = getAttrValue().getRealPrice();

        } else {
            child.setCommodityStockId("00000000-0000-0000-0000-000000000000");
        }
        if (currentSpec > 0) {
            child.setSpecifications(currentSpec);
        }
        child.setSpecificationslist(specificationsDTOs);
        item.setSscDto(child);
        commodityAttrController.addShoppingCart(item, commodityAttrController,stock,price);
        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        }
    }

    /**
     * 校验加入购物车有效性
     */
    private boolean checkGoodsDataValidity() {
        if ((radioGroup1.getChildCount() > 0 && size.equals(""))
                || (radioGroup2.getChildCount() > 0 && color.equals(""))) {
            String keyString = "";
            // Names the keys still to choose. With {颜色:[红,蓝], 尺码:[L]}, size 红 and color empty,
            // only 尺码 lacks 红, so the toast asks for 尺码.
            for (String keyStr : conditionMap.keySet()) {
                if (size.equals("") && color.equals("")) {
                    keyString += keyStr + " ";
                } else if (size.equals("")) {
                    if (!conditionMap.get(keyStr).contains(color)) {
                        keyString += keyStr + " ";
                    }
                } else if (color.equals("")) {
                    if (!conditionMap.get(keyStr).contains(size)) {
                        keyString += keyStr + " ";
                    }
                }
            }
            BaseToastV.getInstance(mContext).showToastShort("请选择" + keyString);
            return false;
        } else if (mModel.getCommodityNumber() == 0) {
            BaseToastV.getInstance(mContext).showToastShort("请填写商品数量");
            return false;
        } else if (mModel.getState() != 0) {
            BaseToastV.getInstance(mContext).showToastShort("该商品已下架或删除");
            return false;
        } else if (isEnabledSpec && currentSpec == -1) {
            BaseToastV.getInstance(mContext).showToastShort("请选择商品规格");
            return false;
        } else if (getCheckStock() <= 0) {
            if (goodsIsLimit()) {
                BaseToastV.getInstance(mContext).showToastShort("该商品已抢光或者达到限购数量");
            } else {
                BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
            }
            return false;
        } else {
            CommodityStocks stocks = getAttrValue();
            int goodsNum = mModel.getCommodityNumber();

            //每人限购数量校验
            if (goodsIsLimit() && mModel.getLimitBuyEach() != -1 && mModel.getLimitBuyEach() < goodsNum) {
                BaseToastV.getInstance(mContext).showToastShort("每人限购" + mModel.getLimitBuyEach() + "件,超出范围");
                return false;
            }

            /*validity number;规格名对应的性质数量校验*/
            int tempSpec = currentSpec == -1 ? 1 : currentSpec;
            //规格性质不为空说明商品有规格
            if (stocks != null && stocks.getStock() < goodsNum * tempSpec) {
                int num = stocks.getStock() / tempSpec;
                if (num > 0) {
                    BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + stocks.getStock() + "件,超出范围");
                } else {
                    BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
                }

                return false;
                //商品没有规格性质
            } else if (stocks == null && getCheckStock() < goodsNum * tempSpec) {

                int num = getCheckStock() / tempSpec;
                if (num > 0) {
                    BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + getCheckStock() + "件,超出范围");
                } else {
                    BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the model-level stock. checkGoodsDataValidity and getCommodityStock use it when no
     * stock entry matches.
     */
    public int getCheckStock() {
        int maxbuy = mModel.getStock();

        if (maxbuy < 0) {
            int limitBuyEach = mModel.getLimitBuyEach();

            if (limitBuyEach > 0 && limitBuyEach < maxbuy) {
                maxbuy = limitBuyEach;
            }
        }
        return maxbuy;
    }

    // 能否限购
    public boolean goodsIsLimit() {
        if (mModel != null && (mModel.getLimitBuyEach() > 0 || mModel.getLimitBuyTotal() > 0)) {
            return true;
        }
        return false;
    }

    // 获取商品属性值，如果同时存在规格，根据选择的规格，读取对应商品价格
    private CommodityStocks getAttrValue() {
        CommodityStocks stocks = null;

        if (queryIdByMyComAttibutes.containsKey(size)) {
            stocks = queryIdByMyComAttibutes.get(size);
        } else if (queryIdByMyComAttibutes.containsKey(color)) {
            stocks = queryIdByMyComAttibutes.get(color);
        } else if (queryIdByMyComAttibutes.containsKey(color + size)) {
            stocks = queryIdByMyComAttibutes.get(color + size);
        } else if (queryIdByMyComAttibutes.containsKey(size + color)) {
            stocks = queryIdByMyComAttibutes.get(size + color);
        }

        return stocks;
    }

    // 更新商品价格
    private void updatePrice() {
        if (TextUtils.isEmpty(size)) {
            Button radioButton = (Button) mPopView.findViewById(radioGroup1
                    .getCheckedRadioButtonId());
            if (radioButton != null) {
                size = radioButton.getText().toString().trim();
            }
        }
        if (TextUtils.isEmpty(color)) {
            Button radioButton = (Button) mPopView.findViewById(radioGroup2
                    .getCheckedRadioButtonId());
            if (radioButton != null) {
                color = radioButton.getText().toString().trim();
            }
        }
        double price1 = 0;
        double price2 = 0;

        if (queryIdByMyComAttibutes.containsKey(size)) {
            CommodityStocks stocks = queryIdByMyComAttibutes.get(size);
            price1 = stocks.getPrice();
        }
        if (queryIdByMyComAttibutes.containsKey(color)) {
            CommodityStocks stocks = queryIdByMyComAttibutes.get(color);
            price2 = stocks.getPrice();
        }

        if (price1 > 0 || price2 > 0) {
            double price = price1 > price2 ? price1 : price2;
            single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
                    + NumberUtils.getShowPrice(price)));
        } else {
            CommodityStocks stocks = getAttrValue();
            if (stocks != null) {
                single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
                        + NumberUtils.getShowPrice(stocks.getRealPrice())));
            } else {
                String price;
                if (mModel.getVipPromotion().isIsVip()) {
                    price = mModel.getVIPPrice(mModel.getVipPromotion());
                } else {
                    price = mModel.getRealPrice();
                }

                single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
                        + NumberUtils.getShowPrice(Double.valueOf(price))));
            }
        }
    }

    // 需要改变的group
    private void filterPriceFirstConditions(FlowLinearLayout accordradioGroup,
                                            FlowLinearLayout passiveRadioGroup) {
        int id = accordradioGroup.getCheckedRadioButtonId();
        Button cRb = (Button) mPopView.findViewById(id);
        id = passiveRadioGroup.getCheckedRadioButtonId();
        Button cRb2 = (Button) mPopView.findViewById(id);
        for (int j = 0; j < passiveRadioGroup.getChildCount(); j++) {
            View view = passiveRadioGroup.getChildAt(j);
            // Spacer TextViews are skipped: Button extends TextView, not the reverse.
            if (view instanceof Button) {
                Button rb = (Button) view;
                String text = rb.getText().toString();
                HashSet<String> set = colorAndSizeStockMap.get(text);
                if (set == null) {
                    rb.setEnabled(false);
                } else {
                    if (cRb == null) {
                        rb.setEnabled(true);
                    } else {
                        if (set.contains(cRb.getText().toString())) {
                            rb.setEnabled(true);
                        } else {
                            rb.setEnabled(false);
                        }
                    }
                }
            }

        }
        for (int j = 0; j < accordradioGroup.getChildCount(); j++) {
            View view = accordradioGroup.getChildAt(j);
            if (view instanceof Button) {
                Button rb = (Button) view;
                String text = rb.getText().toString();
                HashSet<String> set = colorAndSizeStockMap.get(text);
                if (set == null) {
                    rb.setEnabled(false);
                } else {
                    if (cRb2 == null) {
                        rb.setEnabled(true);
                    } else {
                        if (set.contains(cRb2.getText().toString())) {
                            rb.setEnabled(true);
                        } else {
                            rb.setEnabled(false);
                        }
                    }
                }
            }

        }

        // A blank quantity becomes 1; setText fires the watcher, which stores it in the model.
        if (TextUtils.isEmpty(goodsNumET.getText().toString().trim())) {
            goodsNumET.setText(1 + "");
        }
    }

    /**
     * Never goes below 1. The watcher writes the new value into the model.
     */
    private void cutGoods() {
        int goodsNum = mModel.getCommodityNumber();
        if (goodsNum > 1) {
            goodsNumET.setText((goodsNum - 1) + "");
        }
    }

    /**
     * The ceiling is getCommodityStock for the current selection; zero stock shows the sold-out
     * toast instead.
     */
    private void addGoods() {
        int stock = getCommodityStock();
        if (stock == 0) {
            BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");

        } else {
            int goodsNum = mModel.getCommodityNumber();
            if (goodsNum + 1 > stock) {
                BaseToastV.getInstance(mContext).showToastShort("购买数量超出范围~");
            } else {
                goodsNumET.setText((goodsNum + 1) + "");
            }
        }

    }

    /**
     * Keeps the model's commodity number in step with the editor. Empty text stores 0, which
     * confirm rejects. "0" is rewritten to 1, any value is forced to 1 when stock is 0, and values
     * above stock are clamped with a toast. Every path ends with a price refresh.
     */
    private TextWatcher NumChangeTextWather = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (TextUtils.isEmpty(s.toString())) {
                mModel.setCommodityNumber(0);
            } else if ("0".equals(s.toString())) {
                // setText inside onTextChanged fires this watcher again with "1", which takes a
                // later branch before this call stores 1 as well.
                goodsNumET.setText("1");
                mModel.setCommodityNumber(1);
            } else if (Integer.valueOf(s.toString().trim()) != 1 && getCommodityStock() == 0) {
                goodsNumET.setText("1");
                mModel.setCommodityNumber(1);
            } else if (Integer.valueOf(s.toString().trim()) == 1 && getCommodityStock() == 0) {
                mModel.setCommodityNumber(1);
            } else if (Integer.valueOf(s.toString().trim()) > getCommodityStock()) {
                // Typing 15 with stock 10 rewrites the field to 10. The nested call stores 10,
                // then this call stores 10 again.
                goodsNumET.setText("" + getCommodityStock());
                mModel.setCommodityNumber(getCommodityStock());
                BaseToastV.getInstance(mContext).showToastShort("购买数量超出范围~");
            } else {
                mModel.setCommodityNumber(Integer.valueOf(s.toString().trim()));
            }
            updatePrice();
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * After an attribute change, lowers the quantity to the new selection's stock when that stock
     * is non-zero. onClick filters first, so the text is never empty here.
     */
    private void checkGoodsStocks() {

        int stock = getCommodityStock();
        if (stock != 0) {
            int goodsNum = Integer
                    .valueOf(goodsNumET.getText().toString().trim());
            if (goodsNum > stock) {
                goodsNumET.setText("" + stock);
                BaseToastV.getInstance(mContext).showToastShort("购买数量超出范围~");

            }
        }
    }

    /**
     * A matched stock entry gives its own stock, whatever its promotion marker; otherwise the
     * model-level stock from getCheckStock is used. For example, an entry with stock 5 gives 5,
     * and no match with model stock 0 gives 0.
     */
    private int getCommodityStock() {
        int stock = 0;
        CommodityStocks commodityStocks = getAttrValue();
        if (commodityStocks != null) {
            if (commodityStocks.getPromotionTypeNew() == -1) {
                stock = commodityStocks.getStock();
            } else {
                if (commodityStocks.getStock() == 0) {
                    return stock;
                }
                stock = commodityStocks.getStock();
            }
        } else {
            if (getCheckStock() == 0) {
                return stock;
            }
            if (stock == 0) {
                stock = getCheckStock();
            }
        }
        return stock;
    }
}
