/*
 * Backs a comment-detail screen: it sends replies and praise toggles for the comment held in
 * mDetail, pages through that comment's replies and fetches praise status, each through a task
 * queued on JHTaskExecutor. mDetail must be set with setmDetail before any request, because every
 * request builder reads its comment id. Successful replies, praises and status checks also write
 * back into it. Paging state lives in mPageIndex and mTotalPage: refreshCommentReplay resets them,
 * loadMoreCommentReplay advances the index, and getCommentReplay's callbacks update the total or
 * undo the advance. All results reach the presenter through ICommentDetailCallback, which is
 * checked for null on each path.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ICommentDetailCallback;
import com.jh.live.tasks.GetCommentPraiseStatusTask;
import com.jh.live.tasks.GetCommentReplayListTask;
import com.jh.live.tasks.LiveStoreCommentPraiseTask;
import com.jh.live.tasks.LiveStoreCommentReplyTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.requests.ReqCommentPraiseStatusSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentReplyDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentReplySubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreCommentPraise;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreCommentPraiseSub;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentReplayContentDto;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

import java.util.List;

public class CommentDetailModel extends BaseModel {

	private ICommentDetailCallback mCallback;
	private LiveStoreCommentDetail mDetail;
	private String mShopAppId;
	private String mStoreId;
	/**
	 * Replies per page; also the divisor that turns the server's reply count into mTotalPage.
	 */
	private int mPageSize = 10;
	private int mPageIndex = 1;
	/**
	 * Zero until a page loads, so loadMoreCommentReplay reports no more data before the first
	 * successful load.
	 */
	private int mTotalPage = 0;
	
	public CommentDetailModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ICommentDetailCallback) mBasePresenterCallback;
	}

	public LiveStoreCommentDetail getmDetail() {
		return mDetail;
	}

	public void setmDetail(LiveStoreCommentDetail mDetail) {
		this.mDetail = mDetail;
	}

	public String getmShopAppId() {
		return mShopAppId;
	}

	public void setmShopAppId(String mShopAppId) {
		this.mShopAppId = mShopAppId;
	}

	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}
	
	public void sendReplay(final String replay){
		LiveStoreCommentReplyTask replyTask = new LiveStoreCommentReplyTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResulLivePraiseDto>() {
					
					@Override
					public void success(ResulLivePraiseDto obj) {
						if(obj.isIsSuccess()){
							// The detail's answer count is updated before the callback, so the
							// presenter reads the new count through getmDetail.
							mDetail.setAnswerNum(String.valueOf(mDetail.getAnswerNum() + 1));
							if(mCallback != null) {
								mCallback.replaySuccessed(obj);
							}
						} else{
							if(mCallback != null) {
								mCallback.replayFailed(obj.getMessage(), false);
							}
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A no-network failure replaces the incoming message with a fixed one.
						if (isNoNetWork) {
							errMsg = "无网络";
						}
						if(mCallback != null) {
							mCallback.replayFailed(errMsg, isNoNetWork);
						}
					}
				}){
			@Override
			public ReqLiveCommentReplyDto initRequest() {
				ReqLiveCommentReplySubDto answerDTO = new ReqLiveCommentReplySubDto();
				answerDTO.setAnswerContent(replay);
				answerDTO.setAppId(AppSystem.getInstance().getAppId());
				answerDTO.setCommentId(mDetail.getCommentId());
				answerDTO.setShopAppId(mShopAppId);
				answerDTO.setStoreId(mStoreId);
				answerDTO.setUserId(ContextDTO.getCurrentUserId());
				// Name and icon are taken from the current basic user info when the request is
				// built.
				BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
				answerDTO.setUserName(userInfo.getName());
				answerDTO.setUserIcon(userInfo.getHeadIcon());
				
				ReqLiveCommentReplyDto replyDto = new ReqLiveCommentReplyDto();
				replyDto.setAnswerDTO(answerDTO);
				return replyDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(replyTask);
	}
	
	/**
	 * isCancelPraise true withdraws a praise and false adds one. It decides the operate type sent,
	 * the hasGreated value and count change applied on success, and the failure message.
	 */
	public void sendPraise(boolean isCancelPraise){
		LiveStoreCommentPraiseTask praiseTask = new LiveStoreCommentPraiseTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResulLivePraiseDto>() {
					
					@Override
					public void success(ResulLivePraiseDto obj) {
						if(obj.isIsSuccess()){
							// On success hasGreated becomes "0" after a cancel and "1" after a
							// praise, matching the operate type sent. The praise count then moves
							// down or up.
							mDetail.setHasGreated(isCancelPraise ? "0" : "1");
							if(isCancelPraise) {
								mDetail.setGreateNum(String.valueOf(mDetail.getGreateNum() - 1));
								if(mCallback != null) {
									mCallback.praiseSuccessed(obj);
								}
							} else {
								mDetail.setGreateNum(String.valueOf(mDetail.getGreateNum() + 1));
								if(mCallback != null) {
									mCallback.praiseSuccessed(obj);
								}
							}
						} else {
							if(mCallback != null) {
								mCallback.praiseFailed(obj.getMessage(), false);
							}
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// The message is chosen in order: no network first, then the
						// cancel-specific text, otherwise the generic praise failure text. The
						// incoming errMsg is not passed on.
						String message = "赞失败";
						if (isNoNetWork) {
							message = "无网络";
						} else if(isCancelPraise) {
							message = "取消赞失败";
						}
						if(mCallback != null) {
							mCallback.praiseFailed(message, isNoNetWork);
						}
					}
				}){
			@Override
			public ReqLiveStoreCommentPraise initRequest() {
				ReqLiveStoreCommentPraise commentPraise = new ReqLiveStoreCommentPraise();
				ReqLiveStoreCommentPraiseSub greateOperateDTO = new ReqLiveStoreCommentPraiseSub();
				greateOperateDTO.setAppId(AppSystem.getInstance().getAppId());
				greateOperateDTO.setCommentId(mDetail.getCommentId());
				greateOperateDTO.setOperateType(String.valueOf(isCancelPraise ? 0 : 1));
				greateOperateDTO.setShopAppId(mShopAppId);
				greateOperateDTO.setStoreId(mStoreId);
				greateOperateDTO.setUserId(ContextDTO.getCurrentUserId());
				commentPraise.setGreateOperateDTO(greateOperateDTO);
				return commentPraise;
			}
		};
		JHTaskExecutor.getInstance().addTask(praiseTask);
	}
	
	public void refreshCommentReplay(){
		// With mTotalPage reset to zero, a load-more issued before this refresh answers is refused
		// as having no more data.
		mPageIndex = 1;
		mTotalPage = 0;
		getCommentReplay();
	}
	public void loadMoreCommentReplay(){
		// Example: 23 replies with page size 10 give mTotalPage 3, so load-more proceeds from
		// index 1 and 2 but is refused at index 3. Zero replies give 0 pages, so load-more is
		// always refused.
		if(mPageIndex >= mTotalPage){
			if(mCallback != null) {
				mCallback.getReplayFailed("没有更多数据", false);
			}
		} else {
			// The index moves forward before the request and is rolled back if the request
			// fails.
			mPageIndex += 1;
			getCommentReplay();
		}
	}
	private void getCommentReplay() {
		GetCommentReplayListTask task = new GetCommentReplayListTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResStoreCommentReplayDto>() {
					
					@Override
					public void success(ResStoreCommentReplayDto obj) {
						if(obj.isIsSuccess()){
							// getTotalCounts is the reply count; it is turned into the page count
							// that the page index above is compared with.
							mTotalPage = (obj.getTotalCounts() + mPageSize - 1) / mPageSize;
							if(mCallback != null) {
								// The second argument is true only for the first page, letting the
								// callback tell a fresh list from an appended page.
								mCallback.getReplaySuccessed(obj, mPageIndex == 1);
							}
						} else {
							// The guard keeps page 1 from being rolled back to 0, so a failed
							// refresh leaves the index at 1.
							if(mPageIndex > 1) {
								mPageIndex -= 1;
							}
							if(mCallback != null) {
								mCallback.getReplayFailed(obj.getMessage(), false);
							}
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mPageIndex > 1) {
							mPageIndex -= 1;
						}
						if(mCallback != null) {
							mCallback.getReplayFailed(errMsg, isNoNetWork);
						}
					}
				}){

					@Override
					public ReqStoreCommentReplayDto initRequest() {
						ReqStoreCommentReplayContentDto content = new ReqStoreCommentReplayContentDto();
						content.setAppId(AppSystem.getInstance().getAppId());
						content.setUserId(ContextDTO.getCurrentUserId());
						content.setShopAppId(mShopAppId);
						content.setStoreId(mStoreId);
						content.setCommentId(mDetail.getCommentId());
						// The index is read when the request is built, after any increment by
						// loadMoreCommentReplay.
						content.setPageIndex(mPageIndex);
						content.setPageSize(mPageSize);
						content.setIsStoreManage(0);
						
						ReqStoreCommentReplayDto req = new ReqStoreCommentReplayDto();
						req.setCommentDetailDTO(content);
						return req;
					}
				};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public void getCommentPraiseStatus(List<String> commentIds){
		GetCommentPraiseStatusTask task = new GetCommentPraiseStatusTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResCommentPraiseStatusDto>() {
					
					@Override
					public void success(ResCommentPraiseStatusDto obj) {
						// Only the first returned status is applied to mDetail, however many ids
						// commentIds held. A successful response with a null or empty list is
						// reported as a failure with the server message.
						if(obj.isIsSuccess() && obj.getGreateComments() != null && obj.getGreateComments().size() > 0){
							mDetail.setHasGreated(obj.getGreateComments().get(0).getGreateStatus());
							if(mCallback != null) {
								mCallback.getPraiseStatusSuccessed(obj);
							}
						} else {
							if(mCallback != null) {
								mCallback.getPraiseStatusFailed(obj.getMessage(), false);
							}
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback != null) {
							mCallback.getPraiseStatusFailed(errMsg, isNoNetWork);
						}
					}
				}){

					@Override
					public ReqCommentPraiseStatusDto initRequest() {
						ReqCommentPraiseStatusSubDto sub = new ReqCommentPraiseStatusSubDto();
						sub.setAppId(AppSystem.getInstance().getAppId());
						sub.setShopAppId(mShopAppId);
						sub.setStoreId(mStoreId);
						sub.setUserId(ContextDTO.getCurrentUserId());
						sub.setCommentIds(commentIds);
						ReqCommentPraiseStatusDto req = new ReqCommentPraiseStatusDto();
						req.setGreateStoreCommentDTO(sub);
						return req;
					}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
