/*
 * Collects one user's comment on a store and sends it as a task on JHTaskExecutor, and also
 * fetches the comment form's initial data. The comment holds the store and shop ids, one star
 * rating per rating type, the text and image paths. Both requests read the model's fields inside
 * initRequest, so setmStoreId and setmShopAppId must be called first, and addStarDto,
 * setContentTxt and addPic before submitComment. Results go to the IPublishCommentCallback taken
 * in getPresenterCallback.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IPublishCommentCallback;
import com.jh.live.tasks.GetLiveStoreInitCommentTask;
import com.jh.live.tasks.LiveStoreSubmitCommentTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentContentDto;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentContentDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentStarDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentModel extends BaseModel {
	private IPublishCommentCallback mCallback;
	private String mStoreId;//店铺id
	private String mShopAppId;//shopAppid
	/**
	 * addStarDto keeps this list to one entry per star type.
	 */
	private List<ReqSubmitCommentStarDto> mStarModels=new ArrayList<ReqSubmitCommentStarDto>();
	private String mContentTxt;
	private List<String> mImages=new ArrayList<String>();
	public PublishCommentModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IPublishCommentCallback) mBasePresenterCallback;
	}
	
	public void requestCommentData(){
		GetLiveStoreInitCommentTask task = new GetLiveStoreInitCommentTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResStoreCommentDto>() {

					@Override
					public void success(ResStoreCommentDto obj) {
						if(obj.isIsSuccess()){
							if(mCallback!=null){
								mCallback.initCommentSuccessed(obj);
							}
						}else{
							if(mCallback!=null){
								mCallback
								.initCommentFailed(obj.getMessage(),false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback!=null){
							// The no-network flag is passed through here, while failures reported
							// by the server always use false.
							mCallback.initCommentFailed(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqStoreCommentDto initRequest() {
				ReqStoreCommentContentDto reqContent = new ReqStoreCommentContentDto();
				reqContent.setAppId(AppSystem.getInstance().getAppId());
				reqContent.setUserId(ContextDTO.getCurrentUserId());
				reqContent.setShopAppId(mShopAppId);
				reqContent.setStoreId(mStoreId);
				
				ReqStoreCommentDto req= new ReqStoreCommentDto();
				req.setInitCommentDTO(reqContent);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void submitComment(){
		LiveStoreSubmitCommentTask task=new LiveStoreSubmitCommentTask(AppSystem.getInstance().getContext(), new ICallBack<ResStoreSubmitCommentDto>() {
			@Override
			public void success(ResStoreSubmitCommentDto obj) {
				if(obj.isIsSuccess()){
					if(mCallback!=null){
						mCallback.submitCommentSuccessed(obj);
					}
				}else{
					if(mCallback!=null){
						mCallback
						.submitCommentFailed(obj.getMessage(),false);
					}
				}
			}

			@Override
			public void fail(String msg, boolean flag) {
				if (mCallback!=null){
					// Unlike the server-reported failure above, the task's own flag is passed
					// through.
					mCallback.submitCommentFailed(msg,flag);
				}
			}
		}){
			@Override
			public ReqSubmitCommentDto initRequest() {
				ReqSubmitCommentContentDto req = new ReqSubmitCommentContentDto();
				req.setAppId(AppSystem.getInstance().getAppId());
				req.setUserId(ContextDTO.getCurrentUserId());
				// The user name and head icon are taken from the cached basic user info when the
				// request is built.
				BasicUserInfo basicUserInfo=UserInfoController.getDefault().getBasicUserInfo();
				req.setUserName(basicUserInfo.getName());
				req.setUserIcon(basicUserInfo.getHeadIcon());
				req.setShopAppId(mShopAppId);
				req.setStoreId(mStoreId);
				req.setContentTxt(mContentTxt);
				req.setStarModels(mStarModels);
				req.setImages(mImages);
				
				ReqSubmitCommentDto reqSubmit= new ReqSubmitCommentDto();
				reqSubmit.setCommentDTO(req);
				return reqSubmit;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public String getmShopAppId() {
		return mShopAppId;
	}

	public void setmShopAppId(String mShopAppId) {
		this.mShopAppId = mShopAppId;
	}

	/**
	 * Replaces any earlier rating of the same star type, then appends. E.g. adding a second dto of
	 * type A leaves only the new one, now at the end of the list.
	 */
	public void addStarDto(ReqSubmitCommentStarDto dto){
		for (int i = 0; i < mStarModels.size(); i++) {
			if(dto.getStarType().equals(mStarModels.get(i).getStarType())){
				mStarModels.remove(i);
			}
		}
		mStarModels.add(dto);
	}

	public void setContentTxt(String content){
		mContentTxt=content;
	}

	public void addPic(List<String> pics){
		// Replaces the whole image list with pics rather than appending to it.
		mImages.clear();
		mImages.addAll(pics);
	}
}
