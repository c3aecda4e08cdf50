package com.jh.qgp.goods.factory.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 工厂活动
 */
public class CouponGoodsListActivity extends BaseQGPFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the container layout is set here; the list itself is added later as a fragment into
		// its fragment_container.
		setContentView(R.layout.qgp_shop_activity_container);
	}
	
	@Override
	public void getViews() {
		initTemplateFragemnt();
	}
	
	
	/**
	 * 初始化模板fragment
	 */
	private void initTemplateFragemnt() {
		// The new fragment is added only while the container is empty, so calling this more than once
		// does not stack copies in the same container.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
			return;
		}
		Fragment newContent = new CouponGoodsListFragment();
		if (newContent != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fragment_container, newContent);
			// Allowing state loss lets the add go through even if the activity state was already
			// saved; it may then be dropped when the activity is restored.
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
