/*
 * Shows, caches and posts the comments of one story inside a supplied root view. Construction
 * binds the pull-to-refresh list, the send box and the adapter, fills the list from the local
 * comment database, and asks the server only when that cache is empty. Server pages and newly sent
 * comments go into mComments. organizeShowdata or refreshCommentAdapter then flattens that list
 * into showDTOs: one row per comment followed by one row per reply, which the adapter draws. Two
 * maps keyed by comment id keep each comment and its rows. A delayed Handler message closes both
 * refresh indicators if a request runs longer than ten seconds.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.dialog.IDialog;
import com.jh.exception.JHException;
import com.ixririo.publiccomponent.comment.entity.CommentShwoDTO;
import com.ixririo.publiccomponent.comment.net.CreateCommentAPI;
import com.ixririo.publiccomponent.db.CommentDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.netapi.GetStoryCommentListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.adapter.VideoCommentAdapter;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 视频播放评论
 * 
 */
public class VideoCommentModuleNewStyle implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private Context mContext;
	private List<StoryComment> mComments; // 需要显示的评论list
	/**
	 * Maps comment id to the latest StoryComment object. organizeShowdata replaces entries and a
	 * successful send adds one, so a duplicate id keeps only the newest object.
	 */
	private HashMap<String, StoryComment> commentHashMap = new HashMap<String, StoryComment>();
	/**
	 * Maps comment id to its ready-built display rows. refreshCommentAdapter rebuilds the visible
	 * list from here without converting comments again.
	 */
	private HashMap<String, List<CommentShwoDTO>> showDtosHashMap = new HashMap<String, List<CommentShwoDTO>>();
	private String mStoryId; // 对应Story的id
	/**
	 * This same list instance is handed to the adapter at construction. It is therefore cleared
	 * and refilled in place, never reassigned.
	 */
	private List<CommentShwoDTO> showDTOs;
	/**
	 * Pixel size read from the comment_head_size dimension and used as both width and height of
	 * avatar thumbnail URLs. It stays 0 if initialization skipped the view setup.
	 */
	private int iconSize = 0;
	/**
	 * Set after each non-empty server page: true when the page held 20 or more comments, false
	 * otherwise.
	 */
	private boolean hasMore = true;
	private ListView commentListView;
	private View mRootView;

	private PullToRefreshView mListViewControl;
	private IDialog mIDialog;
	private VideoCommentSendView sendView;
	private VideoCommentAdapter commentAdapter;
	/** 出现提示 没有评论的 */
	private TextView mNoComment;

	// 拿到本地数据库操作对象
	private CommentDBService dbService;

	/**
	 * Every view lookup runs against the given root view, so it must already contain the comment
	 * ids. Only a non-empty story id binds the views; with an empty id the list, adapter and send
	 * view stay null.
	 */
	public VideoCommentModuleNewStyle(Context context, String storyId, View view) {
		mContext = context;
		mStoryId = storyId;
		mRootView = view;
		initCommentModule();
	}

	/**
	 * Needs a bound list and adapter, so it only works after a non-empty story id has been given.
	 */
	public void addHeader(View view) {
		commentListView.addHeaderView(view);
		commentAdapter.notifyDataSetChanged();
	}

	public void setIDialog(IDialog iDialog) {
		mIDialog = iDialog;
	}

	/**
	 * 初始化评论view，如果有评论则加载
	 */
	private void initCommentModule() {
		// Created before the story id check, so the database service exists even when no views are
		// bound.
		dbService = new CommentDBService(mContext.getApplicationContext());
		// 需要故事id为基准
		if (!TextUtils.isEmpty(mStoryId)) {
			// 找到控件
			mListViewControl = (PullToRefreshView) this.findViewById(R.id.comment_refresh_view);
			mListViewControl.setOnHeaderRefreshListener(this);
			mListViewControl.setOnFooterRefreshListener(this);
			mNoComment = (TextView) findViewById(R.id.tv_no_comment);
			commentListView = (ListView) findViewById(R.id.comment_refresh_listview);
			mComments = new ArrayList<StoryComment>();
			showDTOs = new ArrayList<CommentShwoDTO>();
			commentAdapter = new VideoCommentAdapter(mContext, showDTOs);
			commentListView.setAdapter(commentAdapter);

			sendView = (VideoCommentSendView) findViewById(R.id.comment_sendview);
			// The callback only posts when the mode is comment; other modes do nothing here. Each
			// finished send resets the mode to comment.
			sendView.setCommentSend(new VideoCommentSendView.VideoCommentSend() {

				@Override
				public void send(String msg) {
					if (msgSendType == MsgSendType.comment) {
						commitCommentToService(msg);
					}
				}
			});

			// 取得头像大小
			iconSize = (int) getResources().getDimension(R.dimen.comment_head_size);
			initItemClick();
			// 初始化数据
			loadCacheDate();
			// 最后才刷新服务器的数据
			if (mComments.size() == 0) {
				// With cached rows present, the server is only contacted later by a pull gesture.
				loadCommentFromService(0);
			}
		}
	}

	/**
	 * 设置的发送View是否显示
	 */
	public void setSendViewVisible(boolean isVisible) {
		sendView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private View findViewById(int id) {
		return mRootView.findViewById(id);
	}

	private Resources getResources() {
		return mContext.getResources();
	}

	private String getString(int resId) {
		return mContext.getString(resId);
	}

	/**
	 * 获得故事的id
	 */
	public String getStoryId() {
		return mStoryId;
	}

	/**
	 * 设置故事id，重新加载本地缓存和服务器的评论
	 */
	public void setStoryId(String storyId) {
		// Closes any open indicators before switching. It then reloads the cache for the new id
		// and always requests the first page in mode 0, whether or not the cache had rows.
		if (mListViewControl != null) {
			mListViewControl.onHeaderRefreshComplete();
			mListViewControl.onFooterRefreshComplete();
		}
		mStoryId = storyId;
		loadCacheDate();
		// 最后才刷新服务器的数据
		loadCommentFromService(0);
	}

	private void initItemClick() {
	}

	/**
	 * 判断是否是自己的信息
	 */
	protected boolean checkUserInfo(Object object) {
		// A DTO with info type 0 is compared by its comment author, any other type by its reply
		// author. A CommentReply is compared by its user id, and any other object yields false.
		// The compared id must be non-null, because equals is called on it.
		CommentShwoDTO commentShwoDTO = new CommentShwoDTO();
		CommentReply commentReply = new CommentReply();
		boolean isMe = false;
		if (object instanceof CommentShwoDTO) {
			commentShwoDTO = (CommentShwoDTO) object;
			// infotype 等于0是评论
			if (commentShwoDTO.getInfoType() == 0) {
				isMe = commentShwoDTO.getCommentUserId().equals(ILoginService.getIntance().getLastUserId());
			} else {
				// 是回复
				isMe = commentShwoDTO.getReplyUserId().equals(ILoginService.getIntance().getLastUserId());
			}
		} else if (object instanceof CommentReply) {
			commentReply = (CommentReply) object;
			isMe = commentReply.getUserId().equals(ILoginService.getIntance().getLastUserId());
		}
		return isMe;
	}

	/**
	 * 从本地数据库加载当前故事的评论及回复
	 */
	private void loadCacheDate() {
		// Both lists are cleared first, so a story with no cached rows leaves the list empty
		// before notifying.
		mComments.clear();
		showDTOs.clear();
		List<StoryComment> stkCommentsTemp = dbService.queryComments(mStoryId);
		List<CommentReply> stkCommentReplysTemp = null;
		if (stkCommentsTemp != null && stkCommentsTemp.size() > 0) {
			Iterator<StoryComment> it_Temp = stkCommentsTemp.iterator();
			while (it_Temp.hasNext()) {
				// 迭代循环加赋值
				StoryComment storyCommentTemp = it_Temp.next();
				// 找到对应的回复
				stkCommentReplysTemp = dbService.queryCommentReplys(storyCommentTemp.getCommentId(), 0);
				if (stkCommentReplysTemp != null && stkCommentReplysTemp.size() > 0) {
					storyCommentTemp.setReplyList(stkCommentReplysTemp);
				}
			}
			if (stkCommentsTemp != null && stkCommentsTemp.size() > 0) {
				mComments.addAll(stkCommentsTemp);
				organizeShowdata(mComments);
			}
		}
		commentAdapter.notifyDataSetChanged(showDTOs);
	}

	/**
	 * 提示
	 */
	private void showToast(int res) {
		Utils.showToast(mContext, res);
	}

	/**
	 * 获得服务器端的评论，cacheState模式 0为下拉刷新，1为获取更新的评论，2为上拉加载更多
	 */
	private void loadCommentFromService(final int cacheState) {
		// 如果没有网络不出加载
		if (!NetworkUtils.isNetworkAvaliable(mContext)) {
			// Without a network only a toast is shown and the indicators are closed. No timeout
			// message is posted.
			Utils.showToast(mContext, R.string.errcode_network_unavailable);
			if (mListViewControl != null) {
				mListViewControl.onHeaderRefreshComplete();
				mListViewControl.onFooterRefreshComplete();
			}
		} else {
			// 防止没有结束标识消除message
			mHandler.removeMessages(MSG_WHAT);
			mHandler.sendEmptyMessageDelayed(MSG_WHAT, MSG_DELAY);
			// 评论的服务器端查询id
			String floor = null;
			// Mode 1 passes the id of the first comment in the list and mode 2 the id of the last
			// one. Mode 0, or an empty list, passes null. Example: with [c9, c8, c1], mode 1 sends
			// c9 and mode 2 sends c1.
			if (cacheState == 1) {
				if (mComments.size() == 0)
					floor = null;
				else
					floor = mComments.get(0).getCommentId();
			} else if (cacheState == 2) {
				if (mComments.size() == 0)
					floor = null;
				else
					floor = mComments.get(mComments.size() - 1).getCommentId();
			}
			// The page size of 20 matches the threshold used below to set hasMore.
			GetStoryCommentListAPI commentListAPI = new GetStoryCommentListAPI(cacheState,
					AppSystem.getInstance().getAppId(), mStoryId, 20, floor, cacheState == 1, true, Integer.MAX_VALUE);
			BBStoryHttpResponseHandler responseHandler = new BBStoryHttpResponseHandler(commentListAPI,
					new BasicResponse.APIFinishCallback() {
						@Override
						public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
							// The request is finished, so the timeout message is no longer needed.
							// Both the header and the footer indicators are closed here.
							mHandler.removeMessages(MSG_WHAT);
							// 通知更新数据
							if (mListViewControl != null) {
								mListViewControl.onHeaderRefreshComplete();
								mListViewControl.onFooterRefreshComplete();
							}
							// A null or unsuccessful response only shows an error toast and leaves
							// the list as it was.
							if (response != null && response.getStatus()) {
								// 得到实体 并处理
								GetStoryCommentListAPI.GetStoryCommentListResponse getStoryCommentListResponse = (GetStoryCommentListAPI.GetStoryCommentListResponse) response;
								// 得到评论的集合list
								List<StoryComment> tempListComments = getStoryCommentListResponse.getStoryCommentList();
								// 如果评论者有值
								if (tempListComments != null) {
									// 如果没有评论 或者空数据
									if (tempListComments.size() == 0) {
										// 处理情况,如果是下拉刷新
										if (cacheState == 0) {
											// An empty first page means the story has no comments
											// left. The in-memory list and this story's cached
											// comments and replies are wiped, and the rebuild
											// below then shows the no-comment hint.
											mComments.clear();
											dbService.deleteCommentsAndReplys(mStoryId);
										}
										// 如果不是下拉刷新
										if (cacheState != 0) {
											if (cacheState == 1) {
												showToast(R.string.comment_no_new);
											} else if (cacheState == 2) {
												showToast(R.string.comment_no_more);
											}
										}
									} else {
										// 表示还有评论
										// 如果评论大于等于20
										if (tempListComments.size() >= 20) {
											hasMore = true;
										} else {
											hasMore = false;
										}
										// 下拉刷新
										if (cacheState == 0) {
											// 清空本地评论和评论回复
											mComments.clear();
											// The old cache is deleted before the new page is
											// added and saved, so the database ends up holding
											// exactly the fresh page.
											dbService.deleteCommentsAndReplys(mStoryId);
											mComments.addAll(tempListComments);
											saveCommentToDB();
										} else if (cacheState == 1) {
											// 获取更新的评论
											mComments.addAll(0, tempListComments);
											saveCommentToDB();
										} else if (cacheState == 2) {
											// 上拉加载更多
											mComments.addAll(tempListComments);
										}
									}
									// Rebuilds the rows whenever the response carried a list,
									// including the empty-page cases, so the hint and the adapter
									// stay in step.
									organizeShowdata(mComments);
								}
							} else {
								showToast(R.string.comment_get_error);
							}
						}
					});
			BBStoryRestClient.execute(commentListAPI);
		}
	}

	/**
	 * 将当前评论集合，缓存到数据库 评论和评论里的回复全部更新
	 */
	private void saveCommentToDB() {
		// 将评论进行存储
		dbService.insertComments(ILoginService.getIntance().getLastUserId(), mComments);

		List<CommentReply> commentReplys = new ArrayList<CommentReply>();
		Iterator<StoryComment> stkCommentIterator = mComments.iterator();
		while (stkCommentIterator.hasNext()) {
			StoryComment storyComment = stkCommentIterator.next();
			List<CommentReply> comReplys = storyComment.getReplyList();
			if (comReplys != null && comReplys.size() > 0) {
				commentReplys.addAll(comReplys);
			}
		}
		// 评论的回复也保存数据
		dbService.insertCommentReplys(ILoginService.getIntance().getLastUserId(), commentReplys);
	}

	/**
	 * 评论到服务器
	 */
	private void commitCommentToService(final String content) {
		if (!NetworkUtils.isNetworkAvaliable(mContext)) {
			showToast(R.string.errcode_network_unavailable);
		} else {
			// 发送显示发送框
			if (mIDialog != null)
				mIDialog.showLoading(getString(R.string.comment_sending));
			// The request uses the login user id, while the database calls in this class use the
			// last user id.
			CreateCommentAPI createCommentAPI = new CreateCommentAPI(AppSystem.getInstance().getAppId(), mStoryId,
					content, null, null, ILoginService.getIntance().getLoginUserId());

			BBStoryHttpResponseHandler responseHandler = new BBStoryHttpResponseHandler(createCommentAPI,
					new BasicResponse.APIFinishCallback() {
						@Override
						public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
							if (response != null && response.getStatus()) {
								CreateCommentResponse rsp = (CreateCommentResponse) response;
								String commentId = rsp.getCommentId();
								// 这里有添加一个未处理的内容，这里处理方法就是添加一个元素数据到评论集合
								StoryComment comment = new StoryComment();
								comment.setCommentContent(content);
								comment.setCommentContentStr(ExpressionStorage.getInstance().parStringToSpannable(
										content, mContext));
								comment.setCommentId(commentId);
								// Wraps the current milliseconds as "/Date(12345)/", the same form
								// that server comment times take when they go through
								// TimeUtils.parseTime.
								StringBuffer buffer = new StringBuffer();
								buffer.append("/Date(");
								buffer.append(System.currentTimeMillis());
								buffer.append(")/");
								comment.setCommentTime(buffer.toString());
								comment.setCommentTimeStr(TimeUtils.getInterval(new Date(TimeUtils.parseTime(buffer
										.toString()))));
								comment.setReplyCount(0);
								comment.setStoryId(mStoryId);
								comment.setUserId(UserManager.getInstance().getUserInfo().getmID());
								comment.setUserName(UserManager.getInstance().getUserInfo().getmNickName());
								comment.setUserPhoto(UserManager.getInstance().getUserInfo().getmHeadPicUrl());
								comment.setUserPhotoStr(UrlHelpers.getThumbImageUrl(UserManager.getInstance()
										.getUserInfo().getmHeadPicUrl(), iconSize, iconSize, FileServicerType.pub));
								// Placed first in the list, so it shows at the top, and a later
								// mode 1 request uses its id.
								mComments.add(0, comment);

								dbService.insertComment(ILoginService.getIntance().getLastUserId(), comment);
								// Adds one to the cached story's comment count.
								updateLoacalDB(true);

								// 重新放入
								if (!commentHashMap.containsKey(commentId)) {
									commentHashMap.put(commentId, comment);
								}
								List<CommentShwoDTO> commentlist = getCommentShowDto(comment);
								if (showDtosHashMap.containsKey(comment.getCommentId())) {
									showDtosHashMap.remove(comment.getCommentId());
								}
								showDtosHashMap.put(comment.getCommentId(), commentlist);
								refreshCommentAdapter();
								showToast(R.string.comment_send_success);
							} else {
								// 失败
								showToast(R.string.comment_send_error);
							}
							// 评论发送完毕，输入框为空
							sendView.clearEditText();
							setEditTextHint(getString(R.string.string_comment_default));
							msgSendType = MsgSendType.comment;
							if (mIDialog != null)
								mIDialog.hideLoading();
						}
					});
			// 有网才加载并且请求用户是否为空
			if (!TextUtils.isEmpty(ILoginService.getIntance().getLoginUserId())) {
				BBStoryRestClient.execute(createCommentAPI);
			} else {
				try {
					throw new JHException("Network_requests_userId_is_empty");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mIDialog != null)
					mIDialog.hideLoading();
				showToast(R.string.comment_send_error);
			}
		}
	}

	/**
	 * 组织转化数据
	 */
	private void organizeShowdata(List<StoryComment> comments) {
		// 首先第一步 清空原来的显示数据
		showDTOs.clear();
		// Comments are converted in list order, so the rows appear in the same order as mComments,
		// each comment followed by its replies.
		for (StoryComment storyComment : comments) {
			List<CommentShwoDTO> dtos = getCommentShowDto(storyComment);
			if (commentHashMap.containsKey(storyComment.getCommentId())) {
				commentHashMap.remove(storyComment.getCommentId());
			}
			commentHashMap.put(storyComment.getCommentId(), storyComment);
			if (showDtosHashMap.containsKey(storyComment.getCommentId())) {
				showDtosHashMap.remove(storyComment.getCommentId());
			}
			showDtosHashMap.put(storyComment.getCommentId(), dtos);
			showDTOs.addAll(dtos);
		}
		checkNoComment();
		// 刷新通知
		commentAdapter.notifyDataSetChanged(showDTOs);
	}

	/**
	 * 查看是否有评论 如果没有评论显示提示
	 */
	private void checkNoComment() {
		if (showDTOs != null && showDTOs.size() != 0) {
			mNoComment.setVisibility(View.GONE);
		} else {
			mNoComment.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 只更新信息
	 */
	private void refreshCommentAdapter() {
		// Rows are taken from showDtosHashMap in mComments order. A comment without a map entry
		// adds no rows.
		showDTOs.clear();
		if (mComments != null && mComments.size() > 0) {
			for (StoryComment comment : mComments) {
				if (showDtosHashMap.containsKey(comment.getCommentId())) {
					showDTOs.addAll(showDtosHashMap.get(comment.getCommentId()));
				}
			}
		}
		checkNoComment();
		commentAdapter.notifyDataSetChanged(showDTOs);
	}

	/**
	 * 将评论转化成dto
	 */
	private List<CommentShwoDTO> getCommentShowDto(final StoryComment comment) {
		// The first row has info type 0 for the comment itself. Each reply then adds a row with
		// info type 1 and a 1-based reply index. Example: a comment with 2 replies gives 3 rows,
		// with reply indexes 1 and 2.
		List<CommentShwoDTO> commentDtos = new ArrayList<CommentShwoDTO>();

		if (comment != null) {
			CommentShwoDTO strDto = new CommentShwoDTO();
			strDto.setCommentContent(comment.getCommentContent());
			// The parsed spannable text is stored back on the comment, so later conversions reuse
			// it instead of parsing again.
			if (TextUtils.isEmpty(comment.getCommentContentStr())) {
				CharSequence sequence = ExpressionStorage.getInstance().parStringToSpannable(
						comment.getCommentContent(), mContext);
				strDto.setCommentContentStr(sequence);
				comment.setCommentContentStr(sequence);
			} else {
				strDto.setCommentContentStr(comment.getCommentContentStr());
			}
			strDto.setCommentId(comment.getCommentId());
			strDto.setCommentTime(comment.getCommentTime());
			// The relative time text is computed once from the comment time and cached on the
			// comment in the same way.
			if (TextUtils.isEmpty(comment.getCommentTimeStr())) {
				String tempTime = TimeUtils.getInterval(new Date(TimeUtils.parseTime(comment.getCommentTime())));
				strDto.setCommentTimeStr(tempTime);
				comment.setCommentTimeStr(tempTime);
			} else {
				strDto.setCommentTimeStr(comment.getCommentTimeStr());
			}
			strDto.setCommentUserId(comment.getUserId());
			// 设置评论者名称
			strDto.setCommentUserName(TextUtils.isEmpty(comment.getUserName()) ? getString(R.string.no_name) : comment
					.getUserName());
			strDto.setInfoType(0);
			strDto.setUserPhoto(comment.getUserPhoto());
			// When the comment has no photo string, the row gets a thumbnail URL built at iconSize
			// by iconSize.
			if (TextUtils.isEmpty(comment.getUserPhotoStr())) {
				comment.setUserPhotoStr(comment.getUserPhotoStr());
				String url = (UrlHelpers.getThumbImageUrl(comment.getUserPhoto(), iconSize, iconSize,
						FileServicerType.pub));
				strDto.setUserPhotoStr(url);
			} else {
				strDto.setUserPhotoStr(comment.getUserPhotoStr());
			}
			commentDtos.add(strDto);
			// 设置回复评论
			List<CommentReply> replys = comment.getReplyList();
			if (replys != null && replys.size() > 0) {
				for (int j = 0; j < replys.size(); j++) {
					CommentShwoDTO dto = new CommentShwoDTO();
					CommentReply reply = replys.get(j);
					dto.setReplyTime(reply.getReplyTime());
					// Reply times and reply texts use the same compute-once-and-cache pattern as
					// the comment fields.
					if (TextUtils.isEmpty(reply.getReplyTimeStr())) {
						String tempTime = TimeUtils.getInterval(new Date(TimeUtils.parseTime(reply.getReplyTime())));
						dto.setReplyTimeStr(tempTime);
						reply.setReplyTimeStr(tempTime);
					} else {
						dto.setReplyTimeStr(reply.getReplyTimeStr());
					}
					dto.setInfoType(1);
					dto.setReplyIndex(j + 1);
					dto.setReplyId(reply.getReplyId());
					dto.setReplyContent(reply.getReplyContent());
					if (TextUtils.isEmpty(reply.getReplyContentStr())) {
						CharSequence sequence = ExpressionStorage.getInstance().parStringToSpannable(
								reply.getReplyContent(), mContext);
						dto.setReplyContentStr(sequence);
						reply.setReplyContentStr(sequence);
					} else {
						dto.setReplyContentStr(reply.getReplyContentStr());
					}
					dto.setReplyUserId(reply.getUserId());
					// 设置回复评论的用户名
					dto.setReplyUserName(TextUtils.isEmpty(reply.getUserName()) ? getString(R.string.no_name) : reply
							.getUserName());
					// 设置评论id
					dto.setCommentId(comment.getCommentId());
					commentDtos.add(dto);
				}
			}
		}
		return commentDtos;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 处理返回键监听
	 */
	private boolean dealBackListener() {
		return false;
	}

	/**
	 * The only message this handler uses is the refresh timeout.
	 */
	private static final int MSG_WHAT = 0;
	/** 刷新机制 超过10秒没有完成刷新，直接收回 */
	private static final int MSG_DELAY = 10 * 1000;
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * this object.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 刷新机制 刷新超过10秒强制收回，这种情况是由于网络不好导致。不会导致刷新任务进行交叉
			if (mListViewControl != null) {
				mListViewControl.onHeaderRefreshComplete();
				mListViewControl.onFooterRefreshComplete();
			}
		}
	};

	// 0为评论 1为评论回复 2为回复回复
	private static enum MsgSendType {
		comment, commentReply, replyReply
	}

	private MsgSendType msgSendType = MsgSendType.comment;

	/**
	 * 设置发送框的提示语
	 */
	private void setEditTextHint(String hint) {
		sendView.setFocusable(true);
		sendView.setEditTextHint(hint);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	/**
	 * 更新本地数据库 的故事评论数
	 */
	private void updateLoacalDB(boolean isAdd) {
		// Adds or subtracts one from the cached story's comment count. If the story has no cached
		// row, nothing changes.
		StoryDBService storyDBService = new StoryDBService(mContext);
		StoryExpandDTO dto = storyDBService.queryStory(mStoryId);
		if (dto != null) {
			if (isAdd)
				dto.setCommentCount(dto.getCommentCount() + 1);
			else
				dto.setCommentCount(dto.getCommentCount() - 1);
			storyDBService.updateStory(ILoginService.getIntance().getLastUserId(), dto);
		}
	}

	/**
	 * Returns false, so the back press is not consumed here.
	 */
	public boolean onBackPressed() {
		return dealBackListener();
	}

	/**
	 * Pulling up loads the next page in mode 2. Pulling down reloads from scratch in mode 0.
	 * Neither gesture uses mode 1.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 上拉加载更多
		loadCommentFromService(2);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新
		loadCommentFromService(0);
	}
}
