/*
 * Shows a bottom PopupWindow where the user picks up to two attributes for one item of a goods
 * suit and confirms the choice. setModel loads the item's lookup maps and its current size and
 * color, and show builds the popup and then replays that choice by clicking the matching buttons.
 * Each click goes through onClick, which toggles the choice in its group, enables or disables
 * options in both groups with filterPriceFirstConditions, and refreshes the price with
 * updatePrice. Confirming checks that every group has a choice, writes the matched stock into the
 * model and tells the IUpdateAttrs listener when the choice changed. Dismissing clears the model,
 * so setModel must come before every show.
 */
package com.jh.qgp.goodsuit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goodsuit.dto.GoodsSuitDetailsItemViewModel;
import com.jh.qgp.shoppingcart.view.FlowLinearLayout;
import com.jh.qgp.utils.NumberUtils;
import com.jh.shoppingcartcomponent.interfaces.IUpdateAttrs;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Desc 组合商品选择属性popupWindow
 * GoodsSuitCommodityAttrsView
 *
 */

public class GoodsSuitCommodityAttrsView implements View.OnClickListener{


    private GoodsSuitDetailsItemViewModel mModel;

    private Context mContext;
    private View parentView;

    private View mPopView;
    public PopupWindow goodsBuyPop;

    private FlowLinearLayout radioGroup1;
    private FlowLinearLayout radioGroup2;
    private TextView toOrderBtn;

    private TextView single_price_TV;
    private SimpleDraweeView icon_Image;
    /**
     * size and color hold the choice being made in the popup; size1 and color1 hold the choice
     * loaded by setModel, used for the replay in show and to detect a change on confirm.
     */
    private String size = "";
    private String color = "";
    private String size1 = "";
    private String color1 = "";
    /**
     * Maps an option text, or two option texts joined in either order, to its stock entry; read by
     * getAttrValue and updatePrice.
     */
    Map<String, CommodityStocks> queryIdByMyComAttibutes;
    /**
     * Attribute name to its option list, in iteration order; only the first two entries become
     * button groups.
     */
    Map<String, List<String>> conditionMap = new LinkedHashMap<String, List<String>>();
    private Map<String, Double> priceMap = new HashMap<String, Double>();
    /**
     * Option text to the set of option texts in the other group that it combines with; an option
     * with no entry is shown disabled.
     */
    private Map<String, HashSet<String>> colorAndSizeStockMap = new HashMap<String, HashSet<String>>();
    /**
     * Receives the stock id, attribute text and prices on a changed confirm; if it is left null,
     * confirm only writes into the model.
     */
    private IUpdateAttrs iUpdateAttrs;

    public void setiUpdateAttrs(IUpdateAttrs i){
        iUpdateAttrs = i;
    }

    public GoodsSuitCommodityAttrsView(Context context, View parent) {
        this.mContext = context;
        parentView=parent;
    }

    /**
     * Must be called before each show, since dismissing the popup sets mModel back to null and
     * show then only toasts.
     */
    public void setModel(GoodsSuitDetailsItemViewModel vo) {
        this.mModel = vo;
        queryIdByMyComAttibutes = vo.getQueryIdByMyComAttibutes();
        conditionMap = vo.getConditionMap();
        priceMap = vo.getPriceMap();
        colorAndSizeStockMap = vo.getColorAndSizeStockMap();
        size1 = vo.getCurrentSize();
        color1 = vo.getCurrentColor();

    }
    public boolean isShowing(){
      return goodsBuyPop != null && goodsBuyPop.isShowing();
    }

