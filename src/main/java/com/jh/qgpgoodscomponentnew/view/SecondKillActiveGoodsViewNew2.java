/*
 * Drives the bottom purchase bar of a goods detail screen for a flash-sale promotion, switching
 * between a countdown with a reminder toggle and a buy/cart bar. It reads state from the shared
 * QGPGoodsDetailsModel and delegates actions such as reminders, cart adds, checks and state
 * advances to QGPGoodsDetailsController. The constructor wires views, applies the initial state,
 * then attaches listeners. Two timers move the state forward: the clock view's end callback (sale
 * start) and a Handler runnable (sale finish). The activity must call onActivityDestory to cancel
 * both.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.view.CommonDigitalClockView;
import com.jh.qgp.goods.view.CommonDigitalClockView.ClockListener;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.utils.TimeUtils;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

/**
 * Views come from two places: the activity for the bottom bar, and rootView for the pager and
 * sold-out label.
 */
public class SecondKillActiveGoodsViewNew2 implements CurrentGoodsStateView, InitViews, OnClickListener{

	private QGPGoodsDetailNewActivity goodsDetailActivity;

	private ViewPager viewPager;

	/** 已抢光 */
	private TextView goods_saleout_iv;

	private LinearLayout buyAndShopcartLL;

	/**
	 * Second bar; getViews fills it with the inflated countdown/reminder layout and it is shown
	 * instead of buyAndShopcartLL while promotion state is 2.
	 */
	private LinearLayout buyAndShopcartLLSecond;

	/** 加入购物车 */
	private TextView shoppingCartTV;

	/** 立即购买 */
	private TextView goodsBuyTV;

	private View parentView;

	private QGPGoodsDetailsModel mModel;

	private View rootView;

	private CommonDigitalClockView secondkill_time;

	private QGPGoodsDetailsController mController;

	/**
	 * Created in the constructor, so it posts to the constructing thread's looper; it only ever
	 * holds the sale-finish runnable.
	 */
	private Handler mHandler;

	private View notifyView;

	/** 设置提醒 */
	private TextView setting_notify_tv;

	private TextView secondKillTimeTV;

	/**
	 * Created lazily by showPopwindow and then reused for later pops.
	 */
	private ShoppingCartPopView2 shoppingcartPopView;

