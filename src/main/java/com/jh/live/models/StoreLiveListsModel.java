/*
 * Holds the live-broadcast list for one store and runs the list and delete requests for it.
 * getLiveList fetches lives for mStoreId and mStoreState and caches them in liveInfos on success.
 * Deleting takes two steps: setDeleteLive chooses the entry and getDeleteLive sends the request,
 * after which deleteLive can drop the entry from the local list. Results go to the
 * IStoreLiveListsCallback taken from the presenter callback. A preference flag for showing a tip
 * is read and written through SharedPreferences.
 */
package com.jh.live.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreLiveListsCallback;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.tasks.DeleteLiveTask;
import com.jh.live.tasks.GetBusinessLiveListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDeleteLive;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 店铺直播列表
 *
 */
public class StoreLiveListsModel extends BaseModel {
	private IStoreLiveListsCallback mCallback;
	private String mStoreId ="00000000-0000-0000-0000-000000000000";
	/**
	 * Status sent with list and delete requests. mStoreStateReal holds the same value and is what
	 * getStoreState returns; setStoreType is the only place either is set.
	 */
	private int mStoreState;
	private int mStoreStateReal;
	private ResBusniessLiveInfo info;
	private List<ResBusniessLiveInfo> liveInfos = new ArrayList<ResBusniessLiveInfo>();
	
	
	public StoreLiveListsModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IStoreLiveListsCallback) mBasePresenterCallback;
	}

	public void setStoreId(String storeId){
		mStoreId = storeId;
	}
	
	public void setStoreType(int type){
		mStoreStateReal = type;
		mStoreState = type;
	}
	
	public int getStoreState() {
		return mStoreStateReal;
	}
	
	public void setDeleteLive(ResBusniessLiveInfo info){
		this.info = info;
	}

	public ResBusniessLiveInfo getDeleteLiveInfo() {
		return info;
	}
	
	public void setLiveInfos(List<ResBusniessLiveInfo> livInfo) {
		this.liveInfos = livInfo;
	}
	
	public List<ResBusniessLiveInfo> getLiveInfos(){
		return liveInfos;
	}
	
	public void getLiveList(){
		GetBusinessLiveListTask task = new GetBusinessLiveListTask(AppSystem.getInstance().getContext(),new ICallBack<ResBusniessLiveListInfo>(){
			@Override
			public void success(ResBusniessLiveListInfo obj) {
				// The cache is replaced only on success, but the callback receives the response
				// either way.
				if(obj.isIsSuccess()){
				  setLiveInfos(obj.getInfos());
				}
				if(null != mCallback) {
					mCallback.successed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if(null != mCallback) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		}) {
			@Override
			public ReqBusniessBaseInfo initRequest() {
				ReqBusniessBaseInfo info = new ReqBusniessBaseInfo();
				info.setStoreId(mStoreId);
				info.setStoreStatus(mStoreState);
				return info;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * The id argument is only handed back in deleteSuccessed. The live id actually sent comes from
	 * the entry set by setDeleteLive, which must be called first.
	 */
	public void getDeleteLive(final String id){
		DeleteLiveTask taskt = new DeleteLiveTask(AppSystem.getInstance().getContext(),new ICallBack<ResulLivePraiseDto>(){
			@Override
			public void success(ResulLivePraiseDto obj) {
				if(obj.isIsSuccess()){
					if(null != mCallback) {
						mCallback.deleteSuccessed(obj,id);
					}
				}else{
					if(null != mCallback) {
						// A server-side refusal is reported with isNoNetWork set to false and a
						// fixed message.
						mCallback.deleteFailed("删除失败",false);
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if(null != mCallback) {
					mCallback.deleteFailed(errMsg, isNoNetWork);
				}
			}
		}){
			public ReqDeleteLive initRequest() {
				ReqDeleteLive live = new ReqDeleteLive();
				live.setLiveId(info.getLiveId());
				live.setStoreId(mStoreId);
				live.setStoreStatus(mStoreState);
				return live;
			};
		};
		JHTaskExecutor.getInstance().addTask(taskt);
	}
	
	/**
	 * 本地同步删除直播
	 */
	public void deleteLive(ResBusniessLiveInfo info) {
		// Locks on the list object currently held; removal relies on the equals method of
		// ResBusniessLiveInfo.
		synchronized (liveInfos) {
			liveInfos.remove(info);
		}
	}

	public String getStoreId() {
		return mStoreId;
	}

	public boolean isShowTip() {
		SharedPreferences pre = AppSystem.getInstance().getContext().getSharedPreferences("USER_SETTING_PREFERENCE", Context.MODE_PRIVATE);
		// Defaults to false when the flag has never been stored.
		boolean isShowTip = pre.getBoolean("ShowTip", false);
		return isShowTip;
	}

	public void setShowTip(boolean isShowTip) {
		SharedPreferences pre = AppSystem.getInstance().getContext().getSharedPreferences("USER_SETTING_PREFERENCE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putBoolean("ShowTip", isShowTip);
		// commit writes synchronously, and its boolean result is not checked.
		editor.commit();
	}
}
