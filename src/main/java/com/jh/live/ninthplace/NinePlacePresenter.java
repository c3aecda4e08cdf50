/*
 * Fetches a store's module entries from the server and turns each one into a view item for the
 * nine-place view. loadData saves the store id, name and oper type id in fields and posts a
 * NinePlaceParam. On success, loadNinePlaceSuccess rebuilds viewItem through getViewByCode, which
 * passes those saved fields into every item, so loadData must set them before any response is
 * handled. The view is held only through a weak reference, and each call to it first checks that
 * the reference still returns a view.
 */
package com.jh.live.ninthplace;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.ninthplace.model.NinePlace;
import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceDto;
import com.jh.live.ninthplace.model.NinePlaceParam;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthAdditiveMessage;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthCheckReview;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthCheckSelf;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthClaimCertTicket;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthHealthyMessage;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthPlaceBaseItem;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthPlaceIdPhoto;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthPlaceView;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthQuantitativeGrade;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthSaftyCommit;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthSaftyManager;
import com.jh.live.utils.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NinePlacePresenter {
	private Context context;
	/**
	 * Holding the view weakly keeps this presenter from keeping it alive; every use reads get()
	 * again and skips the call if it returns null.
	 */
	private WeakReference<LiveStoreInfoNinthPlaceView> weakReference;
	private String storeId;
	private String storeName;
	private String OperTypeId;
	/**
	 * One list is reused across responses: each successful load clears it, refills it and hands
	 * the same instance to the view's frushUi.
	 */
	private List<LiveStoreInfoNinthPlaceBaseItem> viewItem = new ArrayList<LiveStoreInfoNinthPlaceBaseItem>();

	public NinePlacePresenter(LiveStoreInfoNinthPlaceView placeView) {
		weakReference = new WeakReference<LiveStoreInfoNinthPlaceView>(placeView);
		// The context is taken from the view once and kept as a strong reference; getViewByCode
		// later passes it to every item it builds.
		context = weakReference.get().getContext();
	}

	public void loadData(final String storeId, final String OperTypeId,
			final String storeName) {
		// These fields are stored before the request is sent, so the asynchronous success path
		// builds items with the ids of the latest call.
		this.storeId = storeId;
		this.storeName = storeName;
		this.OperTypeId = OperTypeId;
		NinePlaceParam param = new NinePlaceParam(storeId, OperTypeId);
		HttpRequestUtils.postHttpData(param, HttpUtils.getNinePlaceAddress(),
				new ICallBack<NinePlaceDto>() {

					@Override
					public void success(NinePlaceDto obj) {
						loadNinePlaceSuccess(obj);
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
					}
				}, NinePlaceDto.class);
	}

	private void loadNinePlaceSuccess(NinePlaceDto obj) {
		// The view is shown only for a success flag together with a non-empty data list; a null or
		// empty list hides it just as a failure flag does.
		if (obj.getIsSuccess()&&(obj.getData()!=null)&&(obj.getData().size()>0)) {//成功且有数据时
			if (weakReference.get() != null) {
				weakReference.get().showView(true);
			}
			// Clearing before the refill stops items from an earlier response from piling up when
			// loadData runs again.
			if(viewItem.size()>0){
				viewItem.clear();
			}
			// One item is built per entry, in server order, and duplicate codes give duplicate
			// items.
			for (NinePlace place : obj.getData()) {
				viewItem.add(getViewByCode(place));
			}
			if (weakReference.get() != null) {
				weakReference.get().frushUi(viewItem);
			}
		}else{
			if (weakReference.get() != null) {
				weakReference.get().showView(false);
			}
		}

	}


	/**
	 * Picks the item class by comparing the entry's code with the NinePlaceContants codes, calling
	 * equals on the constant so a null code matches nothing. For example, code "SOKUDU_CheckSelf"
	 * yields a LiveStoreInfoNinthCheckSelf. Every branch passes the same URL, name, store id and
	 * store name.
	 */
	private LiveStoreInfoNinthPlaceBaseItem getViewByCode(NinePlace place) {
	  //添加剂管理
		if (NinePlaceContants.SOKUDU_AdditiveMessage.equals(place.getModelCode())) {
		    return new LiveStoreInfoNinthAdditiveMessage(context, place.getModelUrl(),
					place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_CertMessage.equals(place
				.getModelCode())) {//健康证管理
			return new LiveStoreInfoNinthPlaceIdPhoto(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_CheckReview.equals(place
				.getModelCode())) {//巡检记录
			return new LiveStoreInfoNinthCheckReview(context, place
					.getModelUrl(), place.getModelName(), storeId,
			storeName);
		}else if (NinePlaceContants.SOKUDU_CheckSelf.equals(place
				.getModelCode())) {//自查记录
			return new LiveStoreInfoNinthCheckSelf(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_ClaimCertTicket.equals(place
				.getModelCode())) { //索票索证环节
			return new LiveStoreInfoNinthClaimCertTicket(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_HealthyMessage.equals(place
				.getModelCode())) {                            //健康信息管理
			return new LiveStoreInfoNinthHealthyMessage(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_SaftyCommit.equals(place
				.getModelCode())) {                         //食品安全承诺书管理
			return new LiveStoreInfoNinthSaftyCommit(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_SaftyManager.equals(place
				.getModelCode())) {                        //食品安全员管理
			return new LiveStoreInfoNinthSaftyManager(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else if (NinePlaceContants.SOKUDU_StoreLevel.equals(place
				.getModelCode())) {
			return new LiveStoreInfoNinthQuantitativeGrade(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		} else {

			// Any code that matches none of the constants, including null, falls back to the same
			// item type used for the cert message code.
			return new LiveStoreInfoNinthPlaceIdPhoto(context, place
					.getModelUrl(), place.getModelName(), storeId, storeName);
		}

	}
	


	/**
	 * 获取屏幕宽度
	 */
	public int getSyswidthPixels(Context mContext) {
		// mContext must be an Activity, because it is cast to one; any other Context type throws
		// ClassCastException. The width is read in pixels from the default display on every call.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int syswidthPixels = dm.widthPixels;
		return syswidthPixels;
	}

}
