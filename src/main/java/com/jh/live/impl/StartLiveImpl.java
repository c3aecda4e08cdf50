/*
 * Exposes the live module's entry points as a lazily created shared instance. Most methods forward
 * their arguments to a static start method of an activity. startLiveDetailActivity opens a detail
 * screen only when a usable live id or store id is given, and picks the native or H5 page by live
 * type. getLiveDetailView builds a store model and a presenter with a minimal view adapter. It
 * then loads the store's map configuration, and views the presenter produces reach the caller's
 * callback.
 */
package com.jh.live.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.activitys.ClaimStoreActivity;
import com.jh.live.activitys.IntegralStoreActivity;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.activitys.LiveNewListActivity;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.activitys.MinePlayBackActivity;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.livegroup.LiveStoreOutlPersent;
import com.jh.live.livegroup.impl.ILiveStoreActView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.LiveResourcesView;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.view.IListView;

public class StartLiveImpl implements IStartLiveInterface {
	/**
	 * Created on the first getInstance call and shared by later calls.
	 */
	private static StartLiveImpl inst;
	private Context mContext;
	private ProgressDialog mProgressDialog;

	public static StartLiveImpl getInstance() {
		if (inst == null) {
			inst = new StartLiveImpl();
		}
		return inst;
	}

	@Override
	public IListView getLiveSourcesView(Context context) {
		// A new view is created on each call, and no instance is reused.
		IListView listView = new LiveResourcesView(context);
		return listView;
	}

	@Override
	public void startFullScreenActivity(Context context,  int liveType, String url) {
		LiveNewListActivity.startActivity(context,liveType, url);
	}

	@Override
	public void startLiveDetailActivity(Context context, StartNaviDetailParams params) {
		mContext=context;

		// A detail page opens only for a live id that is non-empty and not the all-zeros id, or
		// for a non-empty store id. For example, an all-zeros live id with an empty store id opens
		// nothing.
		if ((!TextUtils.isEmpty(params.getLiveId()) && !params.getLiveId().equals("00000000-0000-0000-0000-000000000000")) || !TextUtils.isEmpty(params.getStoreId())) {
			// The live type chooses the integrated native player. Any other type gets the H5 page.
			if(LivePlayerFactory.isIntegrateLiveComponent(params.getLiveType())) {
				LiveDetailActivity.startActivity(context,params,"00000000-0000-0000-0000-000000000000");
			}else{
				LiveDetailH5Activity.startActivity(context, "直播详情", params.getLiveId(), "00000000-0000-0000-0000-000000000000",params.getAppId());
			}
		}

	}

	@Override
	public void startLiveStoreDetailActivity(String appId,String storeId,String shopAppId,String lat,String lng,String storeUrl,int status,String stoername) {
		LiveStoreDetailActivity.startActivity(appId,storeId,shopAppId,lat,lng,storeUrl,status,stoername);
	}

	@Override
	public void startLiveStoreDetailActivity(String appId,String storeId,String shopAppId,String lat,String lng,String storeUrl,int status,String storeName,boolean fromStoreHomPage) {
		LiveStoreDetailActivity.startActivity(appId,storeId,shopAppId,lat,lng,storeUrl,status,storeName,fromStoreHomPage);
	}

	@Override
	public void startLiveStoreDetailActivity(String appId,String storeId,String shopAppId,String lat,String lng,String storeUrl,int status,String storeName,boolean fromeStoreHomPage,boolean isFromeMerchant) {
		LiveStoreDetailActivity.startActivity(appId,storeId,shopAppId,lat,lng,storeUrl,status,storeName,fromeStoreHomPage,isFromeMerchant);
	}

	@Override
	public void startStoreSunShineActivity(Context context, String appId, String storeId, String shopAppId) {
		// The context is cast to Activity, so callers must pass an Activity or a
		// ClassCastException is thrown.
		ClaimStoreActivity.StartActivity((Activity) context,appId,storeId,shopAppId);
	}

	@Override
	public void startLiveStoreDetailActivity(String appId,String storeId,String shopAppId,String lat,String lng,String storeUrl,int status,String stoername,int whereIn) {
		LiveStoreDetailActivity.startActivity(appId,storeId,shopAppId,lat,lng,storeUrl,status,stoername,whereIn);
	}
	@Override
	public void startIntegralStoreActivity(Context context) {
		IntegralStoreActivity.startActivity(context);

	}

	@Override
	public void getLiveDetailView(Context context, String appId, String storeId,int storeState,int checkMapType,IStoreDetailViewCallback callback) {
		LiveStoreDetailModel storeDetailModel = new LiveStoreDetailModel();
		// The model's app id comes from AppSystem, and the store state and map check type are
		// passed through unchanged.
		storeDetailModel.setAppId(AppSystem.getInstance().getAppId());
		storeDetailModel.setStoreId(storeId);
		storeDetailModel.setStoreName(appId);
		storeDetailModel.setmStatus(storeState);
		storeDetailModel.setCheckMapType(checkMapType);
		// Only addView has an effect: each view is passed to the callback, and views are dropped
		// when the callback is null. The other hooks are empty, so progress, share and no-data
		// states are not shown.
		LiveStoreOutlPersent persent = new LiveStoreOutlPersent(new ILiveStoreActView() {
			@Override
			public void addView(View view) {
				if(callback!=null){
					callback.onViewCall(view);
				}
			}

			@Override
			public void gotoShare() {

			}

			@Override
			public void initShareView(boolean isShow) {

			}

			@Override
			public void showProgress(boolean isShow) {

			}

			@Override
			public void setNoDataShow(boolean isshow,boolean isnet) {

			}

			@Override
			public void changeFullScreen(boolean isfullscreen) {

			}

			@Override
			public void setBootToBossView() {

			}

			@Override
			public void showDialogShared() {

			}

			@Override
			public void onBackActivity() {

			}
		},context,storeDetailModel);
		// The request URL is the HttpUtils store base address plus the map-configuration service
		// path.
		persent.getStoreDetail(HttpUtils.getIuStoreAddress()
				+ "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetMapConfigByStore",true);
	}

	@Override
	public void toPlayBackActivity(Context context, String mac,  String no, String patrolId, int playType) {
		MinePlayBackActivity.startActivity(context,mac,no,patrolId,playType);
	}
}
