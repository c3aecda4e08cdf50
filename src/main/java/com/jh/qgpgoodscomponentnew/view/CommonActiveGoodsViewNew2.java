/*
 * Drives the bottom buy bar of the detail screen and adds an arrival-reminder button. The action
 * buttons are found under the activity's main_layout and the status label under the given root
 * view. When the goods are off the shelf or cannot be bought for lack of stock, both buttons are
 * hidden and one reminder button appears. Its look comes from the model's GoodsNotice state.
 * Tapping that button asks the controller for the next reminder state, and setMyGoodsRemind
 * applies a result to the cached notice and the button. Cart and buy taps follow the same login
 * gate, popup or direct controller call, and CoreApi reporting.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.dto.GoodsNotice;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.pelmedor.commonlib.R;

/***
 * 商品详情底部数据
 *
 */
public class CommonActiveGoodsViewNew2 implements CurrentGoodsStateView, InitViews, View.OnClickListener {
	
	private TextView shoppingCartTV;
	private TextView goodsBuyTV;
	private TextView goods_saleout_iv;//商品状态
	/**
	 * Single button that replaces both action buttons when the goods cannot be bought.
	 */
	private TextView tv_qgp_goods_noStockingStatus;//没货时按钮
	
	/*************************data**************************/
	private QGPGoodsDetailNewActivity goodsDetailActivity;
	private QGPGoodsDetailsModel mModel;
	private QGPGoodsDetailsController mController;
	private ShoppingCartPopView2 shoppingcartPopView; 
	/**
	 * Taken from the model in showGoodSaleOutImage and then read by onClick and updated by
	 * setMyGoodsRemind.
	 */
	private GoodsNotice goodsNotice;//到货提醒实体
	private View parentView;
	/**
	 * Holds the status label; parentView, which holds the buttons, is looked up from the activity
	 * instead.
	 */
	private View rootView;
 