	/**
	 * getViews must run before setViews and setListeners, since both dereference the fields it
	 * assigns.
	 */
	public SecondKillActiveGoodsViewNew2(QGPGoodsDetailNewActivity goodsDetailActivity, QGPGoodsDetailsModel mModel, QGPGoodsDetailsController mController, View rootView){
		this.goodsDetailActivity = goodsDetailActivity;
		this.mModel = mModel;
		this.mController = mController;
		parentView = goodsDetailActivity.findViewById(R.id.main_layout);
		this.rootView = rootView;
		mHandler = new Handler();
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews(){
		viewPager = (ViewPager) rootView.findViewById(R.id.qgp_fragment_goods_detail_turnview);
		buyAndShopcartLL = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll);
		buyAndShopcartLLSecond = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll_second);
		shoppingCartTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_goods_buy_tv);
		goods_saleout_iv = (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
		LayoutInflater inflater = (LayoutInflater) goodsDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; layout params are supplied when the view is added to
		// buyAndShopcartLLSecond below.
		notifyView = inflater.inflate(R.layout.qgp_view_secondkill_new, null);
		secondkill_time = (CommonDigitalClockView) notifyView.findViewById(R.id.secondkill_time);
		setting_notify_tv = (TextView) notifyView.findViewById(R.id.setting_notify_tv);
		
		secondKillTimeTV = new TextView(goodsDetailActivity);
		secondKillTimeTV.setTextSize(13.4f);
		secondKillTimeTV.setTextColor(goodsDetailActivity.getResources().getColor(R.color.goods_000000));
		secondKillTimeTV.setGravity(Gravity.CENTER);
		// The clock renders into this TextView; the listener below sets its text rather than the
		// clock drawing it.
		secondkill_time.setContentView(secondKillTimeTV);
		secondkill_time.setClockListener(new ClockListener(){

			@Override
			public void timeEndNotify(){
				secondKillTimeTV.setText("");
				mController.changedSecondKillStateNext();
				updateViewbyData(false);
			}

			@Override
			public void remainMinutesNotify(long minutes){
				// The end time is re-read from the model on each notify, and the remaining
				// distance is divided by 1000 before formatting, e.g. 90000 becomes 90.
				secondkill_time.setEndTime(mModel.getDistanceTimeBySecondKill());
				secondKillTimeTV.setText(TimeUtils.dealTimeNew(mModel.getDistanceTimeBySecondKill() / 1000));
			}
		});
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		buyAndShopcartLLSecond.addView(notifyView, lp);
	}

	@Override
	public void setViews(){
		// Sale-out checks run after the state dispatch so they can override whatever bar it chose.
		updateViewbyData(true);
		showGoodSaleOutImage();
		if(mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()){
			showGoodsSaleOut("已抢光");
		}
	}

	private void showGoodSaleOutImage(){
		// Stock and limit checks come first, so a deleted or delisted good with zero stock still
		// shows 已抢光 and keeps its timers.
		if(mModel.getStock() <= 0 || mModel.isSurplusLimitBuy() || mModel.getPromotionState() == 4){
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已抢光");
			showGoodsSaleOut("已抢光");
		}else if(mModel.getGoodsState() == 3){ // 商品已被删除
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已删除");
			showGoodsSaleOut("已删除");
			// Stopping the clock and clearing the handler keeps a pending start or finish event
			// from re-enabling buying on an unavailable good.
			secondkill_time.end();
			mHandler.removeCallbacksAndMessages(null);
		}else if(mModel.getGoodsState() == 4){ // 商品已失效
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已失效");
			showGoodsSaleOut("已失效");
			secondkill_time.end();
			mHandler.removeCallbacksAndMessages(null);
		}else if(mModel.getGoodsState() == 1){ // 商品已下架
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已下架");
			showGoodsSaleOut("已下架");
			secondkill_time.end();
			mHandler.removeCallbacksAndMessages(null);
		}else{
			goods_saleout_iv.setVisibility(View.GONE);
		}
	}

	/**
	 * @param isfirst
	 *            进入界面 | 倒计时结束
	 */
	private void updateViewbyData(boolean isfirst){
		// On entry only promotion states 2, 0, 4 and 3 are handled; any other value leaves the bar
		// untouched. State 2 shows the countdown, and 3 shows buy and arms the finish timer.
		if(isfirst){
			if(mModel.getPromotionState() == 2){
				showSettingView();
			}else if(mModel.getPromotionState() == 0){ // 活动已下线
				LogUtil.println("active is timeout");
			}else if(mModel.getPromotionState() == 4){
				showGoodsSaleOut("已抢光");
				showGoodSaleOutImage();
			}else if(mModel.getPromotionState() == 3){
				showBuyView();
				secondKillFinishListen(isfirst);
			}
		}else{
			// Reached from the countdown end, so the sale is treated as started whatever the
			// model's state says.
			showBuyView();
			secondKillFinishListen(isfirst);
		}
	}

	/**
	 * 监听 秒杀的结束时间
	 */
	private void secondKillFinishListen(boolean isfirst){
		// The model computes the delay with the isfirst flag; when it fires, the controller
		// advances state and the bar is reset to sold out.
		long delayTime = mModel.getFinishDistanceTime(isfirst);
		mHandler.postDelayed(new Runnable(){

			@Override
			public void run(){
				mController.changedSecondKillStateNext();
				showGoodsSaleOut("已抢光");
				showGoodSaleOutImage();
			}
		}, delayTime);
	}

	/**
	 * 更新商品购买状态
	 * 
	 * @param msg
	 */
	private void showGoodsSaleOut(String msg){
		// While state is 2 the message is ignored and the reminder bar stays visible; otherwise
		// the buy button is greyed out with the message.
		if(mModel.getPromotionState() != 2){
			buyAndShopcartLLSecond.setVisibility(View.GONE);
			buyAndShopcartLL.setVisibility(View.VISIBLE);
			setButtonState(msg, goodsBuyTV);
		}else{
			buyAndShopcartLLSecond.setVisibility(View.VISIBLE);
			buyAndShopcartLL.setVisibility(View.GONE);
		}
	}

	private void setButtonState(String text, TextView TV){
		// The cart button is disabled as well, so no sold-out path ever leaves cart adds enabled.
		initButtonActive();
		// A non-empty text replaces the label in every goods state; the button is disabled either
		// way.
		if(!TextUtils.isEmpty(text)){
			TV.setText(text);
		}
		TV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_dcdcdc));
		TV.setClickable(false);
		TV.setEnabled(false);
	}

	/** 立即购买 */
	private void showBuyView(){
		// Re-checks stock and limit so a sale that starts with nothing left goes straight to the
		// sold-out state.
		if(mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()){
			showGoodsSaleOut("已抢光");
		}else{
			buyAndShopcartLLSecond.setVisibility(View.GONE);
			buyAndShopcartLL.setVisibility(View.VISIBLE);
			goodsBuyTV.setText("立即购买");
		}
	}

	/** 设置提醒 */
	private void showSettingView(){
		buyAndShopcartLLSecond.setVisibility(View.VISIBLE);
		buyAndShopcartLL.setVisibility(View.GONE);
		// 设置倒计时时间
		secondkill_time.setEndTime(mModel.getDistanceTimeBySecondKill());
		secondkill_time.start();
		// The label reflects the model's stored reminder flag; onClick flips it after the
		// controller reports a result.
		if(mModel.isHasSettingNotify()){
			setting_notify_tv.setText("取消提醒");
		}else{
			setting_notify_tv.setText("设置提醒");
		}
	}

	/** 初始化按钮状态 */
	private void initButtonActive(){
		shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
		shoppingCartTV.setClickable(false);
		shoppingCartTV.setEnabled(false);
	}

	@Override
	public void setListeners(){

		goodsBuyTV.setOnClickListener(this);
		setting_notify_tv.setOnClickListener(this);
		shoppingCartTV.setOnClickListener(this);

	}

	@Override
	public void onClick(View v){
		if(v.getId() == R.id.qgp_goods_buy_tv){ //立即购买
			// Buying and cart adds both require login; the login screen is opened for a result
			// instead.
			if(!(ILoginService.getIntance().isUserLogin())){
				LoginActivity.startLoginForResult(goodsDetailActivity, 1005);
			}else{
				showGoodsBuyPopwindow();
				// Goods whose origin string equals "0x006a" are logged through collectDataNew with
				// that origin, others through collectData.
				if("0x006a".equals(mModel.getGoodsComeFrom())){
					CoreApi.getInstance().collectDataNew("0x006a", mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL, null);
				}else{
					CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL);
				}
			}

		}else if(v.getId() == R.id.setting_notify_tv){
			// Each handled result code maps to a toast, and codes 0 and 2 also flip the label; any
			// other code does nothing.
			int state = mController.settingNotify();
			switch(state){
			case -1:
				QGPToast.getInstance(goodsDetailActivity).showToastShort("设置提醒失败");
				break;
			case 0:
				setting_notify_tv.setText("取消提醒");
				// The notify time is divided by 1000 and then 60, so 300000 is shown as 5 minutes.
				QGPToast.getInstance(goodsDetailActivity).showToastShort("已设置，提前"+CoreApi.getInstance().getNotifyTime() / 1000 / 60+"分钟提醒，请关注");
				break;
			case 2:
				setting_notify_tv.setText("设置提醒");
				QGPToast.getInstance(goodsDetailActivity).showToastShort("取消提醒成功");
				break;
			case 3:
				QGPToast.getInstance(goodsDetailActivity).showToastShort("取消提醒失败");
				break;
			case 1:
				QGPToast.getInstance(goodsDetailActivity).showToastShort("马上开抢了~  ");
				break;
			}
		}else if(v.getId() == R.id.qgp_add_shopping_cart_tv){//加入购物车
			if(!(ILoginService.getIntance().isUserLogin())){
				LoginActivity.startLoginForResult(goodsDetailActivity, 1005);
			}else{
				showShopCartPopwindow();
				if("0x006a".equals(mModel.getGoodsComeFrom())){
					CoreApi.getInstance().collectDataNew("0x006a", mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL, null);
				}else{
					CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL);
				}
			}

		}

	}

	/**
	 * 加入购物车
	 */
	private void showShopCartPopwindow(){
		//判断商品是否有属性，以此来确定弹框内容
		if(!mModel.isHasAttrs() && !mModel.isSpecEnable()){
			// With no attributes and no spec, one unit is added to the cart directly without a
			// popup.
			mController.setCurrentGoodsNum(1);
			mController.addShoppingCart();
		}else{
			mController.setCurrentPopwindowType(1);
			showPopwindow();
		}
	}

	/**
	 * 直接下单(立即购买)
	 */
	private void showGoodsBuyPopwindow(){
		// Only the attribute flag is checked here; otherwise the controller validates the goods
		// behind a loading dialog.
		if(mModel.isHasAttrs()){
			mController.setCurrentPopwindowType(2);
			showPopwindow();
		}else{
			goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
			mController.checkGoodsInfoNew();
		}
	}

	/**
	 * 弹出shoppingcart pop窗口
	 */
	private void showPopwindow(){
		if(shoppingcartPopView == null){
			shoppingcartPopView = new ShoppingCartPopView2(goodsDetailActivity, parentView, mModel, mController);
		}else{
			// Passes the current model to the reused popup before showing it.
			shoppingcartPopView.setmModel(mModel);
		}
		shoppingcartPopView.show();
	}

	@Override
	public void onActivityDestory(){
		// Cancels both the start countdown and any pending finish runnable so neither touches
		// views after the activity is gone.
		secondkill_time.end();
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void updateCheckAfterUI(){
		// Called after the controller's goods check; it re-applies the sale-out label and then the
		// stock/limit bar state.
		showGoodSaleOutImage();
		if(mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()){
			showGoodsSaleOut("已抢光");
		}
	}
}
