/*
 * Drives the promotion panel and bottom buy button of the goods detail screen for appointment and
 * presale promotions. The constructor reads the promotion type, looks up views on the activity,
 * inflates the promotion panel into its container, then applies model data, so getViews must
 * finish before setViews reads those fields. The countdown clock drives later changes: when it
 * ends, it asks the controller to advance the appointment state and the panel is redrawn. The
 * button's current text decides what a click does, so every setButtonBuyState call also picks the
 * click action. Sale-out and goods-state checks can disable the button after the promotion state
 * has enabled it.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Paint;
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
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.view.CommonDigitalClockView;
import com.jh.qgp.goods.view.CommonDigitalClockView.ClockListener;
import com.jh.qgp.goods.view.GoodsDetailsViewPager;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.TimeUtils;
import com.jh.qgpgoodscomponentnew.activity.GoodsDetailNewActivity;
import com.pelmedor.commonlib.R;

public class AppointmentActiveGoodsViewNew implements CurrentGoodsStateView,
		InitViews, View.OnClickListener {
	private TextView goods_saleout_iv;
	private TextView goodsBuyTV;
	private TextView shoppingCartTV;
	private GoodsDetailsViewPager viewPager;
	private LinearLayout buyAndShopcartLL;
	private RelativeLayout appointmentView;

	private GoodsDetailNewActivity goodsDetailActivity;
	private GoodsDetailsModel mModel;
	private GoodsDetailsController mController;
	/**
	 * Created lazily by showPopwindow and then reused with the latest model.
	 */
	private ShoppingCartPopView shoppingcartPopView;

	private boolean isPresll = false;// 是否为预售
	/**
	 * onClick compares the button text against this value, so it must equal the label passed to
	 * setButtonBuyState on the buy path.
	 */
	private String presllTag = "立即购买";// 预售判断标志

	private TextView appointTimeTV;
	private TextView human_num_tv;// 已预约人数
	private CommonDigitalClockView appoint_time;
	private TextView appoint_info_tv;
	private TextView appointPrice;
	private TextView appointOldPrice;
	private LinearLayout act_presell_ll;// 预售发货区域
	private TextView act_presell_fahuo_tv;// 预售发货文字区
	/**
	 * Used as the anchor given to ShoppingCartPopView.
	 */
	private View parentView;

	public AppointmentActiveGoodsViewNew(
			GoodsDetailNewActivity goodsDetailActivity,
			GoodsDetailsModel mModel, GoodsDetailsController controller,
			View parent) {
		super();
		this.goodsDetailActivity = goodsDetailActivity;
		this.mModel = mModel;
		this.mController = controller;
		this.parentView = parent;
		// Promotion type 5 marks presale; it changes the buy label here and shows the shipping
		// area in updateViewbyData.
		isPresll = (5 == mModel.getPromotionType()) ? true : false;
		if (isPresll) {
			presllTag = "立即预定";
		}
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {
		viewPager = (GoodsDetailsViewPager) goodsDetailActivity
				.findViewById(R.id.qgp_fragment_goods_detail_turnview);
		buyAndShopcartLL = (LinearLayout) goodsDetailActivity
				.findViewById(R.id.buy_and_shopcart_ll);
		shoppingCartTV = (TextView) goodsDetailActivity
				.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = (TextView) goodsDetailActivity
				.findViewById(R.id.qgp_goods_buy_tv);
		goods_saleout_iv = (TextView) goodsDetailActivity
				.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);

		appointmentView = (RelativeLayout) goodsDetailActivity
				.findViewById(R.id.act_promotion_personal_fl);

		act_presell_ll = (LinearLayout) goodsDetailActivity
				.findViewById(R.id.act_presell_ll);
		act_presell_fahuo_tv = (TextView) goodsDetailActivity
				.findViewById(R.id.act_presell_fahuo_tv);
		LayoutInflater inflater = (LayoutInflater) goodsDetailActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to appointmentView at the end of this method
		// with match-parent width.
		View view = inflater.inflate(R.layout.qgp_detail_view_appointment, null);
		appoint_info_tv = (TextView) view
				.findViewById(R.id.promotion_timeinfo);
		appoint_time = (CommonDigitalClockView) view
				.findViewById(R.id.promotion_time);

		appointPrice = (TextView) view
				.findViewById(R.id.promotion_newprice_tv);
		appointOldPrice = (TextView) view
				.findViewById(R.id.promotion_oldprice_tv);
		human_num_tv = (TextView) view
				.findViewById(R.id.promotion_num);

		// The clock shows its remaining time through this TextView, which the listener below
		// rewrites.
		appointTimeTV = new TextView(goodsDetailActivity);
		appointTimeTV.setTextSize(11.2f);
		appointTimeTV.setTextColor(goodsDetailActivity.getResources().getColor(
				R.color.goods_f9ff56));
		appointTimeTV.setGravity(Gravity.CENTER);
		appoint_time.setContentView(appointTimeTV);
		appoint_time.setClockListener(new ClockListener() {
			@Override
			public void timeEndNotify() {
				// Clears the countdown text, lets the controller move the model to its next
				// appointment state, then redraws with isfirst false so the clock is restarted
				// rather than started.
				appointTimeTV.setText("");
				mController.changedAppointStateNext();
				
				updateViewbyData(false);
			}

			@Override
			public void remainMinutesNotify(long minies) {
				appointTimeTV.setText(TimeUtils
						.dealTimeByGoodsDetailNew(minies));
			}
		});
		appointmentView
				.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setViews() {
		buyAndShopcartLL.setVisibility(View.VISIBLE);
		shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources()
				.getColor(R.color.goods_e3e3e3));
		shoppingCartTV.setVisibility(View.GONE);
		appointmentView.setVisibility(View.VISIBLE);

		updateViewbyData(true);
		// Runs after updateViewbyData so a sold-out or unavailable goods state overrides a button
		// the promotion state just enabled.
		showGoodSaleOutImage();
		initButtonActive();
	}

	private void showGoodSaleOutImage() {
		// Sold-out is checked before goods state; the empty label leaves the button text as it is
		// while disabling the button and greying it.
		if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()
				|| mModel.getPromotionState() == 4) {// 售罄
			viewPager.setTurnEnabled(false);
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已抢光");
			setButtonBuyState("", false, R.color.goods_dcdcdc);
		} else { // 商品状态
					// 1:已下架，3:已删除，4:已失效
			if (mModel.getGoodsState() == 3) {
				// Deleted, expired and off-shelf goods (states 3, 4 and 1) each stop the image
				// pager, show their label, disable the button and end the countdown.
				viewPager.setTurnEnabled(false);
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已删除");
				setButtonBuyState(presllTag, false, R.color.goods_dcdcdc);
				appoint_time.end();
			} else if (mModel.getGoodsState() == 4) {
				viewPager.setTurnEnabled(false);
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已失效");
				setButtonBuyState(presllTag, false, R.color.goods_dcdcdc);
				appoint_time.end();
			} else if (mModel.getGoodsState() == 1) {
				viewPager.setTurnEnabled(false);
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已下架");
				setButtonBuyState(presllTag, false, R.color.goods_dcdcdc);
				appoint_time.end();
			} else {
				// Other goods states only hide the overlay and leave the button as the caller set
				// it.
				goods_saleout_iv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the panel from the model and sets the button by promotion state; isfirst picks start()
	 * on the first call and reStart() after a countdown ends.
	 */
	private void updateViewbyData(boolean isfirst) {
		if (isPresll) {
			human_num_tv.setText(mModel.getAppointHumanNum() + "人已预定");
			act_presell_ll.setVisibility(View.VISIBLE);
			act_presell_fahuo_tv.setText(mModel.getPresellFahuo());
		}else {
			human_num_tv.setText(mModel.getAppointHumanNum() + "人已预约");
			act_presell_ll.setVisibility(View.GONE);
		}
		// States 0 and 4 hide the countdown. Other states show it again.
		if(mModel.getPromotionState() == 0 || 4 == mModel.getPromotionState()){
			appoint_time.setVisibility(View.GONE);
		} else {
			appoint_time.setVisibility(View.VISIBLE);
		}
		appoint_info_tv.setText(mModel.getAppointInfo());
		appointPrice.setText(mModel.getGoodsAppointPrice());

		String oldPrcie = mModel.getGoodsAppointOldPrice();
		if (!TextUtils.isEmpty(oldPrcie)) {
			// The old price gets the currency symbol prefix, while the new price above is shown
			// exactly as the model returns it.
			appointOldPrice.setText(NumberUtils.getMoneySymbol() + oldPrcie);
			appointOldPrice.setVisibility(View.VISIBLE);
			// 设置中划线并加清晰
			appointOldPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			appointOldPrice.setVisibility(View.GONE);
		}

		// The clock gets an end time and is started only when the model reports the date as valid
		// for the appointment and a nonzero end time; otherwise neither happens.
		if (mModel.isCurrentDateValidityByAppoint()
				&& mModel.getEndTimeByAppoint(isfirst) != 0) {
			appoint_time
					.setEndTime(mModel.getEndTimeByAppoint(isfirst));
			if (isfirst) {
				appoint_time.start();
			} else {
				appoint_time.reStart();
			}
		}

		// Example: state 3 with stock 0 gives the disabled sold-out label, while state 3 with
		// stock left on a type-5 promotion gives the enabled presale label, which onClick treats
		// as a buy.
		int goodsstate = mModel.getPromotionState();
		switch (goodsstate) {
		case 0:
			setButtonBuyState("未开始", false, R.color.goods_dcdcdc);
			break;
		case 1:
			setButtonBuyState("立即预约", true, R.color.goods_e4393c);
			// The appointment button is enabled first, then the sale-out check may disable it
			// again.
			showGoodSaleOutImage();
			break;
		case 2:
			// State 2 shows the buy label but keeps it disabled.
			setButtonBuyState(presllTag, false, R.color.goods_dcdcdc);
			break;
		case 3:
			if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()) {
				setButtonBuyState("已抢光", false, R.color.goods_dcdcdc);
				showGoodSaleOutImage();
			} else {
				setButtonBuyState(presllTag, true, R.color.goods_e4393c);
			}
			break;
		case 4:
			setButtonBuyState("已抢光", false, R.color.goods_dcdcdc);
			showGoodSaleOutImage();
			break;
		default:
			break;
		}
	}

	private void initButtonActive() {
		// Only the cart view is made unclickable; setViews has already hidden it.
		shoppingCartTV.setClickable(false);

	}

	@Override
	public void setListeners() {
		goodsBuyTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Login is checked before the view id, so any click from a guest only opens the login
		// screen with request code 1005.
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLoginForResult(goodsDetailActivity, 1005);
			return;
		}

		if (v.getId() == R.id.qgp_goods_buy_tv) {// 去结算
			// The label chooses the action: the buy or presale label starts a purchase and records
			// a buy event, the appointment label opens the appointment flow, and any other label
			// does nothing.
			if (presllTag.equals(goodsBuyTV.getText().toString())) {// 立即购买
				showGoodsBuyPopwindow();
				// Goods from this source are reported through collectDataNew with the source
				// string; all others use collectData.
				if ("0x006a"
						.equals(mModel.getGoodsComeFrom())) {
					CoreApi.getInstance().collectDataNew(
							"0x006a", mModel.getCommodityId(), CollectContacts.BUY,
							CollectContacts.GOODS_DETAIL, null);
				} else {
					CoreApi.getInstance().collectData(
							mModel.getCommodityId(), CollectContacts.BUY,
							CollectContacts.GOODS_DETAIL);
				}
			} else if ("立即预约".equals(goodsBuyTV.getText().toString())) {// 立即预约
				showShopAppointPopwindow();
			}
		}
	}

	//接入预约模块
    private void showShopAppointPopwindow() {
		// Goods with neither attributes nor specs skip the picker, and a loading dialog shows
		// while the controller checks appointment info.
		if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
			goodsDetailActivity.showLoaddingDialog();
			mController.checkAppointmentInfo();
		} else {
			//弹出预约对话框
			mController.setCurrentPopwindowType(3);
			// The controller's popup type is set to 3 just before this for the appointment path;
			// the buy path sets 2 before the same popup.
			showPopwindow();
		}
	}

	private void showGoodsBuyPopwindow() {
		// Appointment-bought goods always go straight to the controller check, even when they have
		// attributes or specs.
		if (mModel.isAppointBuy()) {
			goodsDetailActivity
					.showLoaddingDialog("校验商品信息中...");
			mController.checkGoodsInfoNew();
		} else {
			if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
				goodsDetailActivity
						.showLoaddingDialog("校验商品信息中...");
				mController.checkGoodsInfoNew();
			} else {
				// 弹出选择框
				mController
						.setCurrentPopwindowType(2);
				showPopwindow();
			}
		}
	}

	private void showPopwindow() {
		// A reused popup is given the current model before it is shown.
		if (shoppingcartPopView == null) {
			shoppingcartPopView = new ShoppingCartPopView(goodsDetailActivity,
					parentView, mModel, mController);
		} else {
			shoppingcartPopView.setmModel(mModel);
		}
		shoppingcartPopView.show();
	}

	@Override
	public void onActivityDestory() {
		// Ends the countdown so its listener no longer updates views after the activity is
		// destroyed.
		appoint_time.end();
	}

	@Override
	public void updateCheckAfterUI() {
		// Runs after a controller check: reapplies the goods-state overlay and disables the button
		// if stock is gone or the purchase limit is used up.
		showGoodSaleOutImage();
		if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()) {
			setButtonBuyState("已抢光", false, R.color.goods_dcdcdc);
		}
	}

	/**
	 * An empty msg keeps the current text, which onClick relies on; clickable and enabled always
	 * change together, and color is a color resource id.
	 */
	private void setButtonBuyState(String msg, boolean clickable, int color) {
		if (!TextUtils.isEmpty(msg)) {
			goodsBuyTV.setText(msg);
		}
		goodsBuyTV.setClickable(clickable);
		goodsBuyTV.setEnabled(clickable);
		goodsBuyTV.setBackgroundColor(goodsDetailActivity.getResources()
				.getColor(color));
	}

}