    /**
     * Toggles: a call while the popup is showing dismisses it. Otherwise the popup is rebuilt from
     * scratch, shown only if the context is an Activity that is not finishing, and the loaded
     * choice is replayed with performClick, so onClick sets size and color, filters and reprices
     * exactly as for a user tap.
     */
    public void show() {
        if (this.mModel == null) {
            BaseToastV.getInstance(mContext).showToastShort("请设置要加入购物车的商品");
            return;
        }

        if (goodsBuyPop!=null && goodsBuyPop.isShowing()){
            goodsBuyPop.dismiss();
        }else{
            initPopwindow();
            if (mContext!=null && mContext instanceof Activity && !((Activity) mContext).isFinishing()){
                goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            // A loaded value that matches no button text selects nothing in that group.
            if(size1 != null ){
                for(int i = 0 ; i < radioGroup1.getChildCount() ; i++ ){
                    View v  = radioGroup1.getChildAt(i);
                    if(v instanceof Button){
                        if(((Button)v).getText().equals(size1)){
                            v.performClick();
                            break;
                        }
                    }
                }
            }
            if(color1 != null){
                for(int i = 0 ; i < radioGroup2.getChildCount() ; i++ ){
                    View v = radioGroup2.getChildAt(i);
                    if(v instanceof Button){
                        if(((Button)v).getText().equals(color1)){
                            v.performClick();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化商品属性选择栏----PopupWindow
     */
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view tree is inflated on every show, so buttons and selection state never carry
        // over from an earlier popup.
        mPopView = inflater.inflate(R.layout.view_goodssuit_goods_attrs, null);
        goodsBuyPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        goodsBuyPop.setContentView(mPopView);
        init(goodsBuyPop);

        // Consumes every touch; a finger lifted above the top of relativeLayout1, in the popup
        // view's coordinates, dismisses the popup, which makes the area above the panel close it.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height=mPopView.findViewById(R.id.relativeLayout1).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        goodsBuyPop.dismiss();
                    }
                }
                return true;
            }
        });
        // Runs on every dismissal, whether by the close icon, an outside tap or confirm; size1 and
        // color1 are kept, but mModel becomes null.
        goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mModel = null;
                size = "";
                color = "";
            }
        });

        radioGroup1 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group1);
        TextView checkSizeLable = (TextView) mPopView.findViewById(R.id.check_size_lable);
        radioGroup2 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group2);
        TextView checkColorLable = (TextView) mPopView.findViewById(R.id.check_color_lable);

        // clickable is always true here, so every option button routes to onClick.
        initRadioGroupView(inflater, radioGroup1, checkSizeLable, radioGroup2, checkColorLable, true);

        toOrderBtn = (TextView) mPopView.findViewById(R.id.shoppingcart_attrs_confirm);
        toOrderBtn.setOnClickListener(this);
        single_price_TV = (TextView) mPopView.findViewById(R.id.shoppingcart_item_newprice_tv);
        icon_Image = (SimpleDraweeView) mPopView.findViewById(R.id.cart_goods_icon);
        Uri uri = Uri.parse(mModel.getPic());
        icon_Image.setImageURI(uri);
        NumberUtils.setRMBShow(mContext,single_price_TV);
        ImageView closeIcon = (ImageView) mPopView.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsBuyPop.dismiss();
            }
        });
        // Shows a first price before the replayed clicks in show reprice it.
        updatePrice();//更新价格
    }


    /**
     * 初始化弹窗下层的属性选择区域；第一个属性放入第一组，第二个属性放入第二组，其余属性忽略
     * @param inflater
     * @param sizeGroup
     * @param checkSizeLable
     * @param radioGroup2
     * @param checkColorLable
     * @param clickable
     */
    private void initRadioGroupView(LayoutInflater inflater, FlowLinearLayout sizeGroup, TextView checkSizeLable, FlowLinearLayout radioGroup2, TextView checkColorLable, boolean clickable) {

        Set<String> keys = conditionMap.keySet();
        Iterator<String> it = keys.iterator();

        initPopupGroupView(checkSizeLable, checkColorLable);

        int ii = 0;
        while(it.hasNext()) {
            String key = it.next() ;
            // The first key's options go into the field radioGroup1, which is the object passed as
            // sizeGroup; the second key's go into radioGroup2, and iteration stops at the third
            // key.
            if (ii == 0) {
                //初始化第一组属性
                List<String> firList = conditionMap.get(key);
                if (firList != null && firList.size() > 0) {
                    int i = 0;
                    radioGroup1.removeAllViews();
                    for (String size: firList) {
                        final Button button1 = (Button) inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
                        button1.setText(size);
                        // Ids count from 0 in the first group and from 10000 in the second, so
                        // onClick can tell the groups apart by looking the id up in each; this
                        // holds while the first group has fewer than 10000 options.
                        button1.setId(i++);
                        // Options with no entry in colorAndSizeStockMap start disabled before any
                        // filtering.
                        if (colorAndSizeStockMap.get(size) == null) {
                            button1.setEnabled(false);
                        }
                        if(clickable){
                            button1.setOnClickListener(this);
                        }
                        button1.setPadding(30,10,30,10);
                        radioGroup1.addView(button1);
                        // A fixed 20 by 44 TextView follows each button as a spacer; it has no
                        // listener and is skipped by the instanceof Button checks elsewhere.
                        TextView textView = new TextView(mContext);
                        textView.setHeight(44);
                        textView.setWidth(20);
                        radioGroup1.addView(textView);
                    }
                    // measure(0,0) passes unspecified measure specs, so the flow layout is
                    // measured at its natural size.
                    radioGroup1.measure(0,0);
                    checkSizeLable.setVisibility(View.VISIBLE);
                    checkSizeLable.setText(key);
                } else {
                    checkSizeLable.setVisibility(View.GONE);
                }
                ii ++ ;
            } else if (ii == 1) {
                //初始化第二组属性
                List<String> secList =  conditionMap.get(key);
                if (secList != null && secList.size() > 0) {
                    int i = 10000;
                    radioGroup2.removeAllViews();
                    for (String color : secList) {
                        Button button2 =  (Button)inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
                        button2.setText(color);
                        button2.setId(i++);
                        if (colorAndSizeStockMap.get(color) == null) {
                            button2.setEnabled(false);
                        }
                        if(clickable){
                            button2.setOnClickListener(this);
                        }
                        button2.setTag(false);
                        button2.setPadding(30,10,30,10);
                        radioGroup2.addView(button2);
                        TextView textView = new TextView(mContext);
                        textView.setHeight(44);
                        textView.setWidth(20);
                        radioGroup2.addView(textView);
                    }
                    radioGroup2.measure(0,0);
                    checkColorLable.setVisibility(View.VISIBLE);
                    checkColorLable.setText(key);
                } else {
                    checkColorLable.setVisibility(View.GONE);
                }
                ii ++ ;
            } else {
                break;
            }
        }
    }

    /**
     * 初始化属性选项区域的名称（中文显示）
     * @param checkSizeLable
     * @param checkColorLable
     */
    private  void initPopupGroupView(TextView checkSizeLable, TextView checkColorLable) {
        // With no attributes both labels are hidden, and with one only the second is; with two or
        // more nothing changes here, and the loop after this call still sets each label by whether
        // its list is empty.
        Set<String> keys= conditionMap.keySet();
        if (keys == null || keys.size() == 0) {
            checkSizeLable.setVisibility(View.GONE);
            checkColorLable.setVisibility(View.GONE);
        } else if (keys.size() == 1) {
            checkSizeLable.setVisibility(View.VISIBLE);
            checkColorLable.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化PopupWindow配置
     *
     */
    private void init(PopupWindow pop) {
        // Width, height and focus repeat the values given to the PopupWindow constructor in
        // initPopwindow; the adjust-resize soft input mode lets the window resize when a keyboard
        // appears.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // A click is routed by whether its id is found inside a group: first group, then second
        // group, then the confirm button. Tapping the selected option deselects it and clears the
        // value; tapping another selects it and deselects the previous one, so each group keeps at
        // most one selected button.
        if (radioGroup1.findViewById(v.getId())!=null){
            Button bt = ((Button)v);
            if (bt.isSelected()){
                size="";
                radioGroup1.setSelectId(-1);
            } else {
                size = bt.getText().toString();
                Button lastSelectedView = (Button) radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());

                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }

                radioGroup1.setSelectId(v.getId());
            }

            // Flips the tapped button's state only after the old selection was cleared, so a
            // reselected button ends deselected and a newly tapped one ends selected.
            bt.setSelected(bt.isSelected()?false:true);

            // The clicked group is the active one: with colorAndSizeStockMap mapping S to {Red}
            // and Blue to {M}, choosing S disables Blue in the second group because its set lacks
            // S.
            filterPriceFirstConditions(radioGroup1, radioGroup2);
            updatePrice();
        } else if(radioGroup2.findViewById(v.getId())!=null){
            Button bt = ((Button)v);
            if (bt.isSelected()){
                color="";
                radioGroup2.setSelectId(-1);
            }else{
                color = bt.getText().toString();
                Button lastSelectedView = (Button) radioGroup2.findViewById(radioGroup2.getCheckedRadioButtonId());

                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                radioGroup2.setSelectId(v.getId());
            }
            bt.setSelected(bt.isSelected()?false:true);

            filterPriceFirstConditions(radioGroup2, radioGroup1);
            updatePrice();
        } else if(v.getId()== R.id.shoppingcart_attrs_confirm){
            clickConfirmButton();
        }
    }

    /**
     * 组合商品属性确认提交
     */
    private void clickConfirmButton(){
        // On failure a toast names the missing attributes and the popup stays open.
        if (checkGoodsDataValidity()) {
            updateAttrs();
            return;
        }
    }

    /**
     * 更新组合商品属性
     */
    private void updateAttrs() {

        // A stock entry matched by the current size and color supplies the id and prices and is
        // written into the model; without one, the model's own prices and a fixed id are passed on
        // and the model is left unchanged.
        String mId = getAttrValue()==null?null:getAttrValue().getId();
        double price = 0L;
        double cost = 0L;
        if(mId != null){
            mId = getAttrValue().getId();
            price = getAttrValue().getRealPrice();
            // cost takes the stock's price and price its real price; the listener receives cost
            // before price.
            cost = getAttrValue().getPrice();
            mModel.setCurrentColor(color);
            mModel.setCurrentSize(size);
            mModel.setCurrentCommodityStockId(mId);
            mModel.setPrice(cost);
            mModel.setPreferentialPrice(getAttrValue().getPreferentialPrice());
            mModel.setSelectedAtrr(true);
        }else {
            //属性为空
            price = mModel.getRealPrice();
            cost = mModel.getPrice();
            mId = "00000000-0000-0000-0000-000000000000";
        }
        // Joins both values with a comma, writing empty ones as blank: size M and color Red give
        // "M,Red", and color Red alone gives ",Red".
        String attrsName = (TextUtils.isEmpty(size)?"":size)+","+(TextUtils.isEmpty(color)?"":color);

        // The listener hears only of a change, with null and empty counted as equal, so confirming
        // the loaded choice M and Red again calls nothing, though a matched stock has still been
        // written into the model.
        if(iUpdateAttrs!=null && (!(TextUtils.isEmpty(size)?"":size).equals(TextUtils.isEmpty(size1)?"":size1)
                || !(TextUtils.isEmpty(color)?"":color).equals(TextUtils.isEmpty(color1)?"":color1))){
            //更新对应组件的属性
            iUpdateAttrs.updateItemAttr(mId,attrsName,cost,price, -1);
        }

        // Dismissing fires onDismiss, which clears mModel and the current values.
        if (goodsBuyPop!=null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        }
    }

    /**
     * 组合商品数据有效性检查
     * @return
     */
    private boolean checkGoodsDataValidity() {
        // Child counts include the spacer views, so any group that has options requires a choice.
        if ((radioGroup1.getChildCount() > 0 && size.equals(""))
                || ((radioGroup2.getChildCount() > 0 && color.equals("")))){
            String keyString = "";
            // Lists the attributes still to pick: all of them when nothing is chosen, else those
            // whose option list lacks the chosen value. For keys 尺码 [S, M] and 颜色 [Red] with only
            // Red chosen, the message becomes 请选择尺码 followed by a space.
            for(String keyStr : conditionMap.keySet()) {
                if(size.equals("") && color.equals("")) {
                    keyString += keyStr + " ";
                } else if(size.equals("")) {
                    if(!conditionMap.get(keyStr).contains(color)) {
                        keyString += keyStr + " ";
                    }
                } else if(color.equals("")) {
                    if(!conditionMap.get(keyStr).contains(size)) {
                        keyString += keyStr + " ";
                    }
                }
            }
            BaseToastV.getInstance(mContext).showToastShort("请选择" + keyString);
            return false;
        }else {
            return true;
        }
    }

    /**
     * Tries keys in a fixed order and the first match wins: size alone, color alone, color then
     * size joined, size then color joined; for M and Red that is M, Red, RedM, MRed. Returns null
     * when none match.
     */
    private CommodityStocks getAttrValue() {
        CommodityStocks cs = null;
        if(queryIdByMyComAttibutes.containsKey(size)) {
            cs = queryIdByMyComAttibutes.get(size);
        } else if(queryIdByMyComAttibutes.containsKey(color)) {
            cs = queryIdByMyComAttibutes.get(color);
        } else if(queryIdByMyComAttibutes.containsKey(color + size)) {
            cs = queryIdByMyComAttibutes.get(color + size);
        } else if(queryIdByMyComAttibutes.containsKey(size + color)) {
            cs = queryIdByMyComAttibutes.get(size + color);
        }

        return cs;
    }

    /**
     * 更新商品组件属性价格
     *
     */
    private void updatePrice() {
        // An empty value is refilled from the button that its group reports as checked, so size
        // and color follow the selected buttons.
        if(TextUtils.isEmpty(size)){
            Button radioButton = (Button) mPopView.findViewById(radioGroup1.getCheckedRadioButtonId());
            if (radioButton != null) {
                size = radioButton.getText().toString().trim();
            }
        }

        if(TextUtils.isEmpty(color)){
            Button radioButton = (Button) mPopView.findViewById(radioGroup2.getCheckedRadioButtonId());
            if (radioButton != null) {
                color = radioButton.getText().toString().trim();
            }
        }

        double p1 = 0D;
        double p2 = 0D;

        // Prices from single-option stock entries win: if either is above zero the larger is
        // shown, so 0 and 59.9 show 59.9; otherwise the combined entry from getAttrValue is used,
        // then the model's real price.
        if (queryIdByMyComAttibutes.containsKey(size)) {
            CommodityStocks cs = queryIdByMyComAttibutes.get(size);
            p1 = cs.getRealPrice();
        }
        if (queryIdByMyComAttibutes.containsKey(color)) {
            CommodityStocks cs = queryIdByMyComAttibutes.get(color);
            p2= cs.getRealPrice();
        }

        if ( (p1 > 0 || p2 > 0) ) {
            double max = p1 > p2 ? p1 :  p2;
            single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(max)));
        } else {
            CommodityStocks cs = getAttrValue();
            String newPrice = null;
            if (cs != null) {
                newPrice = NumberUtils.getShowPrice(cs.getRealPrice());
                single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.setTextSize(newPrice)));
            } else {
                String showPrice = NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()));
                single_price_TV.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.setTextSize(showPrice)));
            }
        }
    }

    /**
     * 根据选定的主动条件筛选被动条件中商品的可用性
     * @param accordradioGroup 主动条件组件
     * @param passiveRadioGroup 被动条件组件
     */
    private void filterPriceFirstConditions(FlowLinearLayout accordradioGroup, FlowLinearLayout passiveRadioGroup) {
        // The buttons are resolved from each group's reported checked id; a null button means that
        // group has no selection, which enables every option that has an entry in
        // colorAndSizeStockMap.
        int id = accordradioGroup.getCheckedRadioButtonId();
        Button cRb = (Button) mPopView.findViewById(id);

        int id2 = passiveRadioGroup.getCheckedRadioButtonId();
        Button cRb2 = (Button) mPopView.findViewById(id2);

        // The passive group is filtered against the active selection first, then the active group
        // against the passive selection, so an option in either group stays enabled only if it
        // combines with the other group's choice.
        for (int j = 0; j < passiveRadioGroup.getChildCount(); j++) {
            View view = passiveRadioGroup.getChildAt(j);
            if (view instanceof Button) {
                Button rb = (Button) view;
                String key = rb.getText().toString();
                HashSet<String> selected = colorAndSizeStockMap.get(key);
                if (selected == null) {
                    rb.setEnabled(false);
                } else {
                    if (cRb == null) {
                        rb.setEnabled(true);
                    } else {
                        if (selected.contains(cRb.getText().toString())) {
                            rb.setEnabled( true);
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
                String key = rb.getText().toString();
                HashSet<String> selected = colorAndSizeStockMap.get(key);
                if (selected == null) {
                    rb.setEnabled(false);
                } else {
                    if (cRb2 == null) {
                        rb.setEnabled(true);
                    } else {
                        if (selected.contains(cRb2.getText().toString())) {
                            rb.setEnabled(true);
                        } else {
                            rb.setEnabled(false);
                        }
                    }
                }
            }
        }
    }
}
