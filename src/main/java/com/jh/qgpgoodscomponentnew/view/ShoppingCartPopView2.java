/*
 * A bottom popup for a goods details page. The user picks values from up to two attribute groups
 * taken from the model's condition map, an optional spec that multiplies the quantity, and a
 * quantity, and the choice is then passed to the controller. show() copies the current selection
 * out of the model, builds or refreshes the buttons, and anchors the popup at the bottom of the
 * parent view. Each click or quantity edit updates the current* fields, re-filters which buttons
 * in the other group are compatible, and recomputes price, stock text and the +/- states. On
 * dismiss, the selection goes back through the controller and the popup and model reference are
 * cleared, so setmModel must run before the next show(). Confirm buttons need a logged-in user and
 * a passing validity check before the cart, appointment or order path runs.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.view.FlowLinearLayout;
import com.jh.qgp.shoppingcart.view.GoodsNumEditText;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.pelmedor.commonlib.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A single onClick serves the +/- buttons, every attribute and spec button, and the three confirm
 * buttons, so each of those views registers this object as its listener.
 */
public class ShoppingCartPopView2  implements View.OnClickListener {

    private Context mContext;

    private LayoutInflater inflater;
    private View mPopView;
    private View parentView;

    /**
     * Buttons of the first condition-map key take ids counting up from 0, and each button is
     * followed by a spacer TextView that is not a Button.
     */
    private FlowLinearLayout radioGroup1;
    private TextView checkSizeLable;
    /**
     * Buttons of the second condition-map key take ids counting up from 10000, so a lookup by id
     * in mPopView can tell them apart from the first group's ids.
     */
    private FlowLinearLayout radioGroup2;
    private TextView checkColorLable;
    /**
     * Spec buttons take ids counting up from 100 and carry their SpecificationsDTO as the view
     * tag, which onClick and checkGoodsStocks read.
     */
    private FlowLinearLayout spec_radioGroup;
    private TextView check_spec_lable;
    private GoodsNumEditText goodsNumET;
    private ImageButton addNum;
    private ImageButton cutNum;
    private TextView toOrderBtn;
    private TextView toShoppingCartTV;
    private TextView toGoBuyTV;
    private TextView singlePrice;
    private TextView stockInfoTV;

