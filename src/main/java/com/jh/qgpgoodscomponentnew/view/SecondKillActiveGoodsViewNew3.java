/*
 * Builds the flash-sale block of a goods detail screen and drives its buy button and countdown
 * from the model's promotion state. It inflates a layout into the base-info container of the given
 * root view and fills the title, prices, self-support label and freight text from the model. The
 * constructor calls getViews, setViews and setListeners in that order, so every view lookup
 * finishes before any data is bound. A CommonDigitalClockView forwards remaining time to a
 * SecondKillDigitalClockView, and a Handler schedules the end-of-sale switch; onActivityDestory
 * stops both. Clicks check login first, then go through the controller for reminders, cart and buy
 * flows.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.jh.qgp.utils.QGPToast;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

public class SecondKillActiveGoodsViewNew3 implements CurrentGoodsStateView,InitViews,View.OnClickListener{

	private TextView qgp_goods_kill_name_tv;
	private CommonDigitalClockView secondkill_time;
    private TextView qgp_goods_price_tv,gqp_goods_old_price_tv,qgp_goods_kill_self_lable_tv,qgp_good_time_info_tv,qgp_goods_express_info_tv,qgp_goods_time_secondkill_tv;

	/**
	 * Digit display added inside secondkill_time; it receives its time in seconds from the clock
	 * listener.
	 */
	private SecondKillDigitalClockView secClockView;
	private LinearLayout buyAndShopcartLL,buyAndShopcartLLSecond;
	private TextView shoppingCartTV,goodsBuyTV,goods_saleout_iv;
	private View parentView;
	private View rootView;
	private ShoppingCartPopView2 shoppingcartPopView;
	private QGPGoodsDetailsController mController;
	private QGPGoodsDetailsModel mModel;
	private QGPGoodsDetailNewActivity goodsDetailActivity;
	/**
	 * Inflated sale layout that replaces every child of the base-info container.
	 */
	private View notifyView;
	/**
	 * Holds the delayed end-of-sale Runnables; all of them are dropped by
	 * removeCallbacksAndMessages(null) on destroy or when the goods is deleted, invalid or off
	 * shelf.
	 */
	private Handler mHandler;

	public SecondKillActiveGoodsViewNew3(QGPGoodsDetailNewActivity activity,QGPGoodsDetailsModel model,QGPGoodsDetailsController controller,View view){
		this.goodsDetailActivity = activity;
		this.mModel = model;
		this.mController = controller;
		// Used only as the anchor view for the shopping-cart popup.
		this.parentView = activity.findViewById(R.id.main_layout);
		this.rootView=view;
		mHandler = new Handler();
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {
		// The button bar is looked up on the activity, while the sale-out label and base-info
		// container come from rootView.
		buyAndShopcartLL = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll);
		buyAndShopcartLLSecond = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll_second);
		shoppingCartTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_goods_buy_tv);
		goods_saleout_iv=(TextView)rootView.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
		RelativeLayout qgp_fragment_goods_detail_baseInfo=(RelativeLayout)rootView.findViewById(R.id.qgp_fragment_goods_detail_baseInfo);
		LayoutInflater inflater = (LayoutInflater) goodsDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so its layout params come from the addView call below.
		notifyView = inflater.inflate(R.layout.qgp_view_secondkill_new3, null);
		secondkill_time=(CommonDigitalClockView)notifyView.findViewById(R.id.secondkill_time);
		qgp_goods_price_tv =(TextView) notifyView.findViewById(R.id.qgp_goods_price_tv);
		gqp_goods_old_price_tv =(TextView) notifyView.findViewById(R.id.gqp_goods_old_price_tv);
		qgp_good_time_info_tv =(TextView) notifyView.findViewById(R.id.qgp_good_time_info_tv);
		qgp_goods_express_info_tv =(TextView) notifyView.findViewById(R.id.qgp_goods_express_info_tv);
		qgp_goods_kill_name_tv =(TextView) notifyView.findViewById(R.id.qgp_goods_kill_name_tv);
		qgp_goods_kill_self_lable_tv =(TextView) notifyView.findViewById(R.id.qgp_goods_kill_self_lable_tv);
		qgp_goods_time_secondkill_tv =(TextView) notifyView.findViewById(R.id.qgp_goods_time_secondkill_tv);
		secClockView = new SecondKillDigitalClockView(goodsDetailActivity);
		secondkill_time.addView(secClockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		secondkill_time.setClockListener(new CommonDigitalClockView.ClockListener() {
			
			@Override
			public void timeEndNotify() {
				//秒杀时间已经结束了
				secClockView.setTime(0);
				// Zeroes the digits and advances the controller's sale state, then
				// updateViewbyData(false) shows the buy button and schedules the finish callback.
				mController.changedSecondKillStateNext();
				updateViewbyData(false);
			}

			@Override
			public void remainMinutesNotify(long mileSecond) {
				// State 2 shows time until the sale starts and state 3 time until it finishes;
				// both are in milliseconds and divided by 1000 because setTime takes seconds. Any
				// other state leaves the digits unchanged.
				if (mModel.getPromotionState() == 2) {
					secClockView.setTime(mModel.getDistanceTimeBySecondKill() / 1000);
				}else if (mModel.getPromotionState() == 3) {
					secClockView.setTime(mModel.getFinishDistanceTime(true)/1000);
				}
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Clearing the container first keeps a second construction from stacking two sale layouts.
		qgp_fragment_goods_detail_baseInfo.removeAllViews();
		qgp_fragment_goods_detail_baseInfo.addView(notifyView, params);
	}

	@Override
	public void setViews() {
		qgp_goods_kill_name_tv.setText(mModel.getTitle());
		qgp_goods_price_tv.setText(NumberUtils.setTextSizeGoodsSecondKill(mModel.getNewPrice()));
		// The old price is shown only when it is non-empty and differs from the detail price.
		// setFlags replaces every paint flag, so anti-aliasing is set again together with the
		// strike-through.
		if(!TextUtils.isEmpty(mModel.getOldPrice()) && !mModel.getOldPrice().equals(mModel.getGoodsDetailPrice())){
			gqp_goods_old_price_tv.setText(NumberUtils.getMoneySymbol()+mModel.getOldPrice());
			gqp_goods_old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			gqp_goods_old_price_tv.setVisibility(View.VISIBLE);
		}else{
			gqp_goods_old_price_tv.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(mModel.getGoodsDetailInfo().getSelfSupport())) {
			qgp_goods_kill_self_lable_tv.setVisibility(View.GONE);
		}else {
			qgp_goods_kill_self_lable_tv.setVisibility(View.VISIBLE);
			qgp_goods_kill_self_lable_tv.setText(mModel.getGoodsDetailInfo().getSelfSupport());
		}
		double freightPricenew= mModel.getfreightPriceNew();
		// An exact zero freight shows free shipping; any other amount shows the formatted fee
		// followed by the model's free-shipping note.
		if (freightPricenew == 0) {
			qgp_goods_express_info_tv.setText("快递：包邮");
		}else {
			qgp_goods_express_info_tv.setText("运费："+NumberUtils.getMoneySymbol()+NumberUtils.getShowPrice(freightPricenew)+mModel.getBaoYouInfo());
		}
		// The state-specific button is set up first, so the sold-out checks that follow can
		// override its text. In promotion state 2 they do not, because showGoodsSaleOut skips that
		// state.
		updateViewbyData(true);
		showGoodSaleOutImage();
		if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()) {
			showGoodsSaleOut("已抢光");
		}
	}

	private void showGoodSaleOutImage() {
		//库存为0、限购已满、活动已抢光或规格库存不足时显示已抢光
		if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy() && mModel.getPromotionState() != 4 && mModel.getMaxStockByModel() >= mModel.getMinSpecificationsByModel()) {
			if (mModel.getGoodsState() == 3) {
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已删除");
				//"已删除"
				showGoodsSaleOut("已删除");
				//停止倒计时刷新，关闭钩子
				secondkill_time.end();
				//取消消息队列中的残留消息
				// 更新秒杀过期的倒计时回调
				mHandler.removeCallbacksAndMessages(null);
			}else if (mModel.getGoodsState() == 4) {
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已失效");
				//"已失效"
				showGoodsSaleOut("已失效");
				//停止倒计时刷新，关闭钩子
				secondkill_time.end();
				//取消消息队列中的残留消息
				// 更新秒杀过期的倒计时回调
				mHandler.removeCallbacksAndMessages(null);
			}else if (mModel.getGoodsState() == 1) {
				goods_saleout_iv.setVisibility(View.VISIBLE);
				goods_saleout_iv.setText("已下架");
				//"已下架"
				showGoodsSaleOut("已下架");
				//停止倒计时刷新，关闭钩子
				secondkill_time.end();
				//取消消息队列中的残留消息
				// 更新秒杀过期的倒计时回调
				mHandler.removeCallbacksAndMessages(null);
			}else {
				goods_saleout_iv.setVisibility(View.GONE);
			}

		}else{
			// Any failed sellable check shows the sold-out label and also greys out the buy
			// button.
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已抢光");
			//"已抢光"
			showGoodsSaleOut("已抢光");
		}
	}

	/**
	 * 根据拿回来的数据设置页面展示
	 */
	private void updateViewbyData(boolean bol) {
		// true on the first bind from setViews; false when the clock reports that its countdown
		// has ended.
		if (bol) {
			// 有可能秒杀过期，或者库存为0
			// 判断现在秒杀处于哪个阶段
			if (mModel.getPromotionState() == 2) {
				// Before the sale, the button becomes a reminder toggle and the clock counts down
				// to the start.
				showSettingView();
			} else if (mModel.getPromotionState() == 0) {
				//秒杀过期
				LogUtil.println("active is timeout");
			} else if (mModel.getPromotionState() == 4) {
				//库存为0
				showGoodsSaleOut("已抢光");
				// Stock exhausted: the button and the overlay both show sold out.
				showGoodSaleOutImage();
			} else if (mModel.getPromotionState() == 3) {
				// During the sale, the buy button is enabled and a callback is scheduled for the
				// moment the sale finishes.
				showBuyView();
				// 秒杀结束的回调
				secondKillFinishListen(bol);
				//"距离结束还剩"
				qgp_good_time_info_tv.setText("距离结束还剩");
				Log.e("TAG",""+mModel.getFinishDistanceTime(bol));
				// Whole days = ms / 86,400,000. For example, 180,000,000 ms gives 2, so "2天" is
				// shown instead of the clock. Under one day the clock counts down, and a remaining
				// time of 0 leaves it unstarted.
				if (mModel.getFinishDistanceTime(bol) / (24 * 60 * 60 * 1000) > 0) {
					qgp_goods_time_secondkill_tv.setVisibility(View.VISIBLE);
					secondkill_time.setVisibility(View.GONE);
					qgp_goods_time_secondkill_tv.setText(mModel.getFinishDistanceTime(bol) / (24 * 60 * 60 * 1000) + "天");
				} else {
					qgp_goods_time_secondkill_tv.setVisibility(View.GONE);
					secondkill_time.setVisibility(View.VISIBLE);
					if (mModel.getFinishDistanceTime(bol) != 0) {
						secondkill_time.setEndTime(mModel.getFinishDistanceTime(bol));
						secondkill_time.start();
					}

				}
			}
		} else {
			// After the countdown ends, the buy view is shown again and a new finish callback is
			// posted.
			showBuyView();
			// 秒杀结束的回调
			secondKillFinishListen(bol);
		}
	}

	/**
	 * 秒杀结束的监听回调
	 */
	private void secondKillFinishListen(boolean bol) {
		// 更新秒杀过期的倒计时回调
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs after getFinishDistanceTime(bol) milliseconds. It advances the controller
				// state and then marks the goods sold out. Each call posts another Runnable, and
				// none is removed except through removeCallbacksAndMessages(null).
				mController.changedSecondKillStateNext();
				showGoodsSaleOut("已抢光");
				showGoodSaleOutImage();
			}
		}, mModel.getFinishDistanceTime(bol));
	}

	/**
	 * 非未开抢状态下，将购买按钮显示为不可点击并设置文字
	 */
	private void showGoodsSaleOut(String buyButtonText) {
        // In state 2 the button is left alone so the reminder toggle stays clickable.
        if (mModel.getPromotionState() != 2) {
            buyAndShopcartLL.setVisibility(View.VISIBLE);
            shoppingCartTV.setVisibility(View.GONE);
            setButtonState(buyButtonText, goodsBuyTV);
        }
	}

	/**
	 * The cart button is always disabled first. The text is replaced only when it is non-empty,
	 * and the given button is then greyed and disabled; nothing in this class enables it again.
	 */
	private void setButtonState(String buyButtonText, TextView TV) {
		initButtonActive();
		if (!TextUtils.isEmpty(buyButtonText)) {
			TV.setText(buyButtonText);
		}
		TV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_dcdcdc));
		TV.setClickable(false);
		TV.setEnabled(false);

	}

	/**
	 * 显示购买view();
	 */
	private void showBuyView() {
		// With stock and the limit not reached, the button reads buy now. Otherwise it falls
		// through to the disabled sold-out state.
		if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy()) {
			buyAndShopcartLL.setVisibility(View.VISIBLE);
			// 立即购买
			goodsBuyTV.setText("立即购买");
		} else {
			showGoodsSaleOut("已抢光");
		}
	}

	/**
	 * 显示秒杀提醒view
	 */
	private void showSettingView() {
		buyAndShopcartLL.setVisibility(View.VISIBLE);
		goodsBuyTV.setText("开抢提醒");
		// The clock counts down the time remaining until the sale starts.
		secondkill_time.setEndTime(mModel.getDistanceTimeBySecondKill());
		secondkill_time.start();
		// The label reflects whether a reminder is already set, so a click toggles it.
		if (mModel.isHasSettingNotify()) {
			// 取消提醒
			goodsBuyTV.setText("取消提醒");
		} else {
			// 开抢提醒
			goodsBuyTV.setText("开抢提醒");
		}
	}

	/**
	 * 将加入购物车按钮置为不可点击
	 */
	private void initButtonActive() {
		shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
		shoppingCartTV.setClickable(false);
		shoppingCartTV.setEnabled(false);
	}

	@Override
	public void setListeners() {
		goodsBuyTV.setOnClickListener(this);
		shoppingCartTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The buy button's current text decides the action: the buy-now text opens the buy flow,
		// and any other text toggles the reminder.
		if (v.getId() == R.id.qgp_goods_buy_tv) {
			// A user who is not logged in is sent to login for a result, and nothing else happens
			// on this click.
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(goodsDetailActivity, 1005);
			} else {
				/**立即购买**/
				if("立即购买".equals(goodsBuyTV.getText().toString())){
					showGoodsBuyPopwindow();

					// Goods whose origin equals this tag are tracked with collectDataNew and that
					// tag; all others use collectData.
					if ("0x006a".equals(mModel.getGoodsComeFrom())){
						CoreApi.getInstance().collectDataNew("0x006a",mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL,null);
					}else{
						CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL);
					}
				}else{
					// The controller returns 0 for reminder set, -1 for set failed, 1 for about to
					// start, 2 for cancelled and 3 for cancel failed; other values are ignored.
					// The toast's minutes are getNotifyTime()/1000/60, so 300,000 ms shows 5.
					int result = mController.settingNotify();
					switch (result) {
						case 0:
							//"取消提醒"
							goodsBuyTV.setText("取消提醒");
							//"已设置，提前"
							QGPToast.getInstance(goodsDetailActivity).showToastShort("已设置，提前" + CoreApi.getInstance().getNotifyTime() / 1000 / 60 + "分钟提醒，请关注");
							break;
						case -1:
							//"开抢提醒失败"
							QGPToast.getInstance(goodsDetailActivity).showToastShort("开抢提醒失败");
							break;
						case 1:
							//"马上开抢了~  "
							QGPToast.getInstance(goodsDetailActivity).showToastShort("马上开抢了~  ");
							break;
						case 2:
							//"开抢提醒"
							goodsBuyTV.setText("开抢提醒");
							//"取消提醒成功"
							QGPToast.getInstance(goodsDetailActivity).showToastShort("取消提醒成功");
							break;
						case 3:
							QGPToast.getInstance(goodsDetailActivity).showToastShort("取消提醒失败");
							break;
						default:
							break;
					}
				}
			}
		} else if (v.getId() == R.id.qgp_add_shopping_cart_tv) {
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(goodsDetailActivity, 1005);
			} else {
				showShopCartPopwindow();

				if ("0x006a".equals(mModel.getGoodsComeFrom())){
					CoreApi.getInstance().collectDataNew("0x006a",mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL,null);
				}else{
					CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL);
				}
			}
		}

	}

	/**
	 * 显示加入购物车popwindow
	 */
	private void showShopCartPopwindow() {
		// 不是多规格也没有属性，则直接加入购物车，不弹出pop
		if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
			// Goods without attributes or specifications skip the popup and add one unit to the
			// cart behind a loading dialog.
			goodsDetailActivity.showLoaddingDialog();
			mController.setCurrentGoodsNum(1);
			mController.addShoppingCart();

		} else {// 存在属性或者多规格，直接弹出popflag，代表弹出购物车的popwindow
			// Popup type 1 is the cart flow; showGoodsBuyPopwindow uses type 2 for buying.
			mController.setCurrentPopwindowType(1);
			showPopwindow();
		}
	}

	/**
	 * 显示购买popwindow
	 */
	private void showGoodsBuyPopwindow() {
		// 在进入购买流程，需要校验一次商品信息
		if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
			//"校验商品信息中..."
			goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
			// Goods without attributes or specifications are checked first, and the result is
			// reported back through updateCheckAfterUI.
			mController.checkGoodsInfoNew();
		} else {// 存在属性或者多规格，直接弹出购买的popwindow
			mController.setCurrentPopwindowType(2);
			showPopwindow();
		}

	}

	/**
	 * 显示pop
	 */
	private void showPopwindow() {
		// The popup is created once and reused; on reuse it only receives the current model.
		if (shoppingcartPopView == null) {
			shoppingcartPopView = new ShoppingCartPopView2(goodsDetailActivity, parentView, mModel, mController);
		} else {
			shoppingcartPopView.setmModel(mModel);
		}

		shoppingcartPopView.show();
	}
	/**
	 * Stops the clock and drops every pending callback so none runs after the activity is gone.
	 */
	@Override
	public void onActivityDestory() {
// 停止倒计时刷新，关闭钩子
		secondkill_time.end();
		//取消消息队列中的残留消息
		// 更新秒杀过期的倒计时回调
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Re-applies the sale-out label and button state after the controller's goods check.
	 */
	@Override
	public void updateCheckAfterUI() {
		showGoodSaleOutImage();
		if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()) {
			showGoodsSaleOut("已抢光");
		}
	}


}
