/*
 * Hosts the coupon goods list. The base fragment obtains the model and controller through
 * getIBaseModel and getIBaseController. onCreate lets the controller read the activity's intent
 * and creates the factory, and getViews asks the factory for a template fragment and places it in
 * the child container. setViews hides this layout's own title bar, and onDestroy unregisters the
 * template object from the event controller.
 */
package com.jh.qgp.goods.factory.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.dto.BussinessInfo;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.qgp.base.BaseQGPFragment;
import com.pelmedor.commonlib.R;

/**
 * 描述：凭证产品展示
 *
 */
public class CouponGoodsListFragment extends BaseQGPFragment{
	private CouponGoodsListFactory commonGoodsListFactory;
	private CouponShopGoodsListModel commonGoodsListModel;
	private View contentView;
	private CouponShopGoodsListController mController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mController is assigned only in getIBaseController, so that method must already have run
		// here; otherwise this call throws a NullPointerException.
		mController.initIntentData(getActivity());
		commonGoodsListFactory = new CouponGoodsListFactory();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.qgp_activity_shop, null);
		return contentView;
	}
	
	@Override
	public void getViews() {
		initTemplateFragemnt();
	}
	
	/**
	 * 初始化模板fragment
	 */
	private void initTemplateFragemnt() {
		if(commonGoodsListFactory != null){
			// The listener reports a title height of 0 and ignores views offered for adding or
			// removing. Each call to getBussinessInfo returns new info with searchSelf set to
			// true.
			Fragment newContent = commonGoodsListFactory.getFragment(mController,commonGoodsListModel,new ITemplateTitleChanged() {
				
				@Override
				public void removeView(View view) {
					
				}
				
				@Override
				public int getTitleHeight() {
					return 0;
				}
				
				@Override
				public BussinessInfo getBussinessInfo() {
					BussinessInfo bussinessInfo = new BussinessInfo();
					bussinessInfo.setSearchSelf(true);
					return bussinessInfo;
				}
				
				@Override
				public void addView(View view) {
					
				}
			});
			if (newContent != null) {
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				// replace swaps out any fragment already in template_container, so repeated calls
				// leave only one template fragment there.
				ft.replace(R.id.template_container, newContent);
				ft.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void setViews() {
		View titleBar = contentView.findViewById(R.id.qgp_commongoodslist_titlebar);
		titleBar.setVisibility(View.GONE);
	}

	@Override
	public void setListeners() {
	}

	@Override
	public IBaseModel getIBaseModel() {
		commonGoodsListModel = new CouponShopGoodsListModel();
		return commonGoodsListModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new CouponShopGoodsListController(getActivity());
		return mController;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(commonGoodsListFactory != null){
			commonGoodsListFactory.unRegister();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