    /**
     * An empty string means the group has no selection, and checkGoodsDataValidity compares
     * against that empty string.
     */
    private String currentColor;
    private String currentSize;
    private LinearLayout flowLinearlayout1;
    private LinearLayout flowLinearlayout2;
    private LinearLayout flowSpecLinearlayout;
    private ScrollView scrollview;
    private View popViewRootView;
    /**
     * The visible window frame height seen on the previous layout pass. It starts at 0 and is
     * reset on dismiss, so the first pass after a show always gives a large negative difference.
     */
    private int oldHeight;
    /**
     * The scrollview height captured on the first layout pass whose frame height did not change.
     * It is restored when the keyboard closes.
     */
    int popHeight=0;
    private boolean isFristShowHeiget=true;//是否第一次显示高度，用于键盘状态判断
    private boolean isEnabledSpec = false;
    private Handler handler=new Handler();
    /**
     * Becomes 0 while the quantity field is empty; checkGoodsDataValidity rejects that value.
     */
    private int currentGoodsNum=1;
    /**
     * Holds -1 when no spec is chosen. Every use wraps it in Math.abs, so "none" counts as a
     * multiplier of 1: with stock 10 the maximum quantity is 10/1 = 10.
     */
    private int currentSpec=-1;
    private QGPGoodsDetailsController mController;
    private QGPGoodsDetailsModel mModel;
    public PopupWindow goodsBuyPop;
    private SimpleDraweeView icon_Image;
    /**
     * Posted through the handler after the keyboard closes, so the scroll to the bottom runs after
     * the new scrollview height has been laid out. Dismiss removes it.
     */
    Runnable runnable= new Runnable() {

        @Override
        public void run() {
            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    /**
     * 监听商品数量输入，按库存校正数量
     */
    private TextWatcher NumChangeTextWather = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field is allowed while typing and only zeroes the count; the text is not
            // forced back to a number.
            if (TextUtils.isEmpty(s.toString())) {
                currentGoodsNum = 0;
            } else if ("0".equals(s.toString())) {
                // Calling setText inside onTextChanged runs this watcher again with "1", and that
                // pass settles currentGoodsNum through the later branches.
                goodsNumET.setText("1");
                currentGoodsNum = 1;
            } else if (Integer.valueOf(s.toString().trim()) != 1 && getCommodityStock() == 0) {
                goodsNumET.setText("1");
                currentGoodsNum = 1;
            } else if (Integer.valueOf(s.toString().trim()) == 1 && getCommodityStock() == 0) {
                currentGoodsNum = 1;
            } else if (Integer.valueOf(s.toString().trim()) > getCommodityStock()) {
                goodsNumET.setText("" + getCommodityStock());
                currentGoodsNum = getCommodityStock();
                BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + getCommodityStock() + "件");
            } else {
                currentGoodsNum = Integer.valueOf(s.toString().trim());
            }

            // Minus stays disabled at 1 or below, which keeps the quantity from reaching 0 through
            // the button.
            if (currentGoodsNum <= 1) {
                cutNum.setEnabled(false);
            } else {
                cutNum.setEnabled(true);
            }
            // Plus is enabled only if one more unit times the spec multiplier still fits the stock
            // and the spec state is not 0. For example, quantity 2, spec 3, stock 9 gives 3*3=9 <=
            // 9, so plus is enabled; quantity 3 gives 12 > 9, so it is disabled.
            if( (currentGoodsNum + 1)*Math.abs(currentSpec) <= getCommodityStock() && isHasSpecCount!=0){
                addNum.setEnabled(true);
            }else {
                addNum.setEnabled(false);
            }
            // updatePrice also refreshes the stock text and repeats the +/- checks using the
            // clamped count.
            updatePrice();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Only stores references and reads the spec-enabled flag once. No views exist until the first
     * show().
     */
    public ShoppingCartPopView2(Context context,View parentView, QGPGoodsDetailsModel mModel, QGPGoodsDetailsController mController){
        this.mContext = context;
        this.parentView = parentView;
        this.mModel = mModel;
        this.mController = mController;
        isEnabledSpec=mModel.isSpecEnable();
    }

    public void setmModel(QGPGoodsDetailsModel model){
        this.mModel = model;
    }

    /**
     * Acts as a toggle. If the popup is showing, dismissing it fires the dismiss listener, which
     * writes the selection back, and nothing is rebuilt.
     */
    public void show(){
        // The selection is reloaded from the model on every call, so any changes made by the
        // controller since the last dismiss take effect here.
        currentSize = mModel.getCurrentSize();
        currentColor = mModel.getCurrentColor();
        currentGoodsNum = mModel.getCurrentGoodsNum();
        currentSpec = mModel.getCurrentSpec();

        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
            return;
        } else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
            initRadioGroupView(inflater, radioGroup1,checkSizeLable, radioGroup2,checkColorLable,true);
            updatePrice();
            checkGoodsStocks();
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // First show: inflates and wires every view, then checks stock before the window
            // appears.
            initPopwindow();
            checkGoodsStocks();
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // This runs in both showing branches, so the views from the last build must still exist.
        filterPriceFirstConditions(radioGroup1,radioGroup2);
        // Setting the text runs the quantity watcher, which clamps the count to stock and updates
        // the buttons and the price.
        goodsNumET.setText( currentGoodsNum+ "");
        // Pop type 4 offers both the add-to-cart and buy buttons. Any other type shows the single
        // confirm button, which passes the pop type to clickConfirmButton.
        if(mModel.getCurrentPopType()== 4){
            toGoBuyTV.setVisibility(View.VISIBLE);
            toShoppingCartTV.setVisibility(View.VISIBLE);
            toOrderBtn.setVisibility(View.GONE);
        }else{
            toGoBuyTV.setVisibility(View.GONE);
            toShoppingCartTV.setVisibility(View.GONE);
            toOrderBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard using the quantity field's window token, so it works whichever view
     * currently has focus in the popup.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(goodsNumET.getWindowToken(), 0);
    }

    /**
     * 初始化购买弹出框
     */
    private void initPopwindow() {
        // The inflater is kept in a field because show() reuses it to rebuild the attribute
        // buttons on later opens.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_select_goods_pop_yj, null);
        int w = RelativeLayout.LayoutParams.MATCH_PARENT;
        int h = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // An existing PopupWindow is kept and gets the newly inflated content, so listeners set on
        // the window object are replaced below.
        if(goodsBuyPop== null) {
            goodsBuyPop = new PopupWindow(mPopView, w, h, true);
        }
        goodsBuyPop.setContentView(mPopView);
        // Size, focus, background and keyboard resize mode are applied before any view is looked
        // up.
        init(goodsBuyPop);
        icon_Image = (SimpleDraweeView) mPopView.findViewById(R.id.cart_goods_icon);
        icon_Image.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(mModel.getSharePic());
        icon_Image.setImageURI(uri);
        singlePrice = (TextView)mPopView.findViewById(R.id.qgp_item_newprice_tv);
        radioGroup1 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group1);
        checkSizeLable = (TextView) mPopView.findViewById(R.id.check_size_lable);
        radioGroup2 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group2);
        checkColorLable = (TextView) mPopView.findViewById(R.id.check_color_lable);
        spec_radioGroup = (FlowLinearLayout)mPopView.findViewById(R.id.radio_spec_group);
        check_spec_lable = (TextView)mPopView.findViewById(R.id.check_spec_lable);
        // The spec label comes from the first spec entry's name, so spec info must be non-empty
        // whenever specs are enabled.
        if(isEnabledSpec &&!TextUtils.isEmpty(mModel.getSpecInfo().get(0).getName())){
            check_spec_lable.setText(mModel.getSpecInfo().get(0).getName());
        }
        // Attribute and spec buttons are built before the quantity and +/- views are looked up,
        // because neither builder touches those views.
        initRadioGroupView(inflater, radioGroup1,checkSizeLable, radioGroup2,checkColorLable, true);
        intiRadioGroupSpecView(inflater);
        goodsNumET = (GoodsNumEditText) mPopView.findViewById(R.id.goods_num);
        // Puts the cursor after the existing text before the watcher is attached, so this step
        // does not trigger clamping.
        goodsNumET.setSelection(goodsNumET.getText().toString().trim().length());
        goodsNumET.addTextChangedListener(NumChangeTextWather);
        // With zero stock the field cannot take focus, so no keyboard opens and the quantity can
        // change only through the buttons.
        if(getCommodityStock()==0){
            goodsNumET.setFocusable(false);
        }
        addNum = (ImageButton) mPopView.findViewById(R.id.add_goods);
        cutNum = (ImageButton) mPopView.findViewById(R.id.cut_goods);
        toOrderBtn = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
        toShoppingCartTV = (TextView) mPopView.findViewById(R.id.qgp_add_shoppingcart_tv);
        toGoBuyTV = (TextView) mPopView.findViewById(R.id.qgp_go_buy_tv);
        ImageView closeIcon = (ImageView) mPopView.findViewById(R.id.close_icon);
        stockInfoTV = (TextView)mPopView.findViewById(R.id.qgp_item_stock_tv);
        // The keyboard is hidden before dismiss so it does not stay open over the page once the
        // popup closes.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                goodsBuyPop.dismiss();
            }
        });

        addNum.setOnClickListener(this);
        cutNum.setOnClickListener(this);
        toOrderBtn.setOnClickListener(this);
        toShoppingCartTV.setOnClickListener(this);
        toGoBuyTV.setOnClickListener(this);
        // Runs only after singlePrice, stockInfoTV, addNum and cutNum have been looked up, because
        // it sets their state.
        updatePrice();
        flowLinearlayout1 = (LinearLayout)mPopView.findViewById(R.id.flowLinearlayout1);
        flowLinearlayout2 = (LinearLayout)mPopView.findViewById(R.id.flowLinearlayout2);
        flowSpecLinearlayout=(LinearLayout)mPopView.findViewById(R.id.goods_spec_flowLl);
        // The spec row is visible only when specs are enabled; the keyboard handler below follows
        // the same rule.
        flowSpecLinearlayout.setVisibility(View.GONE);
        if(isEnabledSpec){
            flowSpecLinearlayout.setVisibility(View.VISIBLE);
        }
        scrollview = (ScrollView)mPopView.findViewById(R.id.scrollview);
        popViewRootView = mPopView.findViewById(R.id.btp_view_select_goods_pop);
        // Detects the soft keyboard by comparing the visible frame height across layout passes.
        // This relies on the resize soft-input mode set in init.
        popViewRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                popViewRootView.getWindowVisibleDisplayFrame(r);
                // A positive value means the frame shrank. For example, an old height of 1800 and
                // a new height of 1000 give 800, which is treated as the keyboard opening.
                int heightDiff = oldHeight - (r.bottom - r.top);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
                if(heightDiff > 0){ // 键盘弹出

                    // The scrollview collapses to its content and the attribute rows are hidden,
                    // so the quantity row fits above the keyboard.
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    scrollview.setLayoutParams(layoutParams);

                    flowLinearlayout1.setVisibility(View.GONE);
                    flowLinearlayout2.setVisibility(View.GONE);
                    flowSpecLinearlayout.setVisibility(View.GONE);

                } else if(  (-getPageHeight() < heightDiff) && (heightDiff <0)) {// 键盘收起
                    layoutParams.height = popHeight;
                    scrollview.setLayoutParams(layoutParams);
                    flowLinearlayout1.setVisibility(View.VISIBLE);
                    flowLinearlayout2.setVisibility(View.VISIBLE);
                    if(isEnabledSpec){
                        flowSpecLinearlayout.setVisibility(View.VISIBLE);
                    }
                    handler.post(runnable);
                }else if(heightDiff == 0 && isFristShowHeiget){
                    popHeight = mPopView.findViewById(R.id.scrollview).getHeight();
                    isFristShowHeiget = false;
                }
                // Stored at the end so the next pass compares against this pass's frame.
                oldHeight=r.bottom - r.top;
            }

        });
        // Dismiss pushes the selection into the controller and clears all popup state. With
        // goodsBuyPop null, the next show() takes the full initPopwindow path.
        goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mController.setCurrentColor(currentColor);
                mController.setCurrentSize(currentSize);
                mController.setCurrentSpec(currentSpec);
                mController.setCurrentGoodsNum(currentGoodsNum);
                mController.notifySelectedAttrChanged();
                // After dismiss the model is gone, so show() needs setmModel before it can read
                // the selection again.
                mModel=null;
                isFristShowHeiget=true;
                oldHeight=0;
                popHeight=0;
                handler.removeCallbacks(runnable);
                goodsBuyPop=null;
            }
        });
        // Promotion type 2 locks the quantity by disabling the field and both +/- buttons.
        if(mModel.getGoodsDetailInfo().getPromotionTypeNew() == 2){
            addNum.setClickable(false);
            addNum.setEnabled(false);
            cutNum.setClickable(false);
            cutNum.setEnabled(false);
            goodsNumET.setEnabled(false);
        }
    }

    /**
     * Screen height minus 100dp. The keyboard handler uses it as the bound that separates a
     * keyboard closing from the first layout pass.
     */
    private  int getPageHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int sHeight = wm.getDefaultDisplay().getHeight();
        return sHeight-dip2px(mContext,100);
    }

    /**
     * Rounds half up by adding 0.5 before truncating. For example, 100dp at density 3 gives 300.5,
     * which becomes 300px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds one button per spec entry, with ids counting up from 100. It preselects the entry
     * whose attribute equals currentSpec and leaves the group empty when specs are disabled.
     */
    private void intiRadioGroupSpecView(LayoutInflater inflater) {
        if(isEnabledSpec){
            Button button1;
            int i = 100;
            spec_radioGroup.removeAllViews();
            List<SpecificationsDTO> specInfo = mModel.getSpecInfo();
            for(SpecificationsDTO dto : specInfo){
                button1 = (Button) inflater.inflate( R.layout.view_shoppingcart_attr_button, null);
                button1.setText( dto.getStrAttribute());
                button1.setId(i++);
                button1.setTag(dto);
                button1.setOnClickListener(this);
                // The padding values are raw pixels, not dp.
                button1.setPadding(30, 10, 30, 10);
                spec_radioGroup.addView(button1);
                // The spacer adds a gap after each button in the flow layout. Loops over the
                // group's children skip it because it is not a Button.
                TextView textView = new TextView(mContext);
                textView.setHeight(44);
                textView.setWidth(20);
                spec_radioGroup.addView(textView);

                if(dto.getAttribute() == currentSpec){
                    spec_radioGroup.setSelectId(button1.getId());
                    button1.setSelected(true);
                }
            }
            // measure(0, 0) measures with an unspecified size so the flow layout can compute its
            // rows right away.
            spec_radioGroup.measure(0, 0);
        }
    }

    /**
     * Uses the first two keys of the condition map, in the map's iteration order, for group 1 and
     * group 2, and ignores any later keys. setListener controls whether the new buttons report
     * clicks.
     */
    private void initRadioGroupView(LayoutInflater inflater,
                                    FlowLinearLayout radioGroup1,
                                    TextView checkSizeLable,
                                    FlowLinearLayout radioGroup2,
                                    TextView checkColorLable,
                                    boolean setListener) {
        Button button1;
        Button button2;

        Set<String> keys = mModel.getConditonMap().keySet();
        // Records whether group 1 ended up with a preselected enabled button. The group 2
        // preselection uses it to decide whether a zero-stock color is disabled.
        boolean isSelected = false;
        int gropNum = 0;
        Iterator<String> it = keys.iterator();

        // Sets the label visibility for the empty-map and one-key cases before the loop sets the
        // labels per group.
        initPopupGroupView( checkSizeLable,  checkColorLable);
        while(it.hasNext()){
            String key = it.next();
            if(gropNum==0){
                List<String> firList = mModel.getConditonMap().get(key);
                if(firList!=null&&firList.size()>0){
                    int sizeButtonId = 0;
                    // Old buttons are removed so that a rebuild from show() does not duplicate
                    // them.
                    radioGroup1.removeAllViews();
                    for (String size : firList) {
                        button1 = (Button) inflater.inflate( R.layout.view_shoppingcart_attr_button, null);
                        button1.setText( size);
                        button1.setId(sizeButtonId++);
                        // A value with no entry in the compatibility map has no valid combination,
                        // so its button starts disabled.
                        if(mModel.getColorAndSizeMap().get(size) == null){
                            button1.setEnabled(false);
                        }
                        if(setListener){
                            button1.setOnClickListener(this);
                        }
                        button1.setPadding(30, 10, 30, 10);
                        radioGroup1.addView(button1);
                        TextView textView = new TextView(mContext);
                        textView.setHeight(44);
                        textView.setWidth(20);
                        radioGroup1.addView(textView);

                        // A remembered size is preselected only if its button is enabled, so a
                        // selection that has become invalid is shown as unselected.
                        if(size.equals(currentSize) && button1.isEnabled()){
                            radioGroup1.setSelectId(button1.getId());
                            button1.setSelected(true);
                            isSelected = true;
                        }
                    }
                    radioGroup1.measure(0, 0);
                    checkSizeLable.setVisibility(View.VISIBLE);
                    checkSizeLable.setText(key);
                }else{
                    checkSizeLable.setVisibility(View.GONE);
                }
                gropNum++;
            }else if(gropNum==1){
                List<String> secList = mModel.getConditonMap().get(key);
                if(secList!=null&& secList.size()>0){
                    radioGroup2.removeAllViews();
                    int colorButtonId = 10000;
                    for (String color : secList) {
                        button2 = (Button) inflater.inflate( R.layout.view_shoppingcart_attr_button, null);
                        button2.setText( color);
                        button2.setId(colorButtonId++);
                        if(mModel.getColorAndSizeMap().get(color) == null){
                            button2.setEnabled(false);
                        }
                        if(setListener){
                            button2.setOnClickListener(this);
                        }
                        button2.setTag(false);
                        button2.setPadding(30, 10, 30, 10);
                        radioGroup2.addView(button2);
                        TextView textView = new TextView(mContext);
                        textView.setHeight(44);
                        textView.setWidth(20);
                        radioGroup2.addView(textView);

                        // The remembered color is preselected unless its combination with the
                        // preselected size has zero stock; in that case the button is disabled
                        // instead. For example, with size M preselected, Red preselected and the
                        // M+Red stock at 0, Red ends up disabled.
                        if(color.equals(currentColor) && button2.isEnabled()){
                            CommodityStocks cs = mModel.getCurrentSelectedAttrValue(currentSize, currentColor);
                            if(cs!= null && cs.getStock() == 0 && isSelected){
                                button2.setEnabled(false);
                            }else{
                                radioGroup2.setSelectId(button2.getId());
                                button2.setSelected(true);
                            }
                        }
                    }
                    radioGroup2.measure(0, 0);
                    checkColorLable.setVisibility(View.VISIBLE);
                    checkColorLable.setText(key);
                }else{
                    checkColorLable.setVisibility(View.GONE);
                }
                gropNum++;
            }else{
                break;
            }
        }

    }

    /**
     * With no keys both labels are hidden. With exactly one key only the first label shows. With
     * more keys the visibility is left to initRadioGroupView.
     */
    private void initPopupGroupView( TextView checkSizeLable, TextView checkColorLable) {
        Set<String> keys = mModel.getConditonMap().keySet();

        if(keys == null || keys.size() == 0){
            checkSizeLable.setVisibility(View.GONE);
            checkColorLable.setVisibility(View.GONE);
        }else{
            if(keys.size() == 1){//控制条件只有一项的时候应该隐藏第二项
                checkSizeLable.setVisibility(View.VISIBLE);
                checkColorLable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Focus allows the quantity field to take input. ADJUST_RESIZE makes the window shrink when
     * the keyboard opens, which is what the layout listener measures.
     */
    private void init(PopupWindow pop) {
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        // A semi-transparent black background: the alpha byte is 0xb0, about 69% opacity.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The checks run in order: +/- ids first, then membership of the view's id in group 1, group 2
     * and the spec group, looked up inside each group, then the confirm buttons.
     */
    @Override
    public void onClick(View v){
        if (v.getId() == R.id.add_goods) {
            addGoods();
        } else if (v.getId() == R.id.cut_goods) {
            cutGoods();
        } else if (radioGroup1.findViewById(v.getId()) != null) {
            Button bt = (Button) v;
            // Clicking the selected button deselects it. The value becomes empty and the group's
            // selection id becomes -1.
            if (bt.isSelected()) {
                currentSize="";
                radioGroup1.setSelectId(-1);
            }else {
                currentSize = bt.getText().toString();
                // The previous selection is found through the group's checked id and unmarked, so
                // at most one button per group stays selected.
                Button lastSelectedView = (Button) radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                radioGroup1.setSelectId(v.getId());
            }

            // The toggle comes after the branch, so the branch above had to read the old selected
            // state first.
            bt.setSelected(bt.isSelected() ? false : true);
            // The clicked group leads the filter: buttons in the other group are enabled only if
            // they are compatible with this group's selection.
            filterPriceFirstConditions(radioGroup1, radioGroup2);
            updatePrice();
            checkGoodsStocks();
            // The preview picture and carousel follow the new size and color combination.
            updatePicShow();
        } else if (radioGroup2.findViewById(v.getId()) != null) {
            Button bt = (Button) v;
            if (bt.isSelected()) {
                currentColor="";
                radioGroup2.setSelectId(-1);
            }else {
                currentColor = bt.getText().toString();
                Button lastSelectedView = (Button) radioGroup2.findViewById(radioGroup2.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                radioGroup2.setSelectId(v.getId());
            }

            bt.setSelected(bt.isSelected() ? false : true);
            // Roles are swapped so that size buttons are filtered against the chosen color.
            filterPriceFirstConditions(radioGroup2, radioGroup1);
            updatePrice();
            checkGoodsStocks();
            updatePicShow();
        }else if (spec_radioGroup.findViewById(v.getId()) != null) {
            Button bt = (Button) v;
            // Deselecting the spec returns to the "no spec" value of -1, which counts as a
            // multiplier of 1.
            if (bt.isSelected()) {
                spec_radioGroup.setSelectId(-1);
                currentSpec = -1;
            }else {
                SpecificationsDTO dto =(SpecificationsDTO)bt.getTag();
                currentSpec = dto.getAttribute();
                Button lastSelectedView = (Button) spec_radioGroup.findViewById(spec_radioGroup.getCheckedRadioButtonId());
                if (lastSelectedView != null) {
                    lastSelectedView.setSelected(false);
                }
                spec_radioGroup.setSelectId(v.getId());
                // The quantity is clamped to the whole number of spec packs the stock covers. For
                // example, stock 10, spec 3 and quantity 5 give a maximum of 10/3 = 3, so the text
                // becomes "3". With stock 0 the text becomes "1".
                int stock = getCommodityStock();
                if(stock ==0){
                    goodsNumET.setText("1");
                }else{
                    int currentNeedMaxNum = stock / Math.abs(currentSpec);
                    goodsNumET.setText(((currentGoodsNum<currentNeedMaxNum)? currentGoodsNum:currentNeedMaxNum) + "");
                }
            }
            // In the select branch, the setText above runs the quantity watcher, which
            // re-evaluates +/- with the new multiplier.
            bt.setSelected(bt.isSelected() ? false : true);
        }else if(v.getId() == R.id.qgp_attrs_confirm){
            // The single confirm button uses the model's pop type: 1 adds to cart, 2 checks the
            // goods for ordering, 3 checks an appointment.
            clickConfirmButton(mModel.getCurrentPopType());
        }else if(v.getId() == R.id.qgp_add_shoppingcart_tv){
            clickConfirmButton(1);
        }else if(v.getId() == R.id.qgp_go_buy_tv){
            clickConfirmButton(2);
        }
    }

    /**
     * Only a selected combination that exists changes the preview picture. A combination with an
     * empty thumbnail path keeps the current image but can still update the carousel.
     */
    private void updatePicShow(){
        CommodityStocks stocks = mModel.getCurrentSelectedAttrValue(currentSize, currentColor);
        if(stocks != null){
            String picPath =stocks.getThumImg();
            if(!TextUtils.isEmpty(picPath)){
                Uri uri = Uri.parse(picPath);
                icon_Image.setImageURI(uri);
            }
            updateCarouseShow();
        }
    }

    private void updateCarouseShow(){
        CommodityStocks stocks = mModel.getCurrentSelectedAttrValue(currentSize, currentColor);
        // The carousel changes only when the combination lists at least one carousel image.
        if(stocks != null && !DataUtils.isListEmpty(stocks.getCarouselImgs())){
            mController.notifyCarouselImgsChanged(stocks.getCarouselImgs());
        }
    }

    /**
     * A user who is not logged in is sent to login with request code 1005 and the popup closes.
     * Otherwise, after validation, the dismiss runs the dismiss listener first, so the controller
     * already holds the selection when the action is requested.
     */
    private void clickConfirmButton(int type){
        hideInput();
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLoginForResult(mContext, 1005);
            if(goodsBuyPop!= null && goodsBuyPop.isShowing()){
                goodsBuyPop.dismiss();
            }
        } else {
            if(checkGoodsDataValidity()){
                if(goodsBuyPop!= null && goodsBuyPop.isShowing()){
                    goodsBuyPop.dismiss();
                }
                if(type == 1){
                    addToShoppingCart();
                }else if(type == 3){
                    addToAppoint();
                }else if(type == 2){
                    goToCreateOrderActivity();
                }
            }
        }
    }

    /**
     * A loading dialog is shown on whichever base activity type hosts the popup before the
     * controller starts the appointment check. Other context types get no dialog.
     */
    private void addToAppoint(){
        if (mContext instanceof BaseQGPActivity) {
            ((BaseQGPActivity) mContext).showLoaddingDialog("");
        } else if (mContext instanceof BaseQGPFragmentActivity) {
            ((BaseQGPFragmentActivity) mContext).showLoaddingDialog("");
        }
        mController.checkAppointmentInfo();
    }

    /**
     * Same pattern as addToAppoint, but with the goods-check message, before the controller's
     * check for creating an order.
     */
    private void goToCreateOrderActivity(){
        if (mContext instanceof BaseQGPActivity) {
            ((BaseQGPActivity) mContext).showLoaddingDialog("校验商品信息中...");
        } else if (mContext instanceof BaseQGPFragmentActivity) {
            ((BaseQGPFragmentActivity) mContext).showLoaddingDialog("校验商品信息中...");
        }
        mController.checkGoodsInfoNew();
    }

    /**
     * Adds to cart through the controller, which already received the selection when the popup was
     * dismissed.
     */
    private void addToShoppingCart(){
        mController.addShoppingCart();
    }

    /**
     * 检测商品数据的有效性
     */
    private boolean checkGoodsDataValidity() {
        boolean checkFlag = true;
        // A group that has buttons, counting spacers as children, must not be left with an empty
        // value.
        if ( (radioGroup1.getChildCount() > 0 && "".equals(currentSize))
                || (radioGroup2.getChildCount() > 0 && "".equals( currentColor))){
            String keyString = "";
            Set<String> keys = mModel.getConditonMap().keySet();
            Iterator<String> it = keys.iterator();

            // Builds the prompt from key names. When both values are empty, every key is listed.
            // When one is empty, a key is listed only if its values do not include the chosen
            // other value. For example, with size [S,M], color [Red] and Red chosen, the size key
            // lacks Red and is listed.
            while(it.hasNext()){
                String keyStr = it.next();
                if("".equals(currentSize) && "".equals(currentColor)){
                    keyString += keyStr + " ";
                }else if("".equals(currentSize)){
                    List<String> tempList = mModel.getConditonMap().get(keyStr);
                    if(!tempList.contains(currentColor)){
                        keyString += keyStr + " ";
                    }
                }else if("".equals(currentColor)){
                    List<String> tempList = mModel.getConditonMap().get(keyStr);
                    if(!tempList.contains(currentSize)){
                        keyString += keyStr + " ";
                    }
                }

            }

            BaseToastV.getInstance(mContext).showToastShort("请选择" + keyString);
            checkFlag = false;
        } else if (currentGoodsNum == 0) {
            BaseToastV.getInstance(mContext).showToastShort("请填写商品数量");
            checkFlag = false;
        } else if (mModel.getGoodsState() != 0) {
            BaseToastV.getInstance(mContext).showToastShort("该商品已下架或删除");
            checkFlag = false;
        }else if(isEnabledSpec && currentSpec==-1){
            BaseToastV.getInstance(mContext).showToastShort("请选择商品规格");
            checkFlag = false;
        }else{
            CommodityStocks stocks = mModel.getCurrentSelectedAttrValue(currentSize, currentColor);
            int goodsNum =   currentGoodsNum;
            // The no-spec value -1 is treated as 1 so the multiplication keeps the raw quantity.
            int tempSpec = currentSpec;
            if(tempSpec == -1){
                tempSpec = 1;
            }
            // With no combination selected, the limit and stock come from the model's overall
            // values.
            if(stocks == null ){
                if (mModel.getLimitBuyEach() > 0 && mModel.getLimitBuyEach() < goodsNum) {
                    BaseToastV.getInstance(mContext).showToastShort("每人限购"+mModel.getLimitBuyEach()+"件,超出范围");
                    return false;
                } else if (mModel.getCheckStock() <= 0) {
                    if (mModel.goodsIsLimit()) {
                        BaseToastV.getInstance(mContext).showToastShort("该商品已抢光或者达到限购数量");
                    } else {
                        BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
                    }
                    return false;
                } else if (mModel.getCheckStock() < goodsNum*tempSpec) {
                    int num = mModel.getCheckStock()/tempSpec;
                    if(num>0){
                        BaseToastV.getInstance(mContext).showToastShort("该商品仅可购"+ mModel.getCheckStock()+"件,超出范围");
                    }else{
                        BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
                    }

                    return false;
                }
            }

            if (stocks != null) {
                // The per-person limit applies only when the combination is promoted, meaning its
                // promotion type is not -1.
                if (stocks.getPromotionTypeNew()!=-1 && mModel.getLimitBuyEach() > 0 && mModel.getLimitBuyEach() < goodsNum) {
                    BaseToastV.getInstance(mContext).showToastShort("每人限购"+mModel.getLimitBuyEach()+"件,超出范围");
                    return false;
                } else if ( mModel.getStock() <= 0) {
                    if (mModel.goodsIsLimit()) {
                        BaseToastV.getInstance(mContext).showToastShort("该商品已抢光或者达到限购数量");
                    } else {
                        BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
                    }
                    return false;
                } else if (stocks.getStock() < goodsNum*tempSpec) {
                    int num = stocks.getStock()/tempSpec;
                    if(num>0){
                        BaseToastV.getInstance(mContext).showToastShort("该商品仅可购"+ stocks.getStock()+"件,超出范围");
                    }else{
                        BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
                    }
                    return false;
                }

            }
        }
        return checkFlag;
    }

    /**
     * 更新当前价格
     */
    private void updatePrice() {
        if(TextUtils.isEmpty(currentSize)){
            RadioButton radioButton = (RadioButton) mPopView.findViewById(radioGroup1.getCheckedRadioButtonId());
            if (radioButton != null) {
                currentSize = radioButton.getText().toString().trim();
            }
        }

        if(TextUtils.isEmpty(currentColor)){
            RadioButton radioButton = (RadioButton) mPopView.findViewById(radioGroup2.getCheckedRadioButtonId());
            if (radioButton != null) {
                currentColor = radioButton.getText().toString().trim();
            }
        }

        // The stock text and the +/- states are refreshed with the same rules as the quantity
        // watcher.
        showStockInfoView();
        if( (currentGoodsNum + 1)*Math.abs(currentSpec) <= getCommodityStock() && isHasSpecCount!=0){
            addNum.setEnabled(true);
        }else {
            addNum.setEnabled(false);
        }

        if (currentGoodsNum <= 1) {
            cutNum.setEnabled(false);
        } else {
            cutNum.setEnabled(true);
        }
        // If either attribute price is positive, the larger one is the base price. A selected
        // combination overrides it with its VIP price when VIP applies. With no combination, the
        // model's VIP or real price is shown. For example, p1 12.5 and p2 0 give 12.5.
        double price = 0.0;
        if(mModel !=null){
            double p1 = mModel.getPriceBySize(currentSize);
            double p2 = mModel.getPriceByColor(currentColor);
            if(p1>0||p2>0){//有任一个价格 >0则说明要取大值
                price = p1>p2?p1:p2;
                CommodityStocks stocks = mModel.getCurrentSelectedAttrValue(currentSize,currentColor);
                if(stocks != null){
                    if(isVIP()){
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(stocks.getVIPPrice())));
                    }else{
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(price)));
                    }

                }else{
                    if(isVIP()){
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(Double.valueOf(mModel.getVIPPrice()))));
                    }else{
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()))));
                    }

                }
            }else{
                // With no attribute price, the combination's own real or VIP price is used,
                // falling back to the model's prices when no combination matches.
                CommodityStocks stocks = mModel.getCurrentSelectedAttrValue(currentSize,currentColor);
                if(stocks != null ){
                    if(isVIP()){
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(stocks.getVIPPrice())));
                    }else{
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(stocks.getRealPrice())));
                    }

                }else{
                    if(isVIP()){
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(Double.valueOf(mModel.getVIPPrice()))));
                    }else{
                        singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()))));
                    }

                }
            }
        }

    }

    /**
     * Stock counts as plentiful when it covers at least ten spec multiples and the spec state is
     * not 0. For example, spec -1 and stock 10 give 10 >= 10, which is plentiful; spec 3 and stock
     * 25 give 25 < 30, which is tight.
     */
    private void showStockInfoView(){
        int count = getCommodityStock();
        String info="";
        if(count >= Math.abs(currentSpec)*10 && isHasSpecCount!=0){
            info = "库存充足";
        }else{
            info = "库存紧张";
        }
        stockInfoTV.setText(info);
    }

    /**
     * VIP pricing depends only on the goods having promotion type 9999.
     */
    private boolean isVIP(){
        if(mModel.getGoodsDetailInfo().getPromotionTypeNew() == 9999){
            return true;
        }
        return false;
    }
    /**
     * 初始化颜色尺码筛选
     */
    private void filterPriceFirstConditions(FlowLinearLayout accordradioGroup,FlowLinearLayout passiveRadioGroup) {
        Button rb;
        HashSet<String> set;
        int id = accordradioGroup.getCheckedRadioButtonId();
        // A checked id of -1 finds no view, so cRb is null and the other group is filtered as if
        // nothing were selected.
        Button cRb = (Button) mPopView.findViewById(id);
        int id2 = passiveRadioGroup.getCheckedRadioButtonId();
        Button cRb2 = (Button) mPopView.findViewById(id2);
        int j;
        for (j = 0; j < passiveRadioGroup.getChildCount(); j++) {
            View view = passiveRadioGroup.getChildAt(j);
            // Only Buttons are filtered; the spacer TextViews between them are skipped.
            if (view instanceof Button) {
                rb = (Button) view;
                String text = rb.getText().toString();

                set = (HashSet<String>) mModel.getColorAndSizeMap().get(text);
                if (set ==null) {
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
        // The same rule in reverse: buttons in the leading group are checked against the passive
        // group's selection.
        for (j = 0; j < accordradioGroup.getChildCount(); j++) {
            View view = accordradioGroup.getChildAt(j);
            if (view instanceof Button) {
                rb = (Button) view;
                String text = rb.getText().toString();
                set = (HashSet<String>) mModel.getColorAndSizeMap().get(text);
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
    }

    /**
     * Only changes the text; the watcher then updates currentGoodsNum, so the count never drops
     * below 1 here.
     */
    private void cutGoods() {
        int goodsNum = currentGoodsNum;
        if (goodsNum > 1) {
            goodsNumET.setText("" + (goodsNum - 1));
        }
    }

    /**
     * The bound here is the raw stock without the spec multiplier; the plus button's enabled state
     * applies the multiplier. The watcher updates the count.
     */
    private void addGoods() {
        int stock = getCommodityStock();
        if (stock == 0) {
            BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
        } else {
            int goodsNum =  currentGoodsNum;
            if (goodsNum + 1 <= stock) {
                goodsNumET.setText("" + (goodsNum + 1));
            }
        }
    }

    /**
     * 获取商品库存
     *
     * @return int  商品库存
     */
    private int getCommodityStock() {
        int comNumber = 0;
        if (mModel != null) {
            CommodityStocks commodityStocks = mModel.getCurrentSelectedAttrValue(currentSize, currentColor);
            if (commodityStocks != null) {
                if (commodityStocks.getPromotionTypeNew() == -1) {//非促销商品
                    comNumber = commodityStocks.getStock();
                } else { //促销商品的时候
                    if (commodityStocks.getStock() == 0) {//商品当前选中的规格库存为0
                        comNumber = 0;
                    } else {//商品库存商品剩余数量
                        int eachNum = mModel.getLimitBuyEach();
                        if (eachNum > 0 && eachNum < mModel.getStock(commodityStocks.getStock())) {
                            comNumber = eachNum;
                        } else {
                            comNumber = mModel.getStock(commodityStocks.getStock());
                        }
                    }
                }
            } else {
                if (mModel.getCheckStock() == 0) {
                    comNumber = 0;
                } else {
                    // comNumber is still 0 at this point, so the model's check stock is always
                    // taken.
                    if (comNumber == 0) {
                        comNumber = mModel.getCheckStock();
                    }
                }

            }
        }
        return comNumber;
    }

    /**
     * Ends up as 1 when at least one spec fits the stock, 0 when spec buttons exist but none fit,
     * and -1 when the spec group is empty. Only the value 0 blocks plus and the plentiful label.
     */
    private int isHasSpecCount=-1;//1代表有可选的规格 0代表规格暂时不可选

    /**
     * Does nothing when stock is 0. Otherwise it clamps the quantity to stock/multiplier, disables
     * every spec larger than the stock, and drops the current spec if it gets disabled.
     */
    private void checkGoodsStocks() {
        int stock = getCommodityStock();
        if (stock != 0) {
            // For example, stock 7, spec 2 and quantity 5 give a maximum of 3, so the text becomes
            // "3" and the watcher reruns.
            int currentNeedMaxNum = stock/Math.abs(currentSpec);
            goodsNumET.setText(((currentGoodsNum<currentNeedMaxNum)? currentGoodsNum:currentNeedMaxNum) + "");
            int specCount = spec_radioGroup.getChildCount();
            isHasSpecCount=(specCount>0)?1:-1;
            boolean isRunHasSpec=true;
            //若当前现选中的规格大于 总库存， 则取消这个规格
            for (int i = 0; i < specCount; i++) {
                View view = spec_radioGroup.getChildAt(i);
                if (view instanceof Button) {
                    Button bt = (Button) view;
                    SpecificationsDTO dto =(SpecificationsDTO)bt.getTag();
                    int attribute= dto.getAttribute();
                    // For example, with stock 4, specs 2 and 6 leave 2 enabled and 6 disabled, and
                    // isHasSpecCount ends as 1.
                    if(attribute>stock){
                        if(attribute==currentSpec) {
                            currentSpec = -1;
                            spec_radioGroup.setSelectId(-1);
                            bt.setSelected(false);
                        }
                        bt.setEnabled(false);
                        if(isRunHasSpec){
                            isHasSpecCount=0;
                        }
                    }else{
                        if(isRunHasSpec){
                            isRunHasSpec=false;
                            isHasSpecCount=1;
                        }
                        bt.setEnabled(true);
                    }
                }
            }
        }
    }
}
