/*
 * Posts new comments and loads pages of comments, reporting to two separate collaborators.
 * sendCommment builds a create request and pairs it with a response handler. The request is sent
 * only when a login user id exists. On success it assembles a local StoryComment from the sent
 * text and the current user's profile, then hands it to the view; on each path shown, the view's
 * finish is called. queryCommentList asks for 20 comments per page and passes them to the control
 * object, which setIMVPCommentControl must supply before any list query, because the list callback
 * uses it without a null check.
 */
package com.ixririo.audioplay.presenter;

import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.ixririo.publiccomponent.comment.net.CreateCommentAPI;
import com.ixririo.publiccomponent.netapi.GetStoryCommentListAPI;
import com.ixririo.publiccomponent.netapi.GetStoryCommentListAPI.GetStoryCommentListResponse;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.ICommentCallBack;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP.IMVPCommentControl;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP.IMVPCommentPresenter;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP.IMVPCommentView;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse.APIFinishCallback;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.Date;
import java.util.List;

public class MVPAudioCommentPresenter implements IMVPCommentPresenter {

	/**
	 * Receives the built comment and finish calls from sendCommment. It may be null here, since
	 * the constructor checks for that, but the send callbacks dereference it.
	 */
	private IMVPCommentView mIMVPCommentView;
	/**
	 * Receives list results and finish calls. It stays null until setIMVPCommentControl runs.
	 */
	private IMVPCommentControl mIMVPCommentControl;
	/**
	 * Avatar size in pixels, 0 until the first send. After that it holds the comment_head_size
	 * dimension of the activity that was running then, and later sends reuse it.
	 */
	private int iconSize;
	/**
	 * Registers this presenter with the view only when a view is given.
	 */
	public MVPAudioCommentPresenter(IMVPCommentView mIMVPCommentView) {
		this.mIMVPCommentView = mIMVPCommentView;
		if(mIMVPCommentView != null){
			mIMVPCommentView.setPresenter(this);
		}
	}
	
	/**
	 * Also registers this presenter on the control, so a null argument throws at setPresenter.
	 */
	public void setIMVPCommentControl(IMVPCommentControl mIMVPCommentControl){
		this.mIMVPCommentControl = mIMVPCommentControl;
		mIMVPCommentControl.setPresenter(this);
	}
	
	
	
	@Override
	public void start() {
		
	}

	@Override
	public void destory() {
		
	}

	@Override
	public void sendCommment(final String content, String newId, String toUserId,
			String parentId, String commentId, ICommentCallBack mICommentCallBack) {
		// The request carries the app id, the story id newId, the comment text and the login user
		// id.
		CreateCommentAPI createCommentAPI = new CreateCommentAPI(AppSystem.getInstance().getAppId(), newId, content, null, null, ILoginService.getIntance().getLoginUserId());
		// Resolved lazily on the first send. This needs a running activity at that moment to read
		// the dimension resource.
		if(iconSize == 0){
			iconSize = (int)PublicActivityLifeCycleCallback.isRunningActivity().getResources().getDimension(R.dimen.comment_head_size);
		}
		// The handler is bound to the request object before the request is executed. Its callback
		// receives the outcome.
		new BBStoryHttpResponseHandler(createCommentAPI, new APIFinishCallback() {
			
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				// A null response or a false status counts as failure: it shows the error toast
				// and builds no comment.
				if (response != null && response.getStatus()) {
					CreateCommentResponse commentResponse = (CreateCommentResponse) response;
					String commentId = commentResponse.getCommentId();
					StoryComment newComment = new StoryComment();
					newComment.setCommentContent(content);
					newComment.setCommentContentStr(ExpressionStorage.getInstance().parStringToSpannable(content, PublicActivityLifeCycleCallback.isRunningActivity()));
					newComment.setCommentId(commentId);
					// Builds the time as "/Date(millis)/"; for example, 1000 ms gives
					// "/Date(1000)/". That raw string is stored, then parsed back with
					// TimeUtils.parseTime to produce the relative display text.
					StringBuffer buffer = new StringBuffer();
					buffer.append("/Date(");
					buffer.append(System.currentTimeMillis());
					buffer.append(")/");
					newComment.setCommentTime(buffer.toString());
					newComment.setCommentTimeStr(TimeUtils.getInterval(new Date(TimeUtils.parseTime(buffer.toString()))));
					newComment.setReplyCount(0);
					newComment.setStoryId(newId);
					// Author fields come from UserManager's cached profile, not from the server
					// response.
					newComment.setUserId(UserManager.getInstance().getUserInfo().getmID());
					newComment.setUserName(UserManager.getInstance().getUserInfo().getmNickName());
					newComment.setUserPhoto(UserManager.getInstance().getUserInfo().getmHeadPicUrl());
					// The avatar thumbnail URL asks for a square of iconSize by iconSize from the
					// public file service.
					newComment.setUserPhotoStr(UrlHelpers.getThumbImageUrl(UserManager.getInstance().getUserInfo().getmHeadPicUrl(), iconSize, iconSize,FileServicerType.pub));
					BaseToast.getInstance(AppSystem.getInstance().getContext(), R.string.comment_send_success).show();
					mIMVPCommentView.callBack(newComment, commentResponse);
				} else {
					BaseToast.getInstance(AppSystem.getInstance().getContext(), R.string.comment_send_error).show();
				}
				// Runs after both branches, so the view finishes whether the send succeeded or
				// failed.
				mIMVPCommentView.finish();
			}
			
		});
		// With no logged-in user id the request is never sent and the callback never runs, so the
		// view is told of the failure and finished on this path directly.
		if (!TextUtils.isEmpty(ILoginService.getIntance().getLoginUserId())) {
			BBStoryRestClient.execute(createCommentAPI);
		} else {
			// The exception is thrown and caught at once, only to print its stack trace. The user
			// then sees the error toast and the view is finished.
			try {
				throw new JHException("Network_requests_userId_is_empty");
			} catch (Exception e) {
				e.printStackTrace();
			}
			BaseToast.getInstance(AppSystem.getInstance().getContext(), R.string.comment_send_error).show();
			mIMVPCommentView.finish();
		}
	}

	@Override
	public void queryCommentList(String NewsId, Date time, String lastId,
			ICommentCallBack mICommentCallBack, boolean pand, final int isfrist) {
		// Requests 20 comments after lastId. isfrist is passed both raw and as the boolean isfrist
		// == 1, and it is handed back unchanged in callBack.
		GetStoryCommentListAPI getStoryCommentListAPI = new GetStoryCommentListAPI(isfrist, AppSystem.getInstance().getAppId(), NewsId, 20, lastId, isfrist == 1, true, Integer.MAX_VALUE);
		new BBStoryHttpResponseHandler(getStoryCommentListAPI, new APIFinishCallback() {
			
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				// The control's finish runs first, on both success and failure.
				mIMVPCommentControl.finish();
				if (response != null && response.getStatus()) {
					GetStoryCommentListResponse commentsResponse = (GetStoryCommentListResponse) response;

					List<StoryComment> comments = commentsResponse.getStoryCommentList();
					// The list goes to the control as returned, which may be null.
					mIMVPCommentControl.callBack(comments, isfrist);
				} else {
					BaseToast.getInstance(AppSystem.getInstance().getContext(), R.string.comment_get_error).show();;
				}
			}
		});
		BBStoryRestClient.execute(getStoryCommentListAPI);
	}
}
