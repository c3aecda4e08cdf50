/*
 * Keeps the comment list for one media item in sync across a local database cache, a server
 * presenter and a ListView adapter. Construction and refreshData show cached comments with their
 * replies first, then request the server's first page. Presenter results arrive in callBack(List,
 * int), which merges them into mComments by load type and, for initial and pull-down loads,
 * rewrites the cache. Every change is flattened into showDTOs and handed to the adapter, either by
 * organizeShowdata or by the single-comment callBack, with each comment row followed by its reply
 * rows. mComments, the two id-keyed maps and showDTOs are shared state that these methods rebuild
 * in place.
 */
package com.ixririo.audioplay.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.login.ILoginService;
import com.ixririo.audioplay.adapter.VideoCommentAdapter;
import com.ixririo.audioplay.interfaces.ICommentCallback;
import com.ixririo.audioplay.interfaces.IGetAudioContentFragmentParams;
import com.ixririo.audioplay.presenter.MVPAudioCommentPresenter;
import com.ixririo.publiccomponent.comment.entity.CommentShwoDTO;
import com.ixririo.publiccomponent.db.CommentDBService;
import com.ixririo.publiccomponent.presenter.MVPCommentPresenter;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.video.Utils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPCommentVP;
import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AudioCommendControl<V> implements ICommentCallback,IMVPCommentVP.IMVPCommentControl<IMVPCommentVP.IMVPCommentPresenter, V>  {

	private Context mContext;											//上下文
	private CommentDBService dbService;									//DB操作类
	private PullToRefreshView mListViewControl;							//下拉刷新控件
	private ListView lv_video_view;										//ListView
	private VideoCommentAdapter commentAdapter;							//评论Adapter
	private ArrayList<StoryComment> mComments;							//评论list
	private ArrayList<CommentShwoDTO> showDTOs;							//需要显示评论list
	/**
	 * Comment ids map to the latest StoryComment seen for them; organizeShowdata and callBack only
	 * add or replace entries, and nothing in this class clears the map.
	 */
	private HashMap<String, StoryComment> commentHashMap = new HashMap<String, StoryComment>(); //评论map
	/**
	 * Per comment id, the display rows (comment plus replies) built last; callBack(StoryComment,
	 * ...) rebuilds showDTOs by looking rows up here in mComments order.
	 */
	private HashMap<String, List<CommentShwoDTO>> showDtosHashMap = new HashMap<String, List<CommentShwoDTO>>();//需要显示评论map
	/**
	 * Set from the size of each non-empty server page, where fewer than 20 means false, and used
	 * to pick the footer state.
	 */
	private boolean hasMore = true;										//是否有更多
	private IMVPCommentVP.IMVPCommentPresenter presenter;				//Presenter
	/**
	 * Pixel size from the comment_head_size dimension, truncated to int; used as both width and
	 * height of requested avatar thumbnails.
	 */
	private int iconSize; 												//头像尺寸
	private IGetAudioContentFragmentParams mIGetAudioContentFragmentParams;
	private MediaDTO mediaDTO;

	public AudioCommendControl(Context mContext, MediaDTO mediaDTO, IGetAudioContentFragmentParams mIGetAudioContentFragmentParams) {
		super();
		this.mContext = mContext;
		this.mediaDTO = mediaDTO;
		this.mIGetAudioContentFragmentParams = mIGetAudioContentFragmentParams;
		dbService = new CommentDBService(mContext);
		mListViewControl = (PullToRefreshView) mIGetAudioContentFragmentParams.getRefreshView();
		lv_video_view = mIGetAudioContentFragmentParams.getListView();
		commentAdapter = new VideoCommentAdapter(mContext, null);
		lv_video_view.setAdapter(commentAdapter);
		mComments = new ArrayList<StoryComment>();
		showDTOs = new ArrayList<CommentShwoDTO>();
		iconSize = (int) mContext.getResources().getDimension(R.dimen.comment_head_size);
		// Multimedia articles register with the shared MVPCommentPresenter singleton; every other
		// type gets its own MVPAudioCommentPresenter.
		if (mediaDTO.getaNewsStateType()==NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
			MVPCommentPresenter.getInstance().setIMVPCommentControl(this);
		}else {
			new MVPAudioCommentPresenter(null).setIMVPCommentControl(this);
		}
		// loadCacheDate ends with a server request through presenter, so the registration above
		// must already have delivered a presenter via setPresenter.
		loadCacheDate();
	}
	
	public void refreshData(MediaDTO mediaDTO){
		this.mediaDTO = mediaDTO;
		// Tears down the shared singleton presenter before reloading for the new media; showDTOs
		// is cleared here and mComments inside loadCacheDate.
		MVPCommentPresenter.getInstance().destory();
		if(showDTOs!=null){
			showDTOs.clear();
		}
		loadCacheDate();
	}

	/**
	 * Shows cached comments before the network answers. If the database holds comments for this
	 * media id, the header spinner runs while each comment gets its stored replies (queried with 0
	 * as the second argument), and then the rows are rebuilt. With an empty cache the adapter is
	 * simply notified with the current showDTOs. Either way it finishes by asking the server for
	 * the first page (type 0).
	 */
	private void loadCacheDate() {
		mComments.clear();
		List<StoryComment> comments = dbService.queryComments(mediaDTO.getId());
		if (comments != null && comments.size() > 0) {
			if(null != mListViewControl) {
				mListViewControl.headerRefreshing();
				}
			if(null != comments) {
				Iterator<StoryComment> iterator = comments.iterator();
				/* 查询每个评论的回复。 */
				while(iterator.hasNext()) {
					StoryComment info = iterator.next();
					List<CommentReply> replys = dbService.queryCommentReplys(info.getCommentId(), 0);
					if (null != replys && replys.size() > 0) {
						info.setReplyList(replys);
					}
				}
			}
			if (null != comments && comments.size() > 0) {
				mComments.addAll(comments);
				organizeShowdata(mComments);
			}
			if(null != mListViewControl) {
				mListViewControl.onHeaderRefreshComplete();
			}
		}
		commentAdapter.notifyDataSetChanged(showDTOs);
		loadCommentFromService(0);
	}
	
	/**
	 * 组织显示数据
     * @param comments
     */
	private void organizeShowdata(List<StoryComment> comments) {
		// Rebuilds the flat list from scratch in the given order: for comments [A with 2 replies,
		// B] it becomes A, A-reply1, A-reply2, B. The maps are updated for each comment but not
		// cleared first.
		showDTOs.clear();
		for (StoryComment storyComment : comments) {
			// 根据评论和回复组成显示数据DTO.
			List<CommentShwoDTO> dtos = getCommentShowDto(storyComment);

			// 评论信息HashMap.
			if (commentHashMap.containsKey(storyComment.getCommentId())) {
				commentHashMap.remove(storyComment.getCommentId());
			}
			commentHashMap.put(storyComment.getCommentId(), storyComment);

			// 评论显示信息HashMap.
			if (showDtosHashMap.containsKey(storyComment.getCommentId())) {
				showDtosHashMap.remove(storyComment.getCommentId());
			}
			showDtosHashMap.put(storyComment.getCommentId(), dtos);

			// 评论信息List.
			showDTOs.addAll(dtos);
		}
		
		checkNoComment();
		commentAdapter.notifyDataSetChanged(showDTOs);
	}
	
	private void checkNoComment() {
	}

	/**
	 * 根据评论信息组装, 后续需要根据评论类型在这里判断并组装.
	 *
     * @param: @param storyComment
     * @param: @return
     * @return: List<CommentShwoDTO> 需要显示评论信息.
	 */
	private List<CommentShwoDTO> getCommentShowDto(StoryComment storyComment) {
		// Returns an empty list for a null comment; otherwise one row of infoType 0 followed by
		// one infoType 1 row per reply, each reply row carrying the parent comment id.
		List<CommentShwoDTO> dtos = new ArrayList<CommentShwoDTO>();
			if(null != storyComment) {
				CommentShwoDTO dto = new CommentShwoDTO();
				dto.setCommentContent(storyComment.getCommentContent());
				// Formatted content and the relative time string are written back into the
				// StoryComment, so later rebuilds of the same object skip expression parsing and
				// time formatting.
				if(TextUtils.isEmpty(storyComment.getCommentContentStr())) {
					CharSequence newContent = ExpressionStorage.getInstance().parStringToSpannable(storyComment.getCommentContent(), mContext);
					dto.setCommentContentStr(newContent);
					storyComment.setCommentContentStr(newContent);
				} else {
					dto.setCommentContentStr(storyComment.getCommentContentStr());
				}
	
				dto.setCommentId(storyComment.getCommentId());
				dto.setCommentTime(storyComment.getCommentTime());
				if (TextUtils.isEmpty(storyComment.getCommentTimeStr())) {
					String newStr = TimeUtils.getInterval(new Date(TimeUtils.parseTime(storyComment.getCommentTime())));
					dto.setCommentTimeStr(newStr);
					storyComment.setCommentTimeStr(newStr);
				} else {
					dto.setCommentTimeStr(storyComment.getCommentTimeStr());
				}
	
				dto.setCommentUserId(storyComment.getUserId());
				dto.setCommentUserName(TextUtils.isEmpty(storyComment.getUserName()) ? mContext.getString(R.string.no_name) : storyComment.getUserName());
				// 0: 评论
				dto.setInfoType(0);
	
				String userPhoto = storyComment.getUserPhoto();
				dto.setUserPhoto(userPhoto);
				String userPhotoStr = storyComment.getUserPhotoStr();
				if (TextUtils.isEmpty(userPhotoStr) ) {
					// Absolute http/https photo URLs are used as is; any other value, including
					// null, is passed to UrlHelpers for a square iconSize thumbnail URL.
					if(null != userPhoto && (userPhoto.startsWith("http://") || userPhoto.startsWith("https://"))) {
						dto.setUserPhotoStr(userPhoto);
					} else {
						dto.setUserPhotoStr(UrlHelpers.getThumbImageUrl(userPhoto, iconSize, iconSize, FileServicerType.pub));
					}
				} else {
					dto.setUserPhotoStr(userPhotoStr);
				}
				dtos.add(dto);
				List<CommentReply> replies = storyComment.getReplyList();
				if (null != replies && replies.size() > 0) {
					int number = replies.size();
					for (int j = 0; j < number; j++) {
						CommentShwoDTO replyDto = new CommentShwoDTO();
						CommentReply reply = replies.get(j);
						replyDto.setReplyTime(reply.getReplyTime());
						if (TextUtils.isEmpty(reply.getReplyTimeStr())) {
							String newStr = TimeUtils.getInterval(new Date(TimeUtils.parseTime(reply.getReplyTime())));
							replyDto.setReplyTimeStr(newStr);
							reply.setReplyTimeStr(newStr);
						} else {
							replyDto.setReplyTimeStr(reply.getReplyTimeStr());
						}
						// 1: 回复
						replyDto.setInfoType(1);
						// Index counts from 1: the first reply of a comment gets 1, the third gets
						// 3.
						replyDto.setReplyIndex(j + 1);
						replyDto.setReplyId(reply.getReplyId());
						replyDto.setReplyContent(reply.getReplyContent());
						if (TextUtils.isEmpty(reply.getReplyContentStr())) {
							CharSequence newContent = ExpressionStorage.getInstance().parStringToSpannable(reply.getReplyContent(), mContext);
							replyDto.setReplyContentStr(newContent);
							reply.setReplyContentStr(newContent);
						} else {
							replyDto.setReplyContentStr(reply.getReplyContentStr());
						}
						replyDto.setReplyUserId(reply.getUserId());
						replyDto.setReplyUserName(TextUtils.isEmpty(reply.getUserName()) ? mContext.getString(R.string.no_name) : reply.getUserName());
						replyDto.setCommentId(storyComment.getCommentId());
						dtos.add(replyDto);
					}
				}
			}
			
		return dtos;
	}
	
	/**
	 * 从服务器加载数据，会先判断网络是否可用。
	 *
     * @param: @param getDataType 获取数据类型: 0 初始加载, 1 下拉刷新, 2 加载更多
     * @return: void
	 */
	public void loadCommentFromService(int getDataType) {

		// Without a network only a toast is shown; the header spinner is stopped for types 0 and
		// 1, while a load-more (2) leaves the footer as is.
		if (!NetworkUtils.isNetworkAvaliable(mContext)) {
			Utils.showToast(mContext, R.string.errcode_network_unavailable);
			if (null != mListViewControl &&
					2 != getDataType) {
				mListViewControl.onHeaderRefreshComplete();
			}
			return;
		}

		// 根据获取数据类型确定起始评论ID.
		String lastId = null;
		// Type 1 anchors on the first comment and type 2 on the last; type 0, or an empty list,
		// sends null. With [A, B, C], a pull-down uses A's id and a load-more uses C's id.
		if (1 == getDataType) {
			if (mComments.size() == 0) {
				lastId = null;
			} else {
				lastId = mComments.get(0).getCommentId();
			}
		}
		else if(2 == getDataType) {
			if (mComments.size() == 0) {
				lastId = null;
			} else {
				lastId = mComments.get(mComments.size() - 1).getCommentId();
			}
		}
		
		// The date sent is the parsed time of the last comment in mComments whatever the type, or
		// the current time when the list is empty.
		Date date = new Date(System.currentTimeMillis());
		if(null != mComments && mComments.size() > 0) {
			StoryComment comment = mComments.get(mComments.size() - 1);
			String commentTime = comment.getCommentTime();
			long parseTime = TimeUtils.parseTime(commentTime);
			date = new Date(parseTime);
		}
		// 联网刷新.
		presenter.queryCommentList(mediaDTO.getId(), date, lastId, null, false, getDataType);
	}

	/**
	 * 成功后, 更新数据库.
	 *
     * @param: 
     * @return: void
	 */
	private void saveCommentToDB() {
		// All comments, and then all their replies flattened into one list, are written under the
		// last logged-in user id.
		dbService.insertComments(ILoginService.getIntance().getLastUserId(), mComments);
		List<CommentReply> replies = new ArrayList<CommentReply>(); 
		for (StoryComment comment : mComments) {
			List<CommentReply> replyList = comment.getReplyList();
			if (null != replyList && replyList.size() > 0) {
				replies.addAll(replyList);
			}
		}
		dbService.insertCommentReplys(ILoginService.getIntance().getLastUserId(), replies);
	}

	private void showToast(int resId) {
		Utils.showToast(mContext, resId);
	}
	
	@Override
	public void callBack(StoryComment comment, CreateCommentResponse createCommentResponse) {
		// A newly created comment goes to the top. commentHashMap is keyed by the id in the server
		// response and only filled when absent, while showDtosHashMap is keyed by the comment's
		// own id and always replaced.
		mComments.add(0, comment);
		// 评论信息HashMap.
		if (!commentHashMap.containsKey(createCommentResponse.getCommentId())) {
			commentHashMap.put(createCommentResponse.getCommentId(), comment);
		}

		// 评论显示信息HashMap.
		List<CommentShwoDTO> dto = getCommentShowDto(comment);
		if (showDtosHashMap.containsKey(comment.getCommentId())) {
			showDtosHashMap.remove(comment.getCommentId());
		}
		showDtosHashMap.put(comment.getCommentId(), dto);

		// 刷新数据.
		showDTOs.clear();
		// showDTOs is rebuilt in mComments order from the cached rows, so any comment with no
		// entry in showDtosHashMap is left out of the display.
		if (null != mComments && mComments.size() > 0) {
			for (StoryComment storyComment : mComments) {
				if (showDtosHashMap.containsKey(storyComment.getCommentId())) {
					showDTOs.addAll(showDtosHashMap.get(storyComment.getCommentId()));
				}
			}
		}
		checkNoComment();
		commentAdapter.notifyDataSetChanged(showDTOs);
	}
	@Override
	public void setPresenter(IMVPCommentVP.IMVPCommentPresenter presenter) {
		this.presenter = presenter;
		
	}

	/**
	 * Any message ends the header refresh; finish() drops pending messages of code MSG_WHAT.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (null != mListViewControl) {
				mListViewControl.onHeaderRefreshComplete();
			}
		};
		
	};

	/**
	 * MSG_DELAY: 延时长度.
	 * CommentListView 延时消息.
	 */
	private static final int MSG_DELAY = 10000;

	private static final int MSG_WHAT = 0;

	@Override
	public void callBack(List<StoryComment> comments, int getDataType) {
		// A null list is ignored without touching the footer, header or display.
		if (null != comments) {
			if (comments.size() == 0) {
				// An empty first page means the media has no comments, so both memory and the
				// cached database rows for it are cleared.
				if (0 == getDataType) {
					mComments.clear();
					dbService.deleteCommentsAndReplys(mediaDTO.getId());
				}
				if (0 == getDataType) {
					
				} else if (1 == getDataType) {
					showToast(R.string.comment_no_new);
				} else  if (2 == getDataType) {
					showToast(R.string.comment_no_more);
					if (null != mListViewControl) {
						// -12: 没有更多数据
						mListViewControl.onFooterRefreshComplete(-12);
					}
				}
			} else {
				// 每页20条, 不足一页说明没有更多.
				if (comments.size() < 20) {
					hasMore = false;
				} else {
					hasMore = true;
				}
				// A page of 19 gives hasMore false and footer code -12; a page of 20 gives true
				// and -10.
				if (null != mListViewControl) {
					mListViewControl.onFooterRefreshComplete(hasMore ? -10 : -12);
				}

				// Type 0 replaces memory and cache, type 1 prepends the new comments and saves,
				// and type 2 appends without writing to the database.
				if (0 == getDataType) {
					mComments.clear();
					dbService.deleteCommentsAndReplys(mediaDTO.getId());
					mComments.addAll(comments);
					saveCommentToDB();
				} else if (1 == getDataType) {
					mComments.addAll(0, comments);
					saveCommentToDB();
				} else if (2 == getDataType) {
					mComments.addAll(comments);
				}
			}
			// Runs for every non-null result, including empty ones, so after a callback the
			// display matches mComments.
			organizeShowdata(mComments);
		}
		
	}
	
	@Override
	public void finish() {
		// Stops pending header-completion messages and closes both header and footer indicators so
		// no spinner outlives the request.
		mHandler.removeMessages(MSG_WHAT);
		if (null != mListViewControl) {
			mListViewControl.onHeaderRefreshComplete();
			mListViewControl.onFooterRefreshComplete();
		}
	}

}
