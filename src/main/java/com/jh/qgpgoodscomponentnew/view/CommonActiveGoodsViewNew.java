/*
 * Drives the bottom buy bar of a goods detail screen. It finds the bar's views in the activity and
 * checks the model's goods state and stock. When the goods cannot be sold, it shows a status
 * label, stops the image pager from turning and greys out both buttons. The constructor must run
 * getViews, setViews and setListeners in that order, because the later steps use the views found
 * first. A tap first requires login. Multi-spec goods then open one shared ShoppingCartPopView,
 * with the controller told whether it is for the cart or for buying; single-spec goods go straight
 * to the controller. Each tap also sends an event through CoreApi.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.view.GoodsDetailsViewPager;
import com.jh.qgpgoodscomponentnew.activity.GoodsDetailNewActivity;
import com.pelmedor.commonlib.R;

/***
 * 商品详情底部数据
 *
 */
public class CommonActiveGoodsViewNew implements CurrentGoodsStateView, InitViews, View.OnClickListener {
	
	private LinearLayout buyAndShopcartLL;
	private TextView shoppingCartTV;
	private TextView goodsBuyTV;
	/**
	 * Label over the detail page that shows the off-shelf, deleted, expired or sold-out text.
	 */
	private TextView goods_saleout_iv;//商品状态
	
	/*************************data**************************/
	private GoodsDetailNewActivity goodsDetailActivity;
	private GoodsDetailsModel mModel;
	private GoodsDetailsController mController;
	private ShoppingCartPopView shoppingcartPopView;
	/**
	 * Pager whose turning is switched off whenever the goods cannot be bought.
	 */
	private GoodsDetailsViewPager viewPager;
	/**
	 * Passed unchanged to ShoppingCartPopView when the popup is first created.
	 */
	private View parentView;
 
	public CommonActiveGoodsViewNew(GoodsDetailNewActivity activity, GoodsDetailsModel model, GoodsDetailsController controller, View parentView) {
		goodsDetailActivity = activity;
		mModel=model;
		mController=controller;
		this.parentView=parentView;
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void getViews() {
		
		// Lookups go through the whole activity, so its content view must already hold these ids
		// when the constructor runs, or the later steps get null views.
		viewPager = (GoodsDetailsViewPager) goodsDetailActivity.findViewById(R.id.qgp_fragment_goods_detail_turnview);
		buyAndShopcartLL = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll);
		shoppingCartTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_add_shopping_cart_tv);
		goodsBuyTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_goods_buy_tv);
		goods_saleout_iv =  (TextView) goodsDetailActivity.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);
	}

	@Override
	public void setViews() {
		buyAndShopcartLL.setVisibility(View.VISIBLE);
		showGoodSaleOutImage();
	}

	/***
	 * 商品状态显示
	 */
	private void showGoodSaleOutImage(){
		// Any nonzero state counts as not on sale. State 3 shows "已删除", state 4 shows "已失效", and
		// any other nonzero value (for example 1) shows "已下架". Stock is checked only when the
		// state is 0.
		if(mModel.getGoodsState()!=0){//未上架
			viewPager.setTurnEnabled(false);//禁止viewpager滑动
			goods_saleout_iv.setVisibility(View.VISIBLE);//显示下架状态
			String stateStr="已下架";
			if(mModel.getGoodsState()==3){
				stateStr="已删除";
			}else if(mModel.getGoodsState()==4){
				stateStr="已失效";
			}
			goods_saleout_iv.setText(stateStr+"");
			setButtonsState();
		}else{
			// Zero or negative stock means sold out, with the same locked pager and disabled
			// buttons.
			if(mModel.getStock() <= 0){
				viewPager.setTurnEnabled(false);//禁止viewpager滑动
				goods_saleout_iv.setVisibility(View.VISIBLE);//显示已售罄状态
				goods_saleout_iv.setText("已售罄");
				setButtonsState();
			}else{
				// Only the label is hidden here; the enabled state of the buttons is left as it
				// is.
				goods_saleout_iv.setVisibility(View.GONE);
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
		// Both buttons get a disabled state and a flat resource colour, so a tap produces no
		// click.
		goodsBuyTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_dcdcdc));
		shoppingCartTV.setClickable(false);
		shoppingCartTV.setEnabled(false);
		shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
	}

	/***
	 * 各种点击事件初始化
	 */
	@Override
	public void setListeners() {
		shoppingCartTV.setOnClickListener(this);
		goodsBuyTV.setOnClickListener(this);
	}
	 
	@Override
	public void onClick(View v) {

		// Every action needs a logged-in user; otherwise login starts with request code 1005 and
		// the tap is dropped.
		if(!ILoginService.getIntance().isUserLogin()){
			LoginActivity.startLoginForResult(goodsDetailActivity,1005);
			return;
		}
		if (v.getId() == R.id.qgp_add_shopping_cart_tv) {
			showShopCartPopwindow();
			//统计加入购物车
			if("0x006a".equals(mModel.getGoodsComeFrom())){
				// Goods whose source value is "0x006a" are reported through collectDataNew with
				// that tag; all others go through collectData.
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
		// Goods count as multi-spec when they have attributes or specs are enabled. Popup type 2
		// marks the shared popup as a purchase.
		if (mModel.isHasAttrs() || mModel.isSpecEnable()) { // 多规格
			mController.setCurrentPopwindowType(2);
			showPopwindow();
		} else {
			// Single-spec goods skip the popup, and a loading dialog stays up while
			// checkGoodsInfoNew runs.
			goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
			mController.checkGoodsInfoNew();
		}
	}
	
	/**
	 * 加入购物车
	 */
	private void showShopCartPopwindow() {
		
		if (mModel.isHasAttrs() || mModel.isSpecEnable()) { // 多规格
			// Type 1 marks the same popup as an add-to-cart.
			mController.setCurrentPopwindowType(1);
			showPopwindow();
		} else {
			// With no popup to pick a quantity, the quantity is fixed at 1 before adding to the
			// cart.
			mController.setCurrentGoodsNum(1);
			mController.addShoppingCart();
		}
	}

	private void showPopwindow() {
		// The popup is built once and reused; later calls only hand it the current model before
		// showing it.
		if (shoppingcartPopView == null) {
			shoppingcartPopView = new ShoppingCartPopView(goodsDetailActivity,parentView,mModel,mController);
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
		// Reruns the state check against the current model, so the label and buttons follow new
		// state or stock values.
		showGoodSaleOutImage();
	}
}
