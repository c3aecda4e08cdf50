package com.jh.qgp.goods.factory.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * A shop's goods list: holds ShopGoodsListFragment, which reads the shop from the intent.
 */
public class ShopGoodsListActivityNew extends BaseQGPFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_shop_activity_container);
	}

	@Override
	public void getViews() {
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_container, new ShopGoodsListFragment());
		ft.commitAllowingStateLoss();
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
