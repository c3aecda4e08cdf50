/*
 * Screen hosting the shopping cart. onCreate inflates a container layout, and getViews adds a
 * ShoppingCartFragment built with true into that container. The other template steps are empty,
 * and no model or controller is supplied.
 */
package com.jh.shoppingcartcomponent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 购物车界面
 */
public class ShoppingCartActivity extends BaseQGPFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingcart_activity_container);
	}
	
	@Override
	public void getViews() {
		initFragemnt();
	}
	
	/** 初始化Fragment */
	private void initFragemnt(){
		// Skips adding when a fragment already occupies the container, for example after the
		// system recreates the activity with its saved fragments, so the cart is not added twice.
		if (getSupportFragmentManager().findFragmentById(R.id.shoppingcart_fragment_container) != null) {
			return;
		}
		Fragment updater = new ShoppingCartFragment(true);
		if (updater != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.shoppingcart_fragment_container, updater);
			ft.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void setViews() {
		
	}
	
	@Override
	public void setListeners() {
		
	}
	
	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

}
