/*
 * Drives the appointment or presale panel and the bottom buy bar on a goods detail screen. The
 * constructor decides presale mode from the promotion type. It then inflates the panel into the
 * base-info container and wires a countdown. Next it fills the panel and button states from the
 * shared model and attaches click handlers. When the countdown ends, the controller advances the
 * appointment state and the panel is redrawn from the updated model. Clicks require login and are
 * routed by the buy button's current label into the controller's checks or a spec-selection popup
 * that shares the same model and controller.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.view.CommonDigitalClockView;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.utils.HttpUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class AppointmentActiveGoodsViewNew3 implements CurrentGoodsStateView,InitViews,View.OnClickListener{

	private QGPGoodsDetailsModel mModel;
	private QGPGoodsDetailsController mController;
	private QGPGoodsDetailNewActivity goodsDetailActivity;
	private TextView shoppingCartTV,goodsBuyTV,goods_saleout_iv;
	private LinearLayout buyAndShopcartLL,buy_and_shopcart_ll1;
	private ViewPager viewPager;
	private CommonDigitalClockView appoint_time;
	private RelativeLayout appointmentView;
	private TextView qgp_goods_kill_self_lable_tv,
	qgp_goods_promotion_express_info_tv,qgp_promotion_type,qgp_promotion_day_time,
	appoint_info_tv;
	private TextView qgp_goods_kill_name_tv;//商品名
	private TextView appointPrice;
	private TextView appointOldPrice;
	private TextView human_num_tv,qgp_explain_info;
	private TextView qgp_goods_detail_appointment_info1,qgp_goods_detail_appointment_info2;
	private TextView qgp_goods_detail_appointment_info4;
	private ShoppingCartPopView2 shoppingcartPopView;
	private View parentView;
	
	private TextView act_presell_fahuo_tv;
	private LinearLayout act_presell_ll;
	/**
	 * Fixed once in the constructor from promotion type 5; later model changes never switch the
	 * panel between presale and appointment wording.
	 */
	private boolean isPresll=false;
	private View rootView;

	private SecondKillDigitalClockView secClockView;
	/**
	 * Label for the active buy state; onClick compares the button text against it, so it must stay
	 * in sync with every setButtonBuyState call that enables buying.
	 */
	private String presllTag="立即购买";
	public AppointmentActiveGoodsViewNew3(QGPGoodsDetailNewActivity goodsDetailActivity,
										  QGPGoodsDetailsModel mModel, QGPGoodsDetailsController controller, View rootView){
		this.goodsDetailActivity = goodsDetailActivity;
		this.mModel = mModel;
		this.mController = controller;
		// Anchor view handed to the spec popup when it is first created.
		parentView = goodsDetailActivity.findViewById(R.id.main_layout);
		this.rootView=rootView;
		isPresll=5==mModel.getPromotionType();
		if (isPresll){
			presllTag="立即预定";
		}
		// Order matters: setViews and setListeners use the views looked up and inflated here.
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {
		viewPager = rootView.findViewById(R.id.qgp_fragment_goods_detail_turnview);
		buyAndShopcartLL = goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll);
		buy_and_shopcart_ll1 = goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll1);
		shoppingCartTV = goodsDetailActivity.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = goodsDetailActivity.findViewById(R.id.qgp_goods_buy_tv);

		goods_saleout_iv = rootView.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
		appointmentView= rootView.findViewById(R.id.act_promotion_personal_fl);


		act_presell_ll = rootView.findViewById(R.id.act_presell_ll);
		act_presell_fahuo_tv = rootView.findViewById(R.id.act_presell_fahuo_tv);


		//设置相关数据的
		RelativeLayout qgp_fragment_goods_detail_baseInfo = rootView.findViewById(R.id.qgp_fragment_goods_detail_baseInfo);
		LayoutInflater infalInflater = (LayoutInflater) goodsDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; layout params are supplied when it is added to the base-info
		// container below.
		View view = infalInflater.inflate(R.layout.qgp_detail_view_appointment3, null);

		appoint_info_tv = view.findViewById(R.id.qgp_promotion_timeinfo);
		appoint_time = view.findViewById(R.id.qgp_promotion_time);

		appointPrice = view.findViewById(R.id.promotion_newprice_tv);
		appointOldPrice = view.findViewById(R.id.promotion_oldprice_tv);

		qgp_goods_kill_name_tv = view.findViewById(R.id.qgp_goods_kill_name_tv);
		qgp_goods_promotion_express_info_tv = view.findViewById(R.id.qgp_goods_promotion_express_info_tv);
		qgp_explain_info = view.findViewById(R.id.qgp_explain_info);
		qgp_goods_detail_appointment_info1 = view.findViewById(R.id.qgp_goods_detail_appointment_info1);
		qgp_goods_detail_appointment_info2 = view.findViewById(R.id.qgp_goods_detail_appointment_info2);

		qgp_goods_detail_appointment_info4 = view.findViewById(R.id.qgp_goods_detail_appointment_info4);


		qgp_goods_kill_self_lable_tv = view.findViewById(R.id.qgp_goods_kill_self_lable_tv);//自营-标签
		qgp_promotion_day_time = view.findViewById(R.id.qgp_promotion_day_time);
		qgp_promotion_type=view.findViewById(R.id.qgp_promotion_type);
		human_num_tv = (TextView) view.findViewById(R.id.promotion_num);


		// The digital clock is nested inside the countdown container, which keeps the timing and
		// pushes each remaining value into it through the listener.
		secClockView = new SecondKillDigitalClockView(goodsDetailActivity);
		appoint_time.addView(secClockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		appoint_time.setClockListener(new CommonDigitalClockView.ClockListener() {
			@Override
			public void timeEndNotify() {
				// Zeroes the display, lets the controller move to the next appointment state, then
				// redraws with isfirst false so the countdown uses reStart instead of start.
				secClockView.setTime(0);
				mController.changedAppointStateNext();
				updateViewbyData(false);
			}

			@Override
			public void remainMinutesNotify(long remains) {
				secClockView.setTime(remains);
			}
		});
		
		//商品基本信息
		qgp_fragment_goods_detail_baseInfo.removeAllViews();
		qgp_fragment_goods_detail_baseInfo.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	@Override
	public void setViews() {

		qgp_goods_kill_name_tv.setText(mModel.getTitle());
		// Swaps the bottom bar: the alternate layout is hidden and the buy/cart bar shown.
		buy_and_shopcart_ll1.setVisibility(View.GONE);
		buyAndShopcartLL.setVisibility(View.VISIBLE);

		// The left button is reused as a customer-service entry; onClick opens a chat page instead
		// of adding to cart.
		shoppingCartTV.setText("客服");

		appointmentView.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(mModel.getGoodsDetailInfo().getSelfSupport())){
			qgp_goods_kill_self_lable_tv.setVisibility(View.GONE);
		}else{
			qgp_goods_kill_self_lable_tv.setVisibility(View.VISIBLE);
			qgp_goods_kill_self_lable_tv.setText(mModel.getGoodsDetailInfo().getSelfSupport());
		}
		double freightPrice = mModel.getfreightPriceNew();
		// Exact comparison: only a freight of exactly 0 shows the free-shipping text; any other
		// value shows the money symbol, formatted price and the model's free-shipping note.
		if(freightPrice==0){
			qgp_goods_promotion_express_info_tv.setText("快递：包邮");
		}else {
			qgp_goods_promotion_express_info_tv.setText("运费："+ NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(freightPrice)+mModel.getBaoYouInfo());
		}

		// updateViewbyData sets the button from the promotion state first; showGoodSaleOutImage
		// runs after it so sold-out or goods-state labels win.
		updateViewbyData(true);
		showGoodSaleOutImage();
		initButtonActive();
		
	}

	/**
	 * 显示已抢光、已删除、已失效、已下架等状态
	 */
	private void showGoodSaleOutImage() {
		// Sold-out checks come before goods state, so a deleted item with no stock shows 已抢光. The
		// empty message keeps the button's current text while disabling it.
		if(mModel.getStock()<=0|| mModel.isSurplusLimitBuy()||mModel.getPromotionState()==4){
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已抢光");
			setButtonBuyState("",false,R.color.goods_dcdcdc);
		}else{
			// Goods states 3, 4 and 1 each show their label, disable buying with the active label
			// and stop the countdown.
			if(mModel.getGoodsState()==3){
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已删除");
				setButtonBuyState(presllTag,false,R.color.goods_dcdcdc);
				appoint_time.end();
			}else if(mModel.getGoodsState()==4){
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已失效");
				setButtonBuyState(presllTag,false,R.color.goods_dcdcdc);
				appoint_time.end();
			}else if(mModel.getGoodsState()==1){
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已下架");
				setButtonBuyState(presllTag,false,R.color.goods_dcdcdc);
				appoint_time.end();
			}else{
				goods_saleout_iv.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 更新预约界面
	 * @param isfirst
	 */
	private void updateViewbyData(boolean isfirst){
		// The presale branch leaves the three step labels as the layout defines them and only
		// updates the explain text when a delivery time is present.
		if (isPresll){
			human_num_tv.setText(mModel.getAppointHumanNum()+"人已预定");
			act_presell_ll.setVisibility(View.VISIBLE);
			act_presell_fahuo_tv.setText(mModel.getPresellFahuo());
			qgp_promotion_type.setText("预售");
			if (!TextUtils.isEmpty(mModel.getGoodsDetailInfo().getDeliveryTime())){
				qgp_explain_info.setText("预计发货时间："+mModel.getGoodsDetailInfo().getDeliveryTime());
			}

		}else {
			human_num_tv.setText(mModel.getAppointHumanNum()+"人已预约");
			act_presell_ll.setVisibility(View.GONE);
			qgp_promotion_type.setText("预约");
			qgp_explain_info.setText("限时预约，预约成功后等待开抢");
			qgp_goods_detail_appointment_info1.setText("抢购资格");
			qgp_goods_detail_appointment_info2.setText("开抢下单");
			qgp_goods_detail_appointment_info4.setText("预购完成");
		}

		//状态0或4时不显示倒计时
		if(mModel.getPromotionState()==0||4==mModel.getPromotionState()){
			appoint_time.setVisibility(View.GONE);
		}


		appoint_info_tv.setText(mModel.getAppointInfo());
		appointPrice.setText(mModel.getGoodsAppointPrice());
		String oldPrcie=mModel.getGoodsAppointOldPrice();
		// The struck-through old price is hidden when empty or textually equal to the current
		// price, e.g. "99" and "99" hide it while "120" and "99" show it.
		if(TextUtils.isEmpty(oldPrcie)|| oldPrcie.equals(mModel.getGoodsAppointPrice())){
			appointOldPrice.setVisibility(View.GONE);
		}else{
			appointOldPrice.setText(NumberUtils.getMoneySymbol()+oldPrcie);
			appointOldPrice.setVisibility(View.VISIBLE);
			appointOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
		}


		// A non-empty day string takes precedence over the live countdown; the countdown only runs
		// when end time is non-zero and no day text is returned.
		if(mModel.isCurrentDateValidityByAppoint()){    // 根据选择的时间 显示结束具体时间
			if(mModel.getEndTimeByAppoint(isfirst)!=0){
				if(!TextUtils.isEmpty(mModel.getEndTimeByAppoint2(isfirst))){
					qgp_promotion_day_time.setText(mModel.getEndTimeByAppoint2(isfirst)+"天");
					qgp_promotion_day_time.setVisibility(View.VISIBLE);
					appoint_time.setVisibility(View.GONE);
				}else {
					qgp_promotion_day_time.setVisibility(View.GONE);
					appoint_time.setVisibility(View.VISIBLE);
					appoint_time.setEndTime(mModel.getEndTimeByAppoint(isfirst));
					Log.e("TAG", mModel.dateDiff2(mModel.getEndTimeByAppoint(isfirst)) );
					// The first draw starts the clock; redraws after a countdown end restart it
					// with the new end time.
					if(isfirst){
						appoint_time.start();
					}else{
						appoint_time.reStart();
					}
				}

			}
		}

		int goodsstate=mModel.getPromotionState();
		// Promotion state 0 is not started, 1 allows appointment, 2 disables the active label, 3
		// allows buying unless stock is gone or the limit is used up, 4 is sold out; other values
		// leave the button unchanged.
		switch (goodsstate) {
		case 0:
			setButtonBuyState("未开始",false,R.color.goods_dcdcdc);
			break;
		case 1:
			setButtonBuyState("立即预约",true,R.color.goods_e4393c);
			showGoodSaleOutImage();		//是否显示已抢光
			break;
		case 2:
			setButtonBuyState(presllTag,false,R.color.goods_dcdcdc);
			break;
		case 3:
			if(mModel.getStock()<=0|| mModel.isSurplusLimitBuy()){
				setButtonBuyState("已抢光",false,R.color.goods_dcdcdc);
				showGoodSaleOutImage();		//是否显示已抢光
			}else{
				setButtonBuyState(presllTag,true,R.color.goods_e4393c);
			}
			break;
		case 4:
			setButtonBuyState("已抢光",false,R.color.goods_dcdcdc);
			showGoodSaleOutImage();		//是否显示已抢光
			break;
		default:
			break;
		}
		
	}


	private void initButtonActive() {
		shoppingCartTV.setClickable(false);
	}

	@Override
	public void setListeners() {
		shoppingCartTV.setOnClickListener(this);
		goodsBuyTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == shoppingCartTV){
			// Both buttons share this gate: without login the login screen opens with request code
			// 1005 and nothing else runs.
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(goodsDetailActivity,
						1005);
				return;
			}else {
				String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/chat/app/app_index.html?source=bjyj&chatInlet=";
				StringBuilder sb = new StringBuilder(URL);
				// Query carries the goods app id, current user id and commodity id, plus
				// hideShare=1.
				String url = sb.append(mModel.getGoodsAppId()).append("&openId=").append(ContextDTO.getCurrentUserId()).append("&commodityId=").append(mModel.getCommodityId()).append("&hideShare=1").toString();
				// The chat page needs the web component; without it only a short toast is shown.
				if (Components.hasJHWeb()){
					JHWebReflection.startJHWebview(goodsDetailActivity,new JHWebViewData(url,"店铺客服"));
				}else {
					QGPToast.getInstance(goodsDetailActivity).showToastShort("没有集成相关组件");
				}

			}
		}else{
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(goodsDetailActivity,
						1005);
				return;
			}else{
				if(v.getId() == R.id.qgp_goods_buy_tv){
					// Routing is by the visible label, so a disabled label such as 已抢光 falls
					// through and does nothing.
					if(presllTag.equals(goodsBuyTV.getText().toString())){
						showGoodsBuyPopwindow();
						// Goods with this origin value report through collectDataNew with the
						// origin; all others use the plain collectData call.
						if ("0x006a".equals(mModel.getGoodsComeFrom())){
							CoreApi.getInstance().collectDataNew("0x006a", mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL,null);
						}else {
							CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL);
						}

					}else if("立即预约".equals(goodsBuyTV.getText().toString())){
						showShopAppointPopwindow();
					}
				}
			}
		}
	}
	

	
	/**
	 * 抢购领取资格
	 */
	private void showShopAppointPopwindow() {
		//没选择货品规格，做相应的弹窗处理
		if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
			goodsDetailActivity.showLoaddingDialog();
			mController.checkAppointmentInfo();
		}else{
			mController.setCurrentPopwindowType(3);
			showPopwindow();
		}
	}

	/**
	 * 商品抢购页面 
	 */
	private void showGoodsBuyPopwindow() {
		//预购商品---购买完成
		if(mModel.isAppointBuy()){
			goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
			mController.checkGoodsInfoNew();
		}else{
			//没选择货品规格，做相应的弹窗处理
			if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
				goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
				mController.checkGoodsInfoNew();
			}else{
				mController.setCurrentPopwindowType(2);

				showPopwindow();
			}
		}
	}
	

	/**
	 * Created lazily on first use and reused afterwards; the current model is re-set on reuse
	 * before showing.
	 */
	private void showPopwindow() {
		if (shoppingcartPopView == null) {
			shoppingcartPopView = new ShoppingCartPopView2(goodsDetailActivity, 
					parentView, mModel, mController);
		}else{
			shoppingcartPopView.setmModel(mModel);
		}
		shoppingcartPopView.show();
	}
	

	@Override
	public void onActivityDestory() {
		appoint_time.end();
	}

	@Override
	public void updateCheckAfterUI() {
		showGoodSaleOutImage();
		if(mModel.getStock()<=0|| mModel.isSurplusLimitBuy()){
			setButtonBuyState("已抢光",false,R.color.goods_dcdcdc);
		}
	}

	/**
	 * Enabled is set together with clickable so the disabled look matches; colorId is a color
	 * resource, and an empty msg leaves the text as it is.
	 */
	private void setButtonBuyState(String msg, boolean clickable, int colorId) {
		if (!TextUtils.isEmpty(msg)){
			goodsBuyTV.setText(msg);
		}
		goodsBuyTV.setClickable(clickable);
		goodsBuyTV.setEnabled(clickable);
		goodsBuyTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(colorId));
	}


}
