/*
 * Implements the supervise interface by forwarding each call to a screen's static start method,
 * or, for the letter list, by returning a new fragment. Coordinates arrive as doubles and are
 * passed on as strings through String.valueOf, so 30.5 becomes "30.5".
 */
package com.jh.supervisecom.interfaces;

import android.content.Context;

import com.jh.supervisecom.activity.DirectBossActivity;
import com.jh.supervisecom.activity.MyLetterActivity;
import com.jh.supervisecom.activity.StoreExposureActivity;
import com.jh.supervisecom.activity.UserLetterListActivity;
import com.jh.supervisecom.fragment.UserLetterListFragment;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;
import com.jh.superviseinterface.interfaces.IUserLettersFragment;

public class SuperviseImpl implements ISuperviseInterfacce {
	/**
	 * @param context
	 *            上下文
	 * @param storeAppId
	 *            店铺AppId
	 * @param storeId
	 *            门店Id
	 * @param shopAppId
	 *            门店AppId
	 */
	@Override
	public void startDirectBossActivity(Context context, String storeAppId,
			String storeId, String shopAppId, double lat, double lng,
			String localUrl) {
		DirectBossActivity.startActivity(context, storeAppId, storeId, shopAppId,
				String.valueOf(lat), String.valueOf(lng), localUrl);
	}

	/**
	 * @param context
	 *            上下文
	 * @param storeAppId
	 *            店铺AppId
	 * @param storeId
	 *            门店Id
	 * @param storeName
	 *            店铺名称
	 */
	@Override
	public void startStoreExposureActivity(Context context, String storeAppId,
			String storeId, String storeName) {
		StoreExposureActivity
				.startActivity(context, storeAppId, storeId, storeName);
	}

	/**
	 * 启動我的留言版
	 */
	@Override
	public void startMyLetterActivity(Context context) {
		MyLetterActivity
				.startActivity(context);
	}

	/**
	 * 启动留言板列表
	 */
	@Override
	public void startUserLetterListActivity(Context context, String storeAppId,
			String storeId, String shopAppId) {
		UserLetterListActivity.startActivity(context, storeAppId, storeId, shopAppId);
	}

	/**
	 * @param context
	 *            上下文
	 * @param code
	 *            请求码
	 * @param storeAppId
	 *            店铺AppId
	 * @param storeId
	 *            门店Id
	 * @param shopAppId
	 *            门店AppId
	 */
	@Override
	public void startDirectBossActivity(Context context, int code,
			String storeAppId, String storeId, String shopAppId, double lat,
			double lng, String localUrl) {
		// Differs from the other overload only in starting through startActivityForsult with the
		// given request code.
		DirectBossActivity.startActivityForsult(context, code, storeAppId,
				storeId, shopAppId, String.valueOf(lat), String.valueOf(lng),
				localUrl);
	}

	
	@Override
	public IUserLettersFragment getUserLettersFragment(Context context) {
		// The context is not used. The returned fragment still needs setParameter before its view
		// is created, because it hands the store ids to its presenter only while the view is set
		// up.
		UserLetterListFragment  userLetterListFragment =new UserLetterListFragment();
		return userLetterListFragment;
	}
}
