/*
 * Holds the signed-in user's basic info and a QR-code request DTO. A cache observer keeps the user
 * current and reports each cache update or error to the presenter callback. initUserInfo attaches
 * that observer and loads the user. initUserQRCode needs a loaded user and queues a background
 * task that parses its result into reqDto. onDestory detaches the observer, nulls the fields and
 * clears the executor's pending tasks.
 */
package com.jh.jhpersonal.model;

import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.jhpersonal.base.interfaces.BaseModel;
import com.jh.jhpersonal.ipersonal.IPBaseCallback;
import com.jh.mypersonalpager.GetQRUrlTask;
import com.jh.mypersonalpager.entity.ReqDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;

public class PBaseModel extends BaseModel {

	private BasicUserInfo user;
	private IPBaseCallback mPCallback;
	private ReqDto reqDto;
	/**
	 * Makes initUserInfo attach the observer only once. onDestory resets it.
	 */
	private boolean isAttachObserver = false;
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);

	public BasicUserInfo getUserInfo() {
		return user;
	}

	public ReqDto getReqDto() {
		return reqDto;
	}

	public void setReqDto(ReqDto reqDto) {
		this.reqDto = reqDto;
	}

	public PBaseModel(IPBaseCallback presenterCallback) {
		super(presenterCallback);
	}
	
	@Override
	public void getPresenterCallback() {
		// The observer checks mPCallback for null because onDestory clears it and cache updates
		// may still arrive.
		mPCallback = (IPBaseCallback) mBasePresenterCallback;
	}
	
	public void initUserInfo() {
		if(!isAttachObserver){
			isAttachObserver = true;
			user = UserInfoController.getDefault().getBaseAndAttachObserver(basicUserinfoObserver);
		}
	}
	private CacheObjectObserver basicUserinfoObserver = new CacheObjectObserver() {
		@Override
		public void update(CacheState cacheState) {
			// CHANGEED reloads the user from the controller and CLEAR drops it. Any other state
			// keeps the current user, yet initUserInfoSuccess still fires for every state.
			if(cacheState == CacheState.CHANGEED){
				user = UserInfoController.getDefault().getBasicUserInfo();
			}else if(cacheState == CacheState.CLEAR){
				user = null;
			}
			if(mPCallback != null){
				mPCallback.initUserInfoSuccess();
			}
		}
		@Override
		public void error(String errorMessage) {
			if(mPCallback != null){
				mPCallback.initUserInfoError(errorMessage);
			}
		}
	};

	/**
	 * 调用获取服务号二维码接口
	 */
	public void initUserQRCode() {
		// With no user loaded yet, nothing is requested and reqDto keeps its old value.
		if (user != null) {
			GetQRUrlTask myPersonalTask = new GetQRUrlTask(
					user.getHeadIcon(), new IResultCallBack<String>() {
						
						@Override
						public void success(String result) {
							// An empty result or a failure leaves the previous reqDto in place.
							if (!TextUtils.isEmpty(result)) {
								reqDto = GsonUtil.parseMessage(result,
										ReqDto.class);
							}
						}
						
						@Override
						public void fail(String errorMes) {
						}
					});
			concurrenceExcutor.addTask(myPersonalTask);
		}
	}
	
	public void onDestory(){
		// Detach before nulling the field, because the controller needs the same observer
		// reference to remove it.
		UserInfoController.getDefault().detachBasicUserinfoObserver(basicUserinfoObserver);
		basicUserinfoObserver = null;
		mPCallback = null;
		user = null;
		reqDto = null;
		concurrenceExcutor.clearall();
		concurrenceExcutor = null;
		isAttachObserver = false;
	}
}
