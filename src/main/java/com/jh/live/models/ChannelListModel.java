/*
 * Holds the settings for submitting a live channel (store, module, layout, device serial, channel
 * number and live title) and sends them through network tasks queued on JHTaskExecutor.
 * getLiveTitleInfo fetches the title choices and, on success, rebuilds titleDatas for the
 * presenter to read. submitChannelNumber copies the stored fields into a ReqChannelNumber. Results
 * go to the presenter's IChannelListCallback, which is set only by getPresenterCallback, so each
 * result path checks it for null first.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IChannelListCallback;
import com.jh.live.tasks.GetLiveTitleInfoTask;
import com.jh.live.tasks.SubmitChannelNumberTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqChannelNumber;
import com.jh.live.tasks.dtos.results.LiveTitleInfo;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

public class ChannelListModel extends BaseModel {

	private IChannelListCallback mCallback;
	
	private String liveTitle;
	private String mStoreId;
	/**
	 * Sent as text in the submit request: an unset type gives "0", and setStoreType(3) gives "3".
	 */
	private int mStoreStatus = 0;
	private String mModuleId;
	private String mCooperLayoutId;
	private String sn;
	private String channelNumber;
	private ArrayList<DataModel> titleDatas = new ArrayList<DataModel>();;
	private int mStoreStateReal;

	public ChannelListModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IChannelListCallback) mBasePresenterCallback;
	}

	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	/**
	 * Returns mStoreStateReal, which setStoreType keeps equal to mStoreStatus.
	 */
	public int getmStoreStatus() {
		return mStoreStateReal;
	}

	public void setModuleId(String moduleId) {
		this.mModuleId = moduleId;
	}
	
	public void setCooperlayOutId(String cooperlayOutId) {
		this.mCooperLayoutId = cooperlayOutId;
	}

	public void setStoreType(int type){
		this.mStoreStateReal = type;
		mStoreStatus = type;
	}
	
	public void setDVRSERNO(String sn){
		this.sn = sn;
	}
	
	public void setChannelNumber(String channelNumber){
		this.channelNumber = channelNumber;
	}
	
	/**
	 * 请求直播标题数据
	 */
	public void getLiveTitleInfo(){
		 
		 GetLiveTitleInfoTask task = new GetLiveTitleInfoTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResLiveTitleInfos>() {
					
					@Override
					public void success(ResLiveTitleInfos obj) {
						// titleDatas is rebuilt only when the response flag is set, but the
						// callback below receives the response either way. On a false flag the
						// previous titles stay in titleDatas.
						if(obj.isIsSuccess()){
							reGroupData(obj);
						}
						if(mCallback != null){
							mCallback.getLiveTitleSuccessed(obj);
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback != null){
							mCallback.getLiveTitleFailed(errMsg, isNoNetWork);
						}
					}
				}){};
		 JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * Clears titleDatas and refills it, so each successful getLiveTitleInfo call replaces the
	 * title set.
	 */
	private void reGroupData(ResLiveTitleInfos obj) {
		titleDatas.clear();
		// Only the code and name of each title entry are copied into the list's DataModel items.
		for(LiveTitleInfo liveTitle : obj.getInfos()) {
			DataModel model = new DataModel();
			model.setCode(liveTitle.getCode());
			model.setName(liveTitle.getName());
			titleDatas.add(model);
		}
	}
	
	public void setCurrentTitle(String mCurrentLiveTitle){
		liveTitle = mCurrentLiveTitle;
	}
	
	/**
	 * Returns the list itself, so a holder of it sees later rebuilds, which clear and refill the
	 * same instance.
	 */
	public ArrayList<DataModel> getTitleDatas(){
		return titleDatas;
	}
	
	/**
	 * 提交直播标题和通道号
	 */
	public void submitChannelNumber(){
		SubmitChannelNumberTask task = new SubmitChannelNumberTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResSubmitChannel>() {

					@Override
					public void success(ResSubmitChannel obj) {
						if(mCallback != null){
							if(obj.getIsSuccess()){
								mCallback.submitChannelNumberSuccessed(obj);
							} else {
								// A success response whose flag is false is reported as a failure.
								// The no-network flag is passed as false.
								mCallback.submitChannelNumberFailed(obj.getMessage(), false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback != null){
							mCallback.submitChannelNumberFailed(errMsg, isNoNetWork);
						}
					}
				}){

					@Override
					public String initRequestUrl() {
						return HttpUtils.submitChannelNumber();
					}

					// Every field is read here inside the request builder, so the setters must
					// have run before the task builds its request. Unset fields are null at this
					// point, and the user id comes from the last login.
					@Override
					public ReqChannelNumber initRequest() {
						ReqChannelNumber request = new ReqChannelNumber();
						request.setAppId(AppSystem.getInstance().getAppId());
						request.setAppName(AppSystem.getInstance().getAPPName());
						request.setChannelNo(channelNumber);
						request.setCooperlayOutId(mCooperLayoutId);
						request.setDeviceSerial(sn);
						request.setLiveTitle(liveTitle);
						request.setModuleId(mModuleId);
						request.setStoreId(mStoreId);
						request.setStoreStatus(String.valueOf(mStoreStatus));
						request.setUserId(ILoginService.getIntance().getLastUserId());
						return request;
					}
				};
				JHTaskExecutor.getInstance().addTask(task);
	}
}
