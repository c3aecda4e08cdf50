/*
 * Singleton presenter that sends and loads comments through an ISendComment implementation, looked
 * up when the instance is built, and does nothing when none is found. A sent comment is reported
 * straight to the view from the service callback. A queried list is parsed and handed to the
 * control through a main-looper handler. The two setters also register this presenter on the view
 * and the control, and both must be called before results arrive, since neither is null-checked.
 */
package com.ixririo.publiccomponent.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.newsinterface.interfaces.ISendComment;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.ICommentCallBack;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVPCommentPresenter implements IMVPCommentVP.IMVPCommentPresenter {
	private IMVPCommentVP.IMVPCommentView<IMVPCommentVP.IMVPCommentPresenter, String> mIMVPCommentView;

	private static MVPCommentPresenter mCommentPresenter = new MVPCommentPresenter();

	public static MVPCommentPresenter getInstance() {
		return mCommentPresenter;
	}

	public void setIMVPCommentView(IMVPCommentVP.IMVPCommentView mIMVPCommentView) {
		this.mIMVPCommentView = mIMVPCommentView;
		mIMVPCommentView.setPresenter(this);
	}

	private IMVPCommentVP.IMVPCommentControl mIMVPCommentControl;

	public void setIMVPCommentControl(IMVPCommentVP.IMVPCommentControl mIMVPCommentControl) {
		this.mIMVPCommentControl = mIMVPCommentControl;
		mIMVPCommentControl.setPresenter(this);
	}

	private static final int FINISH = 0;
	private static final int CALLBACK = 1;
	/**
	 * Delivers query results on the main thread. Messages run in the order sent, so the control's
	 * finish runs before its callBack for the same query.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FINISH:
				mIMVPCommentControl.finish();
				break;
			case CALLBACK:
				List<StoryComment> storyCommentList = (List<StoryComment>) msg.obj;
				mIMVPCommentControl.callBack(storyCommentList, msg.arg1);
				break;
			}
		};
	};

	/**
	 * Looked up once per instance from the "news" module, and may be null.
	 */
	private ISendComment mISendComment = (ISendComment) ImplerControl.getInstance().getImpl("news", "ISendComment", null);;

	@Override
	public void start() {

	}

	@Override
	public void destory() {
		if (mISendComment != null) {
			mISendComment.clearCache();
		}
	}

	private int iconSize;

	@Override
	public void sendCommment(String content, String newId, String toUserId,
			String parentId, String commentId, final ICommentCallBack mICommentCallBack) {
		if (mISendComment != null) {
			// Resolved on the first send and kept afterwards, with zero meaning not yet loaded.
			if (iconSize == 0) {
				iconSize = (int) AppSystem.getInstance().getContext().getResources().getDimension(R.dimen.comment_head_size);
			}

			mISendComment.send(content, newId, toUserId, parentId,
					commentId, new ICommentCallBack() {
						@Override
						public void callback(String response) {
							System.out.println(response);
							// If Gson yields null, nothing is passed to callBack, but finish still
							// runs.
							StoryComment storyComment = GsonUtil.fromJson(response,
									StoryComment.class);
							if (storyComment != null) {
								// Builds a success response whose Data is the new comment's id. If
								// the JSON fails to parse, res stays null and is still passed on.
								String str = "{\"Code\":\"\",\"IsSuccess\":true,\"Message\":\"\",\"Data\":\""
										+ storyComment.getCommentId() + "\"}";
								CreateCommentResponse res = null;
								try {
									JSONObject jo = new JSONObject(str);
									res = new CreateCommentResponse(jo);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Copies the news id and content into the fields the comment list
								// reads, and fills the author fields from the signed-in user held
								// by UserManager.
								storyComment.setStoryId(storyComment.getNewsId());
								storyComment.setCommentContent(storyComment.getContent());
								storyComment.setUserId(UserManager.getInstance().getUserInfo().getmID());
								storyComment.setUserName(UserManager.getInstance().getUserInfo().getmNickName());
								storyComment.setUserPhoto(UserManager.getInstance().getUserInfo().getmHeadPicUrl());
								// Called on the service callback's own thread, not through
								// handler.
								mIMVPCommentView.callBack(storyComment, res);
							}
							mIMVPCommentView.finish();
						}
					});
		}
	}

	@Override
	public void queryCommentList(String newsId, Date time, String lastId,
			ICommentCallBack mICommentCallBack, boolean isTop, final int flag) {
		if (mISendComment != null) {
			// isTop and whether flag equals 0 are passed through to the service query.
			mISendComment.queryCommentList(newsId, time, new ICommentCallBack() {

						@Override
						public void callback(String json) {
							System.out.println(json);
							// Sent before parsing, so finish is queued ahead of the list even when
							// parsing throws.
							handler.sendEmptyMessage(FINISH);
							List<StoryComment> storyCommentList = new ArrayList<StoryComment>();
							JSONArray jsonArray = null;
							try {
								if (!TextUtils.isEmpty(json)) {
									JSONObject jsonObject = new JSONObject(json);
									// Each array entry is parsed on its own and entries Gson maps
									// to null are skipped. An exception ends the loop, keeping the
									// items parsed so far, and empty JSON yields an empty list.
									jsonArray = jsonObject.getJSONArray("NewsInfoDTOs");
									if (jsonArray != null) {
										for (int i = 0; i < jsonArray.length(); i++) {
											String mjson = jsonArray.getString(i);
											StoryComment storyComment = GsonUtil
													.fromJson(mjson,
															StoryComment.class);
											if (storyComment != null) {
												storyComment.setStoryId(storyComment.getNewsId());
												storyComment.setCommentContent(storyComment.getContent());
												storyCommentList.add(storyComment);
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// arg1 carries the caller's flag back to the control's callBack.
							Message obtain = Message.obtain();
							obtain.arg1 = flag;
							obtain.obj = storyCommentList;
							obtain.what = CALLBACK;
							handler.sendMessage(obtain);
						}
					}, isTop, flag == 0);
		}

	}
}
