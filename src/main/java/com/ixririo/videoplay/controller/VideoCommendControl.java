/*
 * Keeps the comment list of one media item in step across a local database cache, a comment server
 * reached through a presenter, and a ListView. On construction, and again on refreshData, it loads
 * the cached comments and their replies for the current media and turns each comment and its
 * replies into display rows. It then asks the presenter for a full refresh. Results come back
 * through callBack(List, int), which merges them into mComments by request type, rewrites the
 * cache for full and newest loads, and rebuilds the rows. A newly posted comment arrives through
 * callBack(StoryComment, ...) and is placed at the top.
 */
package com.ixririo.videoplay.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.comment.entity.CommentShwoDTO;
import com.ixririo.publiccomponent.db.CommentDBService;
import com.ixririo.publiccomponent.presenter.MVPCommentPresenter;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.adapter.VideoCommentAdapter;
import com.ixririo.videoplay.interfaces.ICommentCallback;
import com.ixririo.videoplay.interfaces.IGetVideoContentFragmentParams;
import com.ixririo.videoplay.presenter.MVPVideoCommentPresenter;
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

/**
 * The type parameter V is only passed through to the control interface; nothing in this class uses
 * it.
 */
public class VideoCommendControl<V>
        implements ICommentCallback,
        IMVPCommentVP.IMVPCommentControl<IMVPCommentVP.IMVPCommentPresenter, V> {

    /**
     * loadCommentFromService calls this directly, so it has to be set before the constructor
     * reaches loadCacheDate; the constructor registers this object with a presenter just before
     * that call.
     */
    private IMVPCommentVP.IMVPCommentPresenter presenter;

    /**
     * 请求服务端评论的标识
     */
    private static final int MSG_WHAT = 0;

    /**
     * 服务端返回消息超时时间(单位:ms)
     */
    private static final int MSG_DELAY = 10000;

    private Context mContext;

    /**
     * 专题数据
     */
    private MediaDTO mediaDTO;

    /**
     * 专题接口（目前是专题的fragment）
     */
    private IGetVideoContentFragmentParams mIGetVideoContentFragmentParams;

    /**
     * 评论数据（所有数据）
     */
    private ArrayList<StoryComment> mComments;
    /**
     * 评论加回复（要显示数据）
     */
    private ArrayList<CommentShwoDTO> showDTOs;

    /**
     * 评论Adapter
     */
    private VideoCommentAdapter commentAdapter;
    /**
     * 评论显示ListView
     */
    private ListView lv_video_view;
    /**
     * 刷新控件
     */
    private PullToRefreshView mListViewControl;


    /**
     * 评论数据库操作对象
     */
    private CommentDBService dbService;


    /**
     * Pixel size from the comment_head_size dimension, truncated to int; it is used as both width
     * and height when thumbnail URLs are built for avatars that are not already http or https
     * URLs.
     */
    private int iconSize = 0;

    /**
     * 收到消息时结束刷新控件的刷新状态
     */
    private Handler mHandler = new Handler() {

        // Any message posted with this handler ends the header refresh animation; finish removes
        // pending MSG_WHAT messages so none fire afterwards.
        @Override
        public void handleMessage(Message msg) {

            if (mListViewControl != null) {
                mListViewControl.onHeaderRefreshComplete();
            }
        }

    };

    //comment_id comment
    private HashMap<String, StoryComment> commentHashMap = new HashMap<String, StoryComment>();
    //comment_id comment_show_dtos
    private HashMap<String, List<CommentShwoDTO>> showDtosHashMap = new HashMap<String, List<CommentShwoDTO>>();
    /**
     * Set from the size of each non-empty server page: fewer than 20 items counts as the last
     * page. It picks the footer code, -10 when true and -12 when false.
     */
    private boolean hasMore = true;


    /**
     * Order matters: the adapter starts with null data, the presenter is chosen and registered,
     * and only then does loadCacheDate run, because it ends with a server request through the
     * presenter.
     */
    public VideoCommendControl(Context mContext, MediaDTO mediaDTO, IGetVideoContentFragmentParams iGetVideoContentFragmentParams) {
        this.mContext = mContext;
        this.mediaDTO = mediaDTO;
        mIGetVideoContentFragmentParams = iGetVideoContentFragmentParams;
        dbService = new CommentDBService(mContext);

        mListViewControl = (PullToRefreshView) iGetVideoContentFragmentParams.getRefreshView(); //刷新控件
        lv_video_view = iGetVideoContentFragmentParams.getListView();//评论Listview
        commentAdapter = new VideoCommentAdapter(mContext, null);
        lv_video_view.setAdapter(commentAdapter);

        mComments = new ArrayList<StoryComment>();
        showDTOs = new ArrayList<CommentShwoDTO>();

        // getDimension returns pixels as a float; the cast drops the fraction.
        iconSize = (int) mContext.getResources().getDimension(R.dimen.comment_head_size);

        int newsStateType = mediaDTO.getaNewsStateType();
        // Multimedia articles use the shared MVPCommentPresenter singleton; every other state type
        // gets a fresh MVPVideoCommentPresenter.
        if (newsStateType == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
            MVPCommentPresenter.getInstance().setIMVPCommentControl(this);
        } else {
            new MVPVideoCommentPresenter(null).setIMVPCommentControl(this);
        }

        //每次从缓存中获取评论数据
        loadCacheDate();
    }

    /**
     * Switches to another media item: the singleton presenter is destroyed and the display rows
     * are dropped before the cache for the new id is loaded. mComments is cleared inside
     * loadCacheDate.
     */
    public void refreshData(MediaDTO currentMedia) {
        this.mediaDTO = currentMedia;
        MVPCommentPresenter.getInstance().destory();
        if (showDTOs != null) {
            showDTOs.clear();
        }
        loadCacheDate();
    }

    /**
     * With an empty cache the adapter is still notified with the current, possibly empty, rows. In
     * every case the method ends with a full refresh (type 0) from the server.
     */
    private void loadCacheDate() {
        mComments.clear();
        //评论数据
        List<StoryComment> commentList = dbService.queryComments(mediaDTO.getId());
        //请求显示控件
        if (commentList != null && commentList.size() > 0) {
            if (mListViewControl != null) {
                mListViewControl.headerRefreshing();
            }
            for (StoryComment cmt : commentList) {
                //评论id获取回复
                List<CommentReply> commentReplyList = dbService.queryCommentReplys(cmt.getCommentId(), 0);
                if (commentReplyList != null && commentReplyList.size() > 0) {
                    cmt.setReplyList(commentReplyList);
                }
            }
            if (commentList != null && commentList.size() > 0) {
                mComments.addAll(commentList);
                organizeShowdata(mComments);
            }
            if (mListViewControl != null) {
                mListViewControl.onHeaderRefreshComplete();//刷新控件刷新完成
            }
        }
        //消息类型   评论+回复类型
        commentAdapter.notifyDataSetChanged(showDTOs);
        loadCommentFromService(0);//从服务端获取评论

    }

    //真正显示的数据
    private void organizeShowdata(List<StoryComment> commentList) {
        // Rebuilds every row from scratch in list order: each comment gives one row followed by
        // its reply rows. Example: comment A with 2 replies and comment B with none give 4 rows:
        // A, A reply 1, A reply 2, B.
        showDTOs.clear();
        List<CommentShwoDTO> ztDTOs = null;
        for (StoryComment mComment : commentList) {
            ztDTOs = getCommentShowDto(mComment);
            //存评论
            if (commentHashMap.containsKey(mComment.getCommentId())) {
                commentHashMap.remove(mComment.getCommentId());
            }
            commentHashMap.put(mComment.getCommentId(), mComment);
            //存显示数据
            if (showDtosHashMap.containsKey(mComment.getCommentId())) {
                showDtosHashMap.remove(mComment.getCommentId());
            }
            showDtosHashMap.put(mComment.getCommentId(), ztDTOs);
            showDTOs.addAll(ztDTOs);
        }
        checkNoComment();
        commentAdapter.notifyDataSetChanged(showDTOs);
    }


    private void checkNoComment(){
    }


    //存数据
    private List<CommentShwoDTO> getCommentShowDto(StoryComment mComment) {
        // A null comment gives an empty list. The spannable text and relative time are computed
        // once and written back onto the StoryComment or CommentReply, so later rebuilds reuse
        // them. The avatar URL is set only on the row.
        List<CommentShwoDTO> dtos = new ArrayList<CommentShwoDTO>();
        if (mComment != null) {
            CommentShwoDTO commentShowDto = new CommentShwoDTO();
            commentShowDto.setCommentContent(mComment.getCommentContent());
            if (TextUtils.isEmpty(mComment.getCommentContentStr())) {
                CharSequence commentStr = ExpressionStorage.getInstance().parStringToSpannable(mComment.getCommentContent(), mContext);
                commentShowDto.setCommentContentStr(commentStr);
                mComment.setCommentContentStr(commentStr);
            } else {
                commentShowDto.setCommentContentStr(mComment.getCommentContentStr());
            }
            commentShowDto.setCommentId(mComment.getCommentId());
            commentShowDto.setCommentTime(mComment.getCommentTime());
            if (TextUtils.isEmpty(mComment.getCommentTimeStr())) {
                String timeStr = TimeUtils.getInterval(new Date(TimeUtils.parseTime(mComment.getCommentTime())));
                commentShowDto.setCommentTimeStr(timeStr);
                mComment.setCommentTimeStr(timeStr);
            } else {
                commentShowDto.setCommentTimeStr(mComment.getCommentTimeStr());
            }
            commentShowDto.setCommentUserId(mComment.getUserId());
            commentShowDto.setCommentUserName(TextUtils.isEmpty(mComment.getUserName()) ? mContext
                    .getString(R.string.no_name) : mComment.getUserName());
            // Info type 0 marks a comment row; reply rows below use 1.
            commentShowDto.setInfoType(0);
            String userPhoto = mComment.getUserPhoto();
            commentShowDto.setUserPhoto(userPhoto);
            String userPhotoStr = mComment.getUserPhotoStr();
            if (TextUtils.isEmpty(userPhotoStr)) {
                String url = null;
                // 如果背景图片是http 或者 https请求，则不做处理
                if (userPhoto != null
                        && (userPhoto.startsWith("http://")
                        || userPhoto.startsWith("https://"))) {

                    url = userPhoto;
                } else {
                    url = UrlHelpers.getThumbImageUrl(userPhoto,
                            iconSize, iconSize, FileServicerType.pub);
                }
                commentShowDto.setUserPhotoStr(url);
            } else {
                commentShowDto.setUserPhotoStr(userPhotoStr);
            }
            dtos.add(commentShowDto);

            List<CommentReply> replyList = mComment.getReplyList();
            if (replyList != null && replyList.size() > 0) {
                // Numbering restarts at 1 for each comment, so a comment's second reply gets index
                // 2.
                int replyIndex = 1;
                for (CommentReply reply : replyList) {
                    CommentShwoDTO replyShowDTO = new CommentShwoDTO();
                    replyShowDTO.setReplyTime(reply.getReplyTime());
                    if (TextUtils.isEmpty(reply.getReplyTimeStr())) {
                        String timeStr = TimeUtils.getInterval(new Date(TimeUtils.parseTime(reply.getReplyTime())));
                        replyShowDTO.setReplyTimeStr(timeStr);
                        reply.setReplyTimeStr(timeStr);
                    } else {
                        replyShowDTO.setReplyTimeStr(reply.getReplyTimeStr());
                    }

                    replyShowDTO.setInfoType(1);
                    replyShowDTO.setReplyIndex(replyIndex++);
                    replyShowDTO.setReplyId(reply.getReplyId());
                    replyShowDTO.setReplyContent(reply.getReplyContent());
                    if (TextUtils.isEmpty(reply.getReplyContentStr())) {
                        CharSequence replyContentStr = ExpressionStorage.getInstance().parStringToSpannable(reply.getReplyContent(), mContext);
                        replyShowDTO.setReplyContentStr(replyContentStr);
                        reply.setReplyContentStr(replyContentStr);
                    } else {
                        replyShowDTO.setReplyContentStr(reply.getReplyContentStr());
                    }

                    replyShowDTO.setReplyUserId(reply.getUserId());
                    replyShowDTO.setReplyUserName(TextUtils.isEmpty(reply.getUserName()) ? mContext
                            .getString(R.string.no_name) : reply.getUserName());
                    // Reply rows carry their parent's comment id, which links them back to the
                    // comment they belong to.
                    replyShowDTO.setCommentId(mComment.getCommentId());
                    dtos.add(replyShowDTO);
                }
            }
        }
        return dtos;
    }

    /**
     * 从服务器获取评论
     *
     * @param getDataType 0 全部刷新，1 获取最新，2 加载更多
     */
    public void loadCommentFromService(final int getDataType) {

        // Without a network a toast is shown and the header refresh is ended; no request is sent,
        // so no callBack follows.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {

            Utils.showToast(mContext, R.string.errcode_network_unavailable);
            if (mListViewControl != null) {
                mListViewControl.onHeaderRefreshComplete();
            }
        } else {

            // pid is the newest loaded comment's id for type 1 and the oldest's for type 2; it
            // stays null for type 0 or an empty list. Example: with mComments [c9, c8, c7], type 1
            // sends pid c9 with the current time, and type 2 sends pid c7 with c7's parsed time.
            String pid = null;
            if (getDataType == 1) {
                if (mComments.size() == 0) {
                    pid = null;
                } else {
                    pid = mComments.get(0).getCommentId();
                }
            } else if (getDataType == 2) {
                if (mComments.size() == 0) {
                    pid = null;
                } else {
                    pid = mComments.get(mComments.size() - 1).getCommentId();
                }
            }

            // The end date is the time of the last loaded comment when loading more and there is
            // one, and the current time otherwise.
            Date enddate = new Date(System.currentTimeMillis());
            if (getDataType == 2 && mComments != null && mComments.size() > 0) {
                StoryComment lastComment = mComments.get(mComments.size() - 1);
                String commentTime = lastComment.getCommentTime();
                long time = TimeUtils.parseTime(commentTime);
                enddate = new Date(time);

            }
            presenter.queryCommentList(mediaDTO.getId(), enddate, pid, null, false, getDataType);
        }
    }


    /**
     * 缓存评论到数据库
     */
    private void saveCommentToDB() {
        // Comments are written under the last logged-in user id. All replies are then gathered
        // into one list and written in a second call. Only full and newest loads reach this
        // method.
        dbService.insertComments(ILoginService.getIntance().getLastUserId(), mComments);
        //缓存评论回复到数据库
        ArrayList<CommentReply> replys = new ArrayList<CommentReply>();
        for (StoryComment comment : mComments) {
            List<CommentReply> oneReplys = comment.getReplyList();
            if (oneReplys != null && oneReplys.size() > 0) {
                replys.addAll(oneReplys);
            }
        }
        dbService.insertCommentReplys(ILoginService.getIntance().getLastUserId(), replys);
    }

    private void showToast(int id) {
        Utils.showToast(mContext, id);
    }





    /**
     * The new comment goes to index 0 and only its rows are built. Every other comment's rows are
     * reused from showDtosHashMap, and the list is then rebuilt in mComments order, so the new
     * rows come first.
     */
    @Override
    public void callBack(StoryComment mStoryComment, CreateCommentResponse commentResponse) {
        //添加到显示
        //添加列表
        mComments.add(0, mStoryComment);

        // The comment map is keyed here by the id in the server response, and an existing entry
        // for that id is kept.
        if(!commentHashMap.containsKey(commentResponse.getCommentId())){
            commentHashMap.put(commentResponse.getCommentId(), mStoryComment);
        }

        List<CommentShwoDTO> ztDTOs = getCommentShowDto(mStoryComment);
        if(showDtosHashMap.containsKey(mStoryComment.getCommentId())){
            showDtosHashMap.remove(mStoryComment.getCommentId());
        }
        showDtosHashMap.put(mStoryComment.getCommentId(), ztDTOs);
        showDTOs.clear();
        if(mComments != null && mComments.size() >0){
            Iterator<StoryComment> iterator = mComments.iterator();
            while (iterator.hasNext()){
                StoryComment commentId = iterator.next();
                if(showDtosHashMap.containsKey(commentId.getCommentId())){
                    showDTOs.addAll(showDtosHashMap.get(commentId.getCommentId()));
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
     * A null list changes nothing, not even the rows. An empty full refresh clears memory and the
     * cached comments and replies for this media. An empty newest load only shows a toast, and an
     * empty load-more also ends the footer with -12.
     */
    @Override
    public void callBack(List<StoryComment> mStoryComment, int getDataType) {
        //获取数据返回
        if (mStoryComment != null) {
            if (mStoryComment.size() == 0) {
                if (getDataType == 0) {
                    mComments.clear();
                    dbService.deleteCommentsAndReplys(mediaDTO.getId());
                }

                if (getDataType == 1) {
                    showToast(R.string.comment_no_new);
                } else if (getDataType == 2) {
                    showToast(R.string.comment_no_more);
                    if (mListViewControl != null) {
                        mListViewControl.onFooterRefreshComplete(-12);
                    }
                }
            } else {
                // Example: a page of 20 items keeps hasMore true and gives footer -10; a page of 7
                // sets it false and gives -12.
                if (mStoryComment.size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                if (mListViewControl != null) {
                    mListViewControl.onFooterRefreshComplete(hasMore ? -10 : -12);
                }
                // A full load replaces the list and re-caches it, and a newest load is prepended
                // and cached. A load-more page is appended but not written to the database.
                if (getDataType == 0) {
                    mComments.clear();
                    dbService.deleteCommentsAndReplys(mediaDTO.getId());
                    mComments.addAll(mStoryComment);
                    saveCommentToDB();
                } else if (getDataType == 1) {
                    mComments.addAll(0, mStoryComment);
                    saveCommentToDB();
                } else if (getDataType == 2) {
                    mComments.addAll(mStoryComment);
                }

            }

            // Rows are rebuilt after every non-null result, empty ones included, so a cleared full
            // refresh empties the list view.
            organizeShowdata(mComments);
        }

    }

    /**
     * Ends both refresh indicators and drops pending handler messages, whatever request is still
     * outstanding.
     */
    @Override
    public void finish() {
        mHandler.removeMessages(MSG_WHAT);
        if (mListViewControl != null) {
            mListViewControl.onHeaderRefreshComplete();
            mListViewControl.onFooterRefreshComplete();
        }
    }
}
