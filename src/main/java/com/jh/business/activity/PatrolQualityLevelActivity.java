/*
 * Hosts a quality-level fragment declared in the layout and provides two static launchers.
 * goToQuality starts this activity with five string extras, while goToCheckList starts
 * PatrolYearRecondsActivity instead. onCreate hides the title bar and action bar before calling
 * super.onCreate.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolQualityLevelFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

public class PatrolQualityLevelActivity extends PatrolBaseFragmentActivity {
	private PatrolQualityLevelFragment ql_fragment = null;

	/**
	 * The five extra keys here are the names that readers of this Intent must use.
	 */
	public static void goToQuality(Context mContext, String storeId, String typeName, String typeSecName,
			String isShowStorePeople,String qualityHeadModel) {
		Intent tent = new Intent(mContext, PatrolQualityLevelActivity.class);
		tent.putExtra("storeId",storeId);
		tent.putExtra("typeName", typeName);
		tent.putExtra("typeSecName", typeSecName);
		tent.putExtra("isShowStorePeople", isShowStorePeople);
		tent.putExtra("qualityHeadModel", qualityHeadModel);
		mContext.startActivity(tent);
	}

	/**
	 * Launches PatrolYearRecondsActivity rather than this class, passing only the store id and
	 * name.
	 */
	public static void goToCheckList(Context mContext, String storeId, String storeName) {
		Intent tent = new Intent(mContext,PatrolYearRecondsActivity.class);
		tent.putExtra("storeId",storeId);
		tent.putExtra("storeName", storeName);
		mContext.startActivity(tent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The action bar API exists only from API level 11, so the check is greater than 10;
		// requestWindowFeature above must also run before setContentView.
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_quality_level);
		initView();
	}

	private void initView() {
		// The fragment comes from the inflated layout, so this lookup works only after
		// setContentView; it returns null if no fragment has that id.
		ql_fragment = (PatrolQualityLevelFragment) getSupportFragmentManager()
				.findFragmentById(R.id.ql_fragment);

	}
}
