/*
 * Drives the buy button, sold-out banner and countdown panel of a goods detail page for
 * appointment or presale promotions, reading its values from the shared model and handing checks
 * to the controller. The constructor fixes the presale flag and button label, then runs getViews,
 * setViews and setListeners in that order, because the later two use the views found and inflated
 * in getViews. updateViewbyData and showGoodSaleOutImage both write the button through
 * setButtonBuyState, so whichever runs last decides its state. A click compares the button's
 * current text with the labels to choose the buy flow or the appointment flow, and the clock's end
 * callback advances the controller's appointment state and redraws.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.view.CommonDigitalClockView;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.TimeUtils;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.pelmedor.commonlib.R;

/**
 * @Title 预约商品界面
 */
public class AppointmentActiveGoodsViewNew2 implements CurrentGoodsStateView,
        InitViews, View.OnClickListener {
    private QGPGoodsDetailNewActivity goodsDetailActivity;
    private TextView goods_saleout_iv;

    private QGPGoodsDetailsModel mModel;
    private QGPGoodsDetailsController mController;
    private ViewPager viewPager;
    private TextView goodsBuyTV;
    private TextView shoppingCartTV;
    private LinearLayout buyAndShopcartLL;
    private RelativeLayout appointmentView;
    /**
     * Created on the first showPopwindow call and reused afterwards, with the current model pushed
     * into it before each show.
     */
    private ShoppingCartPopView2 shoppingcartPopView;
    private TextView appointPrice;
    private TextView appointOldPrice;
    private TextView human_num_tv;
    private TextView appoint_info_tv;
    private CommonDigitalClockView appoint_time;
    private TextView appointTimeTV;
    /**
     * Set once in the constructor from the promotion type; updateViewbyData reads it to pick the
     * reserved or appointed count text and whether the shipping row shows.
     */
    private boolean isPresll=false;
    private View rootView;
    private View parentView;
    private LinearLayout act_presell_ll;
    private TextView act_presell_fahuo_tv;
    /**
     * Purchase button label; onClick treats the button as "buy" only when its text equals this
     * field, so every purchase state must be set with this field and not with a literal.
     */
    private String presllTag="立即购买";

    public AppointmentActiveGoodsViewNew2(
            QGPGoodsDetailNewActivity goodsDetailActivity,
            QGPGoodsDetailsModel mModel, QGPGoodsDetailsController mController,
            View rootView) {
        this.goodsDetailActivity = goodsDetailActivity;
        this.mModel = mModel;
        this.mController = mController;
        parentView = goodsDetailActivity.findViewById(R.id.main_layout);
        this.rootView = rootView;
        // Promotion type 5 switches to the reserve label; this must happen before getViews and
        // setViews because updateViewbyData and the button label depend on it.
        isPresll=(5==mModel.getPromotionType());
        if(isPresll){
            presllTag="立即预定";
        }
        getViews();
        setViews();
        setListeners();
    }

    @Override
    public void getViews() {
        viewPager = (ViewPager) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_turnview);
        buyAndShopcartLL = (LinearLayout) goodsDetailActivity
                .findViewById(R.id.buy_and_shopcart_ll);
        shoppingCartTV = (TextView) goodsDetailActivity
                .findViewById(R.id.qgp_add_shopping_cart_tv);
        goodsBuyTV = (TextView) goodsDetailActivity
                .findViewById(R.id.qgp_goods_buy_tv);
        goods_saleout_iv = (TextView) rootView
                .findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
        appointmentView = (RelativeLayout) rootView
                .findViewById(R.id.act_promotion_personal_fl);
        act_presell_ll=(LinearLayout)rootView.findViewById(R.id.act_presell_ll);
        act_presell_fahuo_tv=(TextView)rootView.findViewById(R.id.act_presell_fahuo_tv);
        // The appointment layout is inflated without a parent and attached to appointmentView at
        // the end of this method with explicit MATCH_PARENT width and WRAP_CONTENT height, since
        // no parent params exist at inflation.
        LayoutInflater mLayoutInflater = (LayoutInflater) goodsDetailActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View appointmentInflate;
        appointmentInflate = mLayoutInflater.inflate(
                R.layout.qgp_detail_view_appointment, null);
        appoint_info_tv = (TextView) appointmentInflate
                .findViewById(R.id.promotion_timeinfo);
        appoint_time = (CommonDigitalClockView) appointmentInflate
                .findViewById(R.id.promotion_time);
        appointPrice = (TextView) appointmentInflate
                .findViewById(R.id.promotion_newprice_tv);
        appointOldPrice = (TextView) appointmentInflate
                .findViewById(R.id.promotion_oldprice_tv);
        human_num_tv = (TextView) appointmentInflate
                .findViewById(R.id.promotion_num);
        // The countdown text is a TextView built in code and handed to the clock through
        // setContentView; remainMinutesNotify writes the formatted remaining time into it.
        appointTimeTV = new TextView(goodsDetailActivity);
        appointTimeTV.setTextSize(11.2f);
        appointTimeTV.setTextColor(goodsDetailActivity.getResources().getColor(
                R.color.goods_f9ff56));
        appointTimeTV.setGravity(Gravity.CENTER);
        appoint_time.setContentView(appointTimeTV);
        appoint_time
                .setClockListener(new CommonDigitalClockView.ClockListener() {

                    // When the countdown ends the text is cleared, the controller moves to the
                    // next appointment state, and the layout is redrawn with isfirst false so the
                    // clock is restarted for the new end time rather than started.
                    @Override
                    public void timeEndNotify() {
                        appointTimeTV.setText("");
                        // 重置预约时间
                        mController.changedAppointStateNext();
                        updateViewbyData(false);
                    }

                    @Override
                    public void remainMinutesNotify(long time) {
                        appointTimeTV.setText(TimeUtils
                                .dealTimeByGoodsDetailNew(time));
                    }
                });
        appointmentView.addView(appointmentInflate,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void setViews() {
        // The cart button is grey and hidden, so only the buy button is shown for this promotion.
        buyAndShopcartLL.setVisibility(View.VISIBLE);
        shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
        shoppingCartTV.setVisibility(View.GONE);
        appointmentView.setVisibility(View.VISIBLE);
        // Passing true starts the clock for the first time; showGoodSaleOutImage runs after it and
        // can override the button state chosen by the promotion state.
        updateViewbyData(true);
        showGoodSaleOutImage();
        initButtonActive();
    }

    /**
     * @Title 是否显示商品卖光影图
     */
    private void showGoodSaleOutImage() {
        // Only when stock is above zero, the purchase limit is not exceeded and the promotion
        // state is not 4 does the goods state decide; otherwise the banner shows the sold-out text
        // and the button is greyed and disabled, keeping its text because the empty message is
        // ignored. Example: stock 0 gives the banner but leaves the button label as it was.
        if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy()
                && mModel.getPromotionState() != 4) {
            // Goods states 3, 4 and 1 show the deleted, expired and removed banners, disable the
            // button under the purchase label and stop the clock; any other goods state hides the
            // banner.
            if (mModel.getGoodsState() == 3) {
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已删除");
                setButtonBuyState(presllTag, false,
                        R.color.goods_dcdcdc);
                appoint_time.end();
            } else if (mModel.getGoodsState() == 4) {
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已失效");
                setButtonBuyState(presllTag, false,
                        R.color.goods_dcdcdc);
                appoint_time.end();
            } else if (mModel.getGoodsState() == 1) {
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已下架");
                setButtonBuyState(presllTag, false,
                        R.color.goods_dcdcdc);
                appoint_time.end();
            } else {
                goods_saleout_iv.setVisibility(View.GONE);
            }
        } else {
            goods_saleout_iv.setVisibility(View.VISIBLE);
            goods_saleout_iv.setText("已抢光");
            setButtonBuyState("", false,
                    R.color.goods_dcdcdc);
        }
    }

    /**
     * @param isfirst 是否一进来就需要直接start
     * @Title 更新布局
     */
    private void updateViewbyData(boolean isfirst) {
        if(isPresll){
            human_num_tv.setText(mModel.getAppointHumanNum() + "人已预定");
            act_presell_ll.setVisibility(View.VISIBLE);
            act_presell_fahuo_tv.setText(mModel.getPresellFahuo());
        }else{
            human_num_tv.setText(mModel.getAppointHumanNum() + "人已预约");
            act_presell_ll.setVisibility(View.GONE);
        }

        // Promotion states 0 (not started) and 4 (sold out) hide the clock; the other states show
        // it again.
        if (mModel.getPromotionState() == 0 ||
                4 == mModel.getPromotionState()) {
            appoint_time.setVisibility(View.GONE);
        } else {
            appoint_time.setVisibility(View.VISIBLE);
        }
        appoint_info_tv.setText(mModel.getAppointInfo());
        appointPrice.setText(mModel.getGoodsAppointPrice());
        String oldPrcie = mModel.getGoodsAppointOldPrice();
        // The old price appears only when non-empty, prefixed with the money symbol and struck
        // through; setFlags replaces all paint flags, so anti-aliasing is set again together with
        // the strike-through.
        if (!TextUtils.isEmpty(oldPrcie)) {
            appointOldPrice.setText(NumberUtils.getMoneySymbol() + oldPrcie);
            appointOldPrice.setVisibility(View.VISIBLE);
            appointOldPrice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            appointOldPrice.setVisibility(View.GONE);
        }
        // The clock is given a new end time only when the model reports the current date valid and
        // a non-zero end time; otherwise it keeps its previous end time and running state.
        if (mModel.isCurrentDateValidityByAppoint()
                && mModel.getEndTimeByAppoint(isfirst) != 0) {
            appoint_time.setEndTime(mModel.getEndTimeByAppoint(isfirst));
            if (isfirst) {
                appoint_time.start();
            } else {
                appoint_time.reStart();
            }
        }


        // State 0 disables with "not started", 2 disables with the purchase label, 4 disables as
        // sold out, 3 enables purchase only with stock and no exceeded limit; any other value
        // leaves the button untouched.
        int goodsstate = mModel.getPromotionState();
        switch (goodsstate) {
            case 0:
                setButtonBuyState("未开始", false,
                        R.color.goods_dcdcdc);
                break;
            case 1:
                setButtonBuyState("立即预约", true,
                        R.color.goods_e4393c);
                // The banner check runs after the appointment label is set and can replace it,
                // e.g. goods state 3 turns the enabled appointment button into a disabled
                // purchase-labelled one.
                showGoodSaleOutImage();
                break;
            case 2:
                setButtonBuyState(presllTag, false,
                        R.color.goods_dcdcdc);
                break;
            case 3:
                if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy()) {
                    setButtonBuyState(presllTag, true,
                            R.color.goods_e4393c);
                } else {
                    setButtonBuyState("已抢光", false,
                            R.color.goods_dcdcdc);
                    showGoodSaleOutImage();
                }
                break;
            case 4:
                setButtonBuyState("已抢光", false, R.color.goods_dcdcdc);
                showGoodSaleOutImage();
                break;
        }
    }

    /**
     * @Title 初始化按钮状态
     */
    private void initButtonActive() {
        // The hidden cart button is also made unclickable so it cannot trigger anything.
        shoppingCartTV.setClickable(false);
    }

    @Override
    public void setListeners() {
        goodsBuyTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Users who are not logged in are sent to the login page for result with request code 1005
        // and the click is otherwise ignored.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLoginForResult(goodsDetailActivity,
                    1005);// 前往登录页面
        } else {
            if (v.getId() == R.id.qgp_goods_buy_tv) {
                // The button text is the state being dispatched on: the purchase label opens the
                // buy flow, the appointment label opens the appointment flow, and any other text
                // such as sold out does nothing.
                if(presllTag.equals(goodsBuyTV.getText().toString())){
                    showGoodsBuyPopwindow();
                    // Goods whose origin equals this code string are recorded through
                    // collectDataNew with that code; all others use collectData with the same id
                    // and buy action.
                    if ("0x006a"
                            .equals(mModel.getGoodsComeFrom())) {
                        CoreApi.getInstance().collectDataNew(
                                "0x006a",
                                mModel.getCommodityId(),
                                CollectContacts.BUY,
                                CollectContacts.GOODS_DETAIL, null);
                    } else {
                        CoreApi.getInstance().collectData(
                                mModel.getCommodityId(),
                                CollectContacts.BUY,
                                CollectContacts.GOODS_DETAIL);
                    }
                }else if("立即预约".equals(goodsBuyTV.getText().toString())){
                    showShopAppointPopwindow();
                }
            }
        }
    }

    /**
     * @Title 显示预约界面
     */
    private void showShopAppointPopwindow() {
        // With attributes or specs the controller is set to pop type 3 and the selection pop
        // opens; otherwise a loading dialog is shown and the controller checks the appointment
        // directly.
        if (mModel.isHasAttrs() || mModel.isSpecEnable()) {
            // 展示商品属性展示界面
            mController
                    .setCurrentPopwindowType(3);
            this.showPopwindow();
        } else {
            goodsDetailActivity.showLoaddingDialog();
            mController.checkAppointmentInfo();
        }

    }

    /**
     * @Title 购买逻辑处理
     */
    private void showGoodsBuyPopwindow() {
        // Appointment purchases skip the attribute pop and go straight to the controller's goods
        // check.
        if (mModel.isAppointBuy()) {
            goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
            mController.checkGoodsInfoNew();
            return;
        }
        // 判断是否拥有商品参数如果有则弹出参数设置框，否则进行购买操作
        if (mModel.isHasAttrs() || mModel.isSpecEnable()) {
            // 展示商品属性展示界面
            mController
                    .setCurrentPopwindowType(2);
            this.showPopwindow();
        } else {
            // 校验购买按钮，没问题直接进入下单页面
            goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
            mController.checkGoodsInfoNew();
        }

    }

    /**
     * @Title 弹出商品粗信息界面
     */
    private void showPopwindow() {
        if (shoppingcartPopView == null) {
            shoppingcartPopView = new ShoppingCartPopView2(goodsDetailActivity,
                    parentView, mModel, mController);
        } else {
            shoppingcartPopView.setmModel(mModel);
        }
        shoppingcartPopView.show();
    }

    @Override
    public void onActivityDestory() {
        // Stops the countdown so its callbacks no longer fire after the activity goes away.
        this.appoint_time.end();
    }

    @Override
    public void updateCheckAfterUI() {
        // Runs after the controller's check; when stock is gone or the limit is exceeded the
        // banner path leaves the label unchanged, so the sold-out text is written here explicitly.
        showGoodSaleOutImage();
        // 库存不足或超出限购时提示已抢光
        if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()) {
            setButtonBuyState("已抢光", false,
                    R.color.goods_dcdcdc);
        }
    }

    /**
     * @Title 设置布局按钮状态
     * @param msg 按钮文字，为空时保留原文字
     * @param clickable 是否可点击
     * @param color 背景颜色资源
     */
    private void setButtonBuyState(String msg, boolean clickable, int color) {
        // An empty message keeps the current text; clickable and enabled are always set together,
        // and the color is a resource id resolved here.
        if (!TextUtils.isEmpty(msg)) {
            goodsBuyTV.setText(msg);
        }
        goodsBuyTV.setClickable(clickable);
        goodsBuyTV.setEnabled(clickable);
        goodsBuyTV.setBackgroundColor(goodsDetailActivity.getResources()
                .getColor(color));
    }
}
