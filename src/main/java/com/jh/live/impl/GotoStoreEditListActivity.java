/*
 * Lets other modules obtain the current user's store. A cached StoreBaseInfo is returned at once;
 * otherwise a background task fetches the stores related to the user. A single store is cached and
 * returned directly, and any other result opens StoreEditListActivity so the user can pick. The
 * cache lives in PBSharedUtils under a key built from "store_cache_" and the last logged-in user
 * id, with a separate variant per business type.
 */
package com.jh.live.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.live.activitys.StoreEditListActivity;
import com.jh.live.tasks.GetBusStoreRelatListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.publicintelligentsupersion.utils.PBSharedUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 实现ISelectStoreCallback，用于从其它模块跳到门店列表界面
 */
public class GotoStoreEditListActivity implements ISelectStoreCallback {

	/**
	 * The callback must be non-null. The progress dialog is shown only when the network path runs
	 * and is dismissed in both the success and the fail handler.
	 */
	@Override
	public void startNetStoreListActivity(final Context context,final String title,final boolean isAdd,final boolean isItemState,final int type,final IGetStoreList callback) {


        // A cached store skips the request and the dialog entirely.
        StoreBaseInfo storeInfo = getStoreInfo();
        if(null != storeInfo){
            callback.getStoreListSuccess(storeInfo);
			return;
		}

        final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context, "加载中...");

        progressDialog.show();

        // The type argument becomes httpState and is sent as the request's type field.
        doTask(context, title, isAdd, isItemState, type, callback, progressDialog);
	}


    /**
     * Queues GetBusStoreRelatListTask on JHTaskExecutor; its anonymous subclass builds the request
     * in initRequest from the app id, the current user id and name, and httpState.
     */
    private void doTask(final Context context,final String title,final boolean isAdd,final boolean isItemState,final int httpState,final IGetStoreList callback,final ProgressDialog progressDialog) {
        JHTaskExecutor.getInstance().addTask(
                new GetBusStoreRelatListTask(AppSystem.getInstance()
                        .getContext(),
                        new ICallBack<ResBusStoreRelatDto>() {

                            @Override
                            public void success(ResBusStoreRelatDto resBusStoreRelat) {
                                progressDialog.dismiss();
                                // When the context is an Activity that is finishing or destroyed,
                                // the result is dropped, and the caller receives neither success
                                // nor fail.
                                if( context instanceof Activity ){
                                    Activity activity = (Activity)context;
                                    boolean isFin = false;
                                    if(activity!=null) {
                                        isFin = activity.isFinishing();
                                    }else {
                                        isFin = true;
                                    }

                                    if( ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) && isFin) ||  isFin
                                            || activity.isDestroyed() ){
                                        return;
                                    }
                                }
                                // A null response reports failure with a fixed message and
                                // isNetError false.
                                if (resBusStoreRelat != null) {
                                    if (resBusStoreRelat.isIsSuccess()) {
                                        List<RelatiListDto> lists = resBusStoreRelat.getDatas();
                                        // With one related store, that store is cached and
                                        // returned without any UI. With two or more, or with an
                                        // empty or null list, the list activity opens with that
                                        // list.
                                        if (lists != null && lists.size() > 0) {
                                            if (lists.size() == 1) {
                                                StoreBaseInfo storeBaseInfo = new StoreBaseInfo();
                                                storeBaseInfo.setStoreId(lists.get(0).getStoreId());
                                                storeBaseInfo.setStoreName(lists.get(0).getStoreName());
                                                storeBaseInfo.setStoreStatus(lists.get(0).getIsFormal());
                                                storeBaseInfo.setOrgId(lists.get(0).getOrgId());
                                                storeBaseInfo.setAppId(lists.get(0).getAppId());
                                                storeBaseInfo.setShopAppId(lists.get(0).getShopAppId());
                                                storeBaseInfo.setStoreUrl(lists.get(0).getStoreUrl());
                                                // Every store resolved through this single-result
                                                // path is marked as admin.
                                                storeBaseInfo.setAdmin(true);//判断是否是管理员
                                                // Saving before the callback means later calls to
                                                // startNetStoreListActivity return this store from
                                                // the cache.
                                                saveStoreInfo(storeBaseInfo);
                                                callback.getStoreListSuccess(storeBaseInfo);

                                            } else {
                                                StoreEditListActivity.startNetActivity(title, isAdd, isItemState, lists, callback);
                                            }
                                        } else {
                                            StoreEditListActivity.startNetActivity(title, isAdd, isItemState, lists, callback);
                                        }

                                    } else {
                                        // When the server reports no success, the list activity
                                        // opens with a null list instead of reporting a failure.
                                        StoreEditListActivity.startNetActivity(title, isAdd, isItemState, null, callback);

                                    }

                                } else {
                                    callback.getStoreListFail("获取门店信息失败", false);
                                }

                            }

                            @Override
                            public void fail(String error, boolean isNetError) {
                                progressDialog.dismiss();
                                callback.getStoreListFail(error, isNetError);
                            }
                        }) {
                    @Override
                    public ReqStoreListDto initRequest() {
                        ReqStoreListDto dto = new ReqStoreListDto();
                        dto.setAppId(AppSystem.getInstance().getAppId());
                        dto.setUserId(ContextDTO.getCurrentUserId());
                        dto.setUserName(ContextDTO.getUserName());
                        dto.setType(httpState);
                        return dto;
                    }
                });
    }

    @Override
    public void startStoreListActivity(int whereIn) {
        StoreEditListActivity.startActivity(AppSystem.getInstance().getAppId(), whereIn);
    }
    @Override
    public void saveStoreInfo(StoreBaseInfo info) {
            PBSharedUtils pbSharedUtils=PBSharedUtils.getInstance();
            pbSharedUtils.saveObject("store_cache_"+ILoginService.getIntance().getLastUserId(), GsonUtil.format(info));
    }

    @Override
    public StoreBaseInfo getStoreInfo() {
        PBSharedUtils pbSharedUtils=PBSharedUtils.getInstance();
        StoreBaseInfo info = null;
        String st = pbSharedUtils.getObject("store_cache_"+ILoginService.getIntance().getLastUserId(), null, String.class);
        if(!TextUtils.isEmpty(st)) {
            info = GsonUtil.fromJson(st, StoreBaseInfo.class);
        }
        return info;
    }

    @Override
    public void saveStoreInfoByType(StoreBaseInfo info, String businessType) {
        PBSharedUtils pbSharedUtils=PBSharedUtils.getInstance();
        pbSharedUtils.saveObject("store_cache_"+ILoginService.getIntance().getLastUserId()+"_"+businessType, GsonUtil.format(info));

    }

    @Override
    public StoreBaseInfo getStoreInfoByType(String businessType) {
        PBSharedUtils pbSharedUtils=PBSharedUtils.getInstance();
        StoreBaseInfo info = null;
        String st = pbSharedUtils.getObject("store_cache_"+ILoginService.getIntance().getLastUserId()+"_"+businessType, null, String.class);
        if(!TextUtils.isEmpty(st)) {
            info = GsonUtil.fromJson(st, StoreBaseInfo.class);
        }
        return info;
    }

    @Override
    public void startStoreListActivityForResult(String appId, int whereIn , int requestCode) {
        StoreEditListActivity.startActivityForResult(appId , whereIn , requestCode);
    }
}