	public CommonActiveGoodsViewNew2(QGPGoodsDetailNewActivity activity, QGPGoodsDetailsModel model, QGPGoodsDetailsController controller, View rootView) {
		goodsDetailActivity = activity;
		mModel=model;
		mController=controller;
		this.rootView=rootView;
		// Must be set before getViews, which searches it for the buttons.
		this.parentView = goodsDetailActivity.findViewById(R.id.main_layout);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {

		shoppingCartTV = (TextView) parentView.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = (TextView) parentView.findViewById(R.id.qgp_goods_buy_tv);
		tv_qgp_goods_noStockingStatus=(TextView) parentView.findViewById(R.id.tv_qgp_goods_noStockingStatus);
		goods_saleout_iv =  (TextView) rootView.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
	}

	@Override
	public void setViews() {
		showGoodSaleOutImage();
	}

	/***
	 * 商品状态显示
	 */
	private void showGoodSaleOutImage(){
		// States 1, 3, 4 and anything above 2 are off the shelf; 0 and 2 are not. State 2 is
		// handled by the sold-out branch below.
		boolean offShelf = mModel.getGoodsState()==1 || mModel.getGoodsState() > 2;
		if(offShelf){//未上架
			goods_saleout_iv.setVisibility(View.VISIBLE);//显示下架状态
			String stateStr="已下架";
			if(mModel.getGoodsState()==3){
				stateStr = "已删除";
			}else if(mModel.getGoodsState()==4){
				stateStr = "已失效";
			}
			goods_saleout_iv.setText(stateStr);
			setButtonsState();
		}
		// Both checks can run in turn. State 3 with stock 5 shows "已删除" and keeps the label
		// visible. State 3 with stock 0 has its text overwritten with "已售罄" and gets the reminder
		// button. Stock above zero still counts as sold out when the largest stock per model is
		// below the smallest spec quantity, for example 2 against 3.
		if(mModel.getGoodsState() != 2&&mModel.getStock() > 0
				&&mModel.getMaxStockByModel() >= mModel.getMinSpecificationsByModel()){
			if(!offShelf){
				goods_saleout_iv.setVisibility(View.GONE);
			}
		}else{
			goods_saleout_iv.setVisibility(View.VISIBLE);
			goods_saleout_iv.setText("已售罄");
			goodsNotice = mModel.getGoodsNotice();
			// With no notice from the model, the button falls back to state 4, disabled, with
			// fixed text "已抢光".
			if(goodsNotice==null){
				setNoStockState(4, "已抢光");
			}else{
				setNoStockState(goodsNotice.getState(), goodsNotice.getContent());
			}
		}
	}
	
	/**
	 * 设置底部按钮是否可以点击
	 */
	private void setButtonsState(){
		//变成不可点击
		goodsBuyTV.setClickable(false);
		goodsBuyTV.setEnabled(false);
		goodsBuyTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_dcdcdc));
		shoppingCartTV.setClickable(false);
		shoppingCartTV.setEnabled(false);
		shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
	}
	/**
	 * 设置到货提醒相关状态
	 * @param state 0表示可点击，3表示请假货提醒，4表示已抢光
	 * @param content 按钮显示的文字
	 */
	private void setNoStockState(int state, String content) {
		// Both action buttons leave the bar entirely, rather than only being disabled, so the
		// reminder button takes their place.
		goodsBuyTV.setVisibility(View.GONE);
		shoppingCartTV.setVisibility(View.GONE);
		tv_qgp_goods_noStockingStatus.setVisibility(View.VISIBLE);
		tv_qgp_goods_noStockingStatus.setText(content);
		// State 0 uses a resource colour, 3 a fixed colour and 4 also disables the button. Any
		// other state sets the text but leaves the colour and enabled flag unchanged.
		switch (state) {
		case 0://可点击
			tv_qgp_goods_noStockingStatus.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e4393c));
			break;
		case 3://请假货提醒 可点击
			tv_qgp_goods_noStockingStatus.setBackgroundColor(Color.parseColor("#cfad5b"));
			break;
		case 4://已抢光
			tv_qgp_goods_noStockingStatus.setEnabled(false);
			tv_qgp_goods_noStockingStatus.setBackgroundColor(Color.parseColor("#424855"));
			break;

		default:
			break;
		}
	}
	

	/**
	 * 设置我要到货提醒，给界面刷新
	 * @param isSuc 是否成功
	 * @param goodsNotice 到货提醒返回的实体
	 */
	public void setMyGoodsRemind(boolean isSuc, GoodsNotice goodsNotice) {
		// A null notice is treated as a failure even if the call reported success.
		if (goodsNotice == null) {
			isSuc = false;
		}
		if(isSuc){
			int type = goodsNotice.getState();
			String content = goodsNotice.getContent();
			// Only the state is copied into the cached notice, which is what the next tap reads;
			// the returned content goes straight to the button text.
			this.goodsNotice.setState(goodsNotice.getState());
			QGPGoodsDetailToastView.showMessage(goodsDetailActivity,"设置成功！");
			setNoStockState(type, content);
		}else{
			QGPGoodsDetailToastView.showMessage(goodsDetailActivity,"设置失败！");
		}
	}
	/***
	 * 各种点击事件初始化
	 */
	@Override
	public void setListeners() {
		shoppingCartTV.setOnClickListener(this);
		goodsBuyTV.setOnClickListener(this);
		tv_qgp_goods_noStockingStatus.setOnClickListener(this);
	}
	 
	@Override
	public void onClick(View v) {

		if(!ILoginService.getIntance().isUserLogin()){
			LoginActivity.startLoginForResult(goodsDetailActivity,1005);
			return;
		}
		if(v.getId()==R.id.tv_qgp_goods_noStockingStatus){
			
			// Next requested state: 0 requests 3, 3 requests 4, and any other current state
			// requests 0.
			int currentState = goodsNotice.getState();
			int requestSate = 0;//0表示可点击，3表示请假货提醒，4表示已抢光
			if(currentState == 0){
				requestSate = 3;//请假货提醒
			}else if(currentState == 3){//请假货提醒
				requestSate = 4;//已抢光
			}

			// The request carries the commodity id and the app id.
			mController.setGoodsArriveRemind(mModel.getCommodityId(), AppSystem.getInstance().getAppId(), requestSate);
			
		} else if (v.getId() == R.id.qgp_add_shopping_cart_tv) {
			showShopCartPopwindow();
			//统计加入购物车
			if("0x006a".equals(mModel.getGoodsComeFrom())){
				CoreApi.getInstance().collectDataNew("0x006a", mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL,null);
			}else{
				CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.SHOPPING_CAR, CollectContacts.GOODS_DETAIL);
			}
		}else if (v.getId() == R.id.qgp_goods_buy_tv) {
			showGoodsBuyPopwindow();
			//统计立即购买
			if("0x006a".equals(mModel.getGoodsComeFrom())){
				CoreApi.getInstance().collectDataNew("0x006a", mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL,null);
			}else{
				CoreApi.getInstance().collectData(mModel.getCommodityId(), CollectContacts.BUY, CollectContacts.GOODS_DETAIL);
			}
		}
	}

	/**
	 * 立即购买
	 */
	private void showGoodsBuyPopwindow() {
		if (mModel.isHasAttrs() || mModel.isSpecEnable()) { // 多规格
			mController.setCurrentPopwindowType(2);
			showPopwindow();
		} else {
			goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
			mController.checkGoodsInfoNew();
		}
	}
	
	/**
	 * 加入购物车
	 */
	private void showShopCartPopwindow() {
		
		if (mModel.isHasAttrs() || mModel.isSpecEnable()) { // 多规格
			mController.setCurrentPopwindowType(1);
			showPopwindow();
		} else {
			// The cart path shows a loading dialog, then fixes the quantity at 1, since no popup
			// lets the user choose it.
			goodsDetailActivity.showLoaddingDialog();
			mController.setCurrentGoodsNum(1);
			mController.addShoppingCart();
		}
	}

	private void showPopwindow() {
		if (shoppingcartPopView == null) {
			// Created once with main_layout as its parent view, then reused with the current
			// model.
			shoppingcartPopView = new ShoppingCartPopView2(goodsDetailActivity,parentView,mModel,mController);
		} else {
			shoppingcartPopView.setmModel(mModel);
		}
		shoppingcartPopView.show();
	}

	@Override
	public void onActivityDestory() {
		
	}

	@Override
	public void updateCheckAfterUI() {
		// Reruns the whole state check, so the label, buttons and reminder button follow the
		// current model.
		showGoodSaleOutImage();
	}
}
