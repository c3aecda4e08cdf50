/*
 * Builds the detail area of the video play page for one MediaDTO: a title, a collapsible
 * description, related recommendations and a row of share, download, praise, collect and comment
 * buttons. initView inflates the layout, gets the refresh and recommend views from the
 * IGetVideoContentFragmentParams, loads the MVPPlayInfo for the media id and calls setData;
 * refreshData repeats that load and setData for a new media. setData reads counts and permissions,
 * then setAuthorStatus, setStatus and updateChargeUi decide which buttons are enabled, visible and
 * highlighted. Clicks start share, download, praise or collect operations, and actionFinish,
 * setShareCount and callBack write results into both the views and videoPlayInfo, so a later
 * setStatus shows the same state.
 */
package com.ixririo.videoplay.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.model.MVPPlayInfo;
import com.ixririo.publiccomponent.netapi.QueryViewCountNewAPI;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.presenter.MVPDescribePresenter;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.util.MVPPlayUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.view.CollapsibleTextView;
import com.ixririo.videoplay.controller.DownloadControl;
import com.ixririo.videoplay.controller.ShareControl;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.interfaces.IGetVideoContentFragmentParams;
import com.ixririo.videoplay.interfaces.IShareCallBack;
import com.ixririo.videoplay.interfaces.IVideoRecommendCallBack;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.List;

/**
 * 视频播放页详情区域
 */
public class VideoDescribeView extends LinearLayout implements View.OnClickListener,
        StoryOperateUtils.StoryActionCallback, IVideoRecommendCallBack, IShareCallBack{

    private Context context;
    // 文章实体
    private MediaDTO mediaDTO; 
    
    private LinearLayout ll_video_describe_more;  //详情上拉/下拉
    private LinearLayout ll_video_recommend;  //推荐
    private LinearLayout ll_video_recommend_list;  //相关推荐列表
    private View v_video_recommend_line;
    
    private CollapsibleTextView ctv_video_describe;  // 详情
    
    private LinearLayout ll_video_share;  //分享
    private LinearLayout ll_video_download;  //下载
    private ImageView iv_video_download;
    private LinearLayout ll_video_diancan;  //点赞
    private ImageView iv_video_diancan;
    private LinearLayout ll_video_shoucang;  //收藏
    private ImageView iv_video_shoucang;
    private LinearLayout ll_video_commend_send;  //发评论
    
    private TextView tv_video_share;  //分享次数
    private TextView tv_video_download;
    private TextView tv_video_diancan;
    private TextView tv_video_shoucang;
    private TextView tv_video_title;  //视频标题
    
    private Button btn_video_recommend_more;  //相关上拉/下拉
    private Button tv_video_recommend_more;
    
    /**
     * Set only by the three-argument constructor; setStatus asks it whether the media id is
     * downloading.
     */
    private DownloadDataObserver downLoadData;
    private VideoContentMoreView recommendView;  // 更多推荐
    private View refreshView;  // 刷新
    
    /**
     * Result of the CategoryAuthManage check for the media's category; setStatus shows per-item
     * state only when this is false.
     */
    private boolean isAuthStatus;  // 功能权限
    /**
     * When this equals the lock status, setStatus shows collect, praise and download as done and
     * disables collect and download.
     */
    private CategoryEncryptedDialog.CategoryEncryptedStatus encStatusRight; // 文件解密权限  
    private boolean hasOperateAuthor;//运营权限
    /**
     * When true, a praise click calls praiseStory; when false, onClick only shows a toast.
     * setStatus sets it in every branch.
     */
    private boolean isHasZan;  // 是否点过赞
    private IGetVideoContentFragmentParams mIGetVideoContentFragmentParams;

    /**
     * Play info for the current media id from MVPPlayUtils; setStatus prefers its flags and counts
     * over mediaDTO, and the callbacks write results into it.
     */
    private MVPPlayInfo videoPlayInfo;

    /**
     * Handles collect requests and collection lookups for NEWSARTICLETYPE_NEW_MULTIMEDIA items,
     * with this view passed as the StoryActionCallback.
     */
    private MVPDescribePresenter<StoryOperateUtils.StoryActionCallback> mvpDescribePresenter;

    public VideoDescribeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public VideoDescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * mediaDTO, the params and downLoadData are assigned before initView because initView, setData
     * and setStatus read all three.
     */
    public VideoDescribeView(Context context, MediaDTO media, IGetVideoContentFragmentParams params) {
        super(context);
        this.context = context;
        this.mediaDTO = media;
        this.mIGetVideoContentFragmentParams = params;
        downLoadData = DownloadDataObserver
                .getInst(AppSystem.getInstance().getContext().getApplicationContext());
        initView();
    }

    /**
     * 重新执行刷新方法
     */
    public void refreshData(MediaDTO mediaDTO) {
        // The field is replaced first because setData and everything it calls read mediaDTO from
        // the field, not from a parameter.
        this.mediaDTO = mediaDTO;
        // The play info is fetched again before setData runs, so setStatus inside setData
        // works from the new media's play info.
        videoPlayInfo = MVPPlayUtils.getInstance().getVideoPlayInfo(mediaDTO.getId());
        setData();
        // 播放量
        QueryViewCountNewAPI request = new QueryViewCountNewAPI(mediaDTO.getId());
        ConcurrenceExcutor.getInstance().addTask(request);
    }

    private void initView() {
        // inflate attaches view_video_describe to this LinearLayout, so the findViewById calls
        // below search its inflated children.
        inflate(context, R.layout.view_video_describe, this);
        tv_video_title = (TextView)findViewById(R.id.tv_video_title);
        ll_video_share = (LinearLayout)findViewById(R.id.ll_video_share);
        ll_video_download = (LinearLayout)findViewById(R.id.ll_video_download);
        ll_video_diancan = (LinearLayout)findViewById(R.id.ll_video_diancan);
        ll_video_shoucang = (LinearLayout)findViewById(R.id.ll_video_shoucang);
        ll_video_recommend = (LinearLayout)findViewById(R.id.ll_video_recommend);
        ll_video_describe_more = (LinearLayout)findViewById(R.id.ll_video_describe_more);
        v_video_recommend_line = findViewById(R.id.v_video_recommend_line);
        ll_video_recommend_list = (LinearLayout)findViewById(R.id.ll_video_recommend_list);
        iv_video_download = (ImageView)findViewById(R.id.iv_video_download);
        iv_video_diancan = (ImageView)findViewById(R.id.iv_video_diancan);
        iv_video_shoucang = (ImageView)findViewById(R.id.iv_video_shoucang);
        tv_video_share = (TextView)findViewById(R.id.tv_video_share);
        tv_video_download = (TextView)findViewById(R.id.tv_video_download);
        tv_video_diancan = (TextView)findViewById(R.id.tv_video_diancan);
        tv_video_shoucang = (TextView)findViewById(R.id.tv_video_shoucang);
        tv_video_recommend_more = (Button)findViewById(R.id.tv_video_recommend_more);
        ctv_video_describe = (CollapsibleTextView)findViewById(R.id.ctv_video_describe);
        ll_video_commend_send = (LinearLayout)findViewById(R.id.ll_video_commend_send);
        refreshView = mIGetVideoContentFragmentParams.getRefreshView();
        // The recommend view comes from the host and is cast to VideoContentMoreView, so the
        // params must return that type or the cast throws.
        recommendView = (VideoContentMoreView)mIGetVideoContentFragmentParams.getVideoRecommendView();


        // videoPlayInfo and the presenter must exist before setData, because setStatus reads
        // videoPlayInfo and setData may call the presenter.
        videoPlayInfo = MVPPlayUtils.getInstance().getVideoPlayInfo(mediaDTO.getId());
        mvpDescribePresenter = new MVPDescribePresenter<>();

        setData();
        setClickListener();
    }
    
    private void setClickListener() {
        ll_video_describe_more.setOnClickListener(this);
        ll_video_share.setOnClickListener(this);
        ll_video_download.setOnClickListener(this);
        ll_video_diancan.setOnClickListener(this);
        ll_video_shoucang.setOnClickListener(this);
        ll_video_commend_send.setOnClickListener(this);
        // Returning false leaves the touch unconsumed, so the click listener set above still
        // receives the same tap.
        ll_video_describe_more.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers the nudge; scrolling by +1 and then -1 leaves the
                // refresh view's net offset unchanged.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    //来回滚动一像素，触发刷新布局
                    mIGetVideoContentFragmentParams.getRefreshView().scrollBy(0, 1);
                    mIGetVideoContentFragmentParams.getRefreshView().scrollBy(0, -1);
                }
                return false;
            }
        });
        // The comment button gets the same one-pixel nudge as the describe-more area.
        ll_video_commend_send.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    //来回滚动一像素，触发刷新布局
                    mIGetVideoContentFragmentParams.getRefreshView().scrollBy(0, 1);
                    mIGetVideoContentFragmentParams.getRefreshView().scrollBy(0, -1);
                }
                return false;
            }
        });
    }

    private void setData() {
       tv_video_title.setText(mediaDTO.getName());

        // The eight leading spaces indent the first line of the description; the fallback text is
        // used when getText is null or empty, both of which TextUtils.isEmpty reports as empty.
        String descText = "        暂无简介";
        if (!TextUtils.isEmpty(mediaDTO.getText())){
            descText = "        " + mediaDTO.getText();
        }


        ctv_video_describe.setDesc(descText);
        // 根据参数隐藏相关推荐
        if (!mediaDTO.isHideRecommend()){
            recommendView.setItemVideoRecommend(ll_video_recommend_list, this);
        }
        // For NEWSARTICLETYPE_NEW_MULTIMEDIA items the four count labels are hidden, although
        // their text is still set below.
        if (mediaDTO.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
            tv_video_download.setVisibility(GONE);
            tv_video_share.setVisibility(GONE);
            tv_video_diancan.setVisibility(GONE);
            tv_video_shoucang.setVisibility(GONE);
        }
        tv_video_download.setText(String.valueOf(mediaDTO.getDownloadCount()));
        tv_video_share.setText(String.valueOf(mediaDTO.getShareCount()));
        tv_video_diancan.setText(String.valueOf(mediaDTO.getPraiseCount()));
        tv_video_shoucang.setText(String.valueOf(mediaDTO.getCollectCount()));
        // 获取权限
        isAuthStatus = CategoryAuthManage.getInstance(getContext()).getCategoryAuthStatus(mediaDTO.getCategoryId());
        encStatusRight = CategoryEncryptedDialog.getInstance(getContext())
                .getCategoryEncryptedStatus(mediaDTO.getCategoryId());
        hasOperateAuthor = PayManager.getInstance().hasOperateAuthor(mediaDTO.getCategoryId(), mediaDTO.getId());

        // Order matters: setAuthorStatus may set isHasZan to false, but setStatus then sets
        // isHasZan again from the permission fields read just above.
        setAuthorStatus();

        setStatus();
        // 播放量
        QueryViewCountNewAPI request = new QueryViewCountNewAPI(mediaDTO.getId());
        ConcurrenceExcutor.getInstance().addTask(request);
        // Multimedia items also ask the presenter for their collection state, with this view as
        // the callback.
        if (mediaDTO.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
            mvpDescribePresenter.getCollectStory(mediaDTO, this);
        }
        updateChargeUi();
    }

    /**
     * 设置功能权限
     */
    private void setAuthorStatus() {
        boolean hasDownloadAuthor;
        // This is the same PayManager check as hasOperateAuthor; without it download and collect
        // are disabled, with it only download is re-enabled and collect is left to setStatus.
        hasDownloadAuthor = PayManager.getInstance().hasOperateAuthor(mediaDTO.getCategoryId(), mediaDTO.getId());
        if (!hasDownloadAuthor){
            ll_video_download.setEnabled(false);
            ll_video_shoucang.setEnabled(false);
            isHasZan = false;
        }else {
            ll_video_download.setEnabled(true);
        }
        boolean hasShareAuthor;
        // Share is enabled or disabled only from hasShareAuthor for the media id; setStatus never
        // changes it.
        hasShareAuthor = PayManager.getInstance().hasShareAuthor(mediaDTO.getId());
        if (!hasShareAuthor){
            ll_video_share.setEnabled(false);
        }else {
            ll_video_share.setEnabled(true);
        }
        updateChargeUi();
    }

    @Override
    public void setStatus() {
        // Per-item state is shown only when the category is not locked, isAuthStatus is false and
        // hasOperateAuthor is true; in every other case the else branch marks collect, praise and
        // download as done and disables collect and download.
        if (encStatusRight != CategoryEncryptedDialog.CategoryEncryptedStatus.lock
                && isAuthStatus == false && hasOperateAuthor == true){
            // A null isShouCang means no local collect result yet, so the server flag decides and
            // its count is copied into videoPlayInfo for later calls.
            if (mediaDTO.isHasCollected() && videoPlayInfo.isShouCang() == null){
                ll_video_shoucang.setEnabled(false);
                iv_video_shoucang.setBackgroundResource(R.drawable.collection_selected);
                tv_video_shoucang.setText(String.valueOf(mediaDTO.getCollectCount()));
                videoPlayInfo.setShoucang(mediaDTO.getCollectCount());
            }else{
                Boolean isShoucang = videoPlayInfo.isShouCang();
                // Local state is used only with a positive count and a non-null flag; e.g.
                // shoucang 5 with flag true shows 5, selected and disabled. Otherwise the button
                // is enabled and unselected, and the label keeps the count set by setData.
                if(videoPlayInfo.getShoucang() > 0 && isShoucang != null){
                    ll_video_shoucang.setEnabled(!videoPlayInfo.isShouCang());
                    iv_video_shoucang.setBackgroundResource(videoPlayInfo.isShouCang() ?
                            R.drawable.collection_selected : R.drawable.collection);
                    tv_video_shoucang.setText(String.valueOf(videoPlayInfo.getShoucang()));
                }else{
                    ll_video_shoucang.setEnabled(true);
                    iv_video_shoucang.setBackgroundResource(R.drawable.collection);
                }
            }
            // The server flag, or a positive local zan count, shows the item as praised and sets
            // isHasZan false so further clicks only toast; otherwise isHasZan becomes true and a
            // click reaches praiseStory.
            if (mediaDTO.isHasPraised()){
                isHasZan = false;
                iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
                tv_video_diancan.setText(String.valueOf(mediaDTO.getPraiseCount()));
            }else{
                if(videoPlayInfo.getZan() > 0){
                    isHasZan = false;
                    iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
                    tv_video_diancan.setText(String.valueOf(videoPlayInfo.getZan()));
                }else{
                    isHasZan = true;
                    iv_video_diancan.setBackgroundResource(R.drawable.praise);
                }
            }
            // Download state is set only for audio and video media types; for other types the
            // download button keeps the state set by setAuthorStatus.
            if ((mediaDTO.getMediaType() == StoryUtil.MediaType.audio.value()
                    || mediaDTO.getMediaType() == StoryUtil.MediaType.video.value()) && mediaDTO != null) {
                boolean isDownLoading = downLoadData.isDownLoad(mediaDTO.getId());
                // The button is ready to download only when the observer reports no download and
                // the local download count is zero or less.
                if (!isDownLoading && videoPlayInfo.getDownload() <= 0) {
                    ll_video_download.setEnabled(true);
                    iv_video_download.setBackgroundResource(R.drawable.download);
                } else {
                    // A non-null local isDown flag overrides the observer's answer, and the local
                    // count is reset to the media's count.
                    if(videoPlayInfo.isDown() != null){
                        isDownLoading = videoPlayInfo.isDown();
                        videoPlayInfo.setDownload(mediaDTO.getDownloadCount());
                    }
                    ll_video_download.setEnabled(!isDownLoading);
                    iv_video_download
                            .setBackgroundResource(isDownLoading ? R.drawable.download_selected : R.drawable.download);
                    // Shows the larger of the two counts; e.g. with isDown null, a local count of
                    // 8 and a media count of 7 show 8.
                    tv_video_download.setText(String.valueOf(videoPlayInfo.getDownload() > mediaDTO.getDownloadCount() ?
                            videoPlayInfo.getDownload() : mediaDTO.getDownloadCount()));
                }
            }
        }else{
            ll_video_shoucang.setEnabled(false);
            iv_video_shoucang.setBackgroundResource(R.drawable.collection_selected);
            isHasZan = false;
            iv_video_diancan.setBackgroundResource(R.drawable.praise_selected);
            ll_video_download.setEnabled(false);
            iv_video_download.setBackgroundResource(R.drawable.download_selected);
        }
    }

    public void updateChargeUi() {
        // Returns at once when no media is set; otherwise every charge entry is scanned.
        if (mediaDTO == null){
            return;
        }
        List<MvpCharge> mvpCharges = MvpChargeListUtils.getInstance().getChargeList();
        for (MvpCharge mvpCharge : mvpCharges) {
            // Only entries whose story id equals this media id count; if several match, the last
            // one decides, and with no match visibility is left as it was.
            if(mvpCharge.getStoryId().equals(mediaDTO.getId())){
                // A commodity id different from this constant hides download and share; an equal
                // one shows them again.
                if (!"00000000-0000-0000-0000-000000000000".equals(mvpCharge.getCommodityId())){
                    ll_video_download.setVisibility(View.GONE);
                    ll_video_share.setVisibility(View.GONE);
                }else{
                    ll_video_download.setVisibility(View.VISIBLE);
                    ll_video_share.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_video_describe_more){
            // 详情上拉、下拉
            recommendView.animUp();
        }else if (v.getId() == R.id.ll_video_share){
            // 分享
            ShareControl sc = new ShareControl();
            // The context is cast to Activity, so this view must be created with an Activity
            // context for sharing to work.
            sc.shareStory((Activity)context, mediaDTO, this);
        }else if (v.getId() == R.id.ll_video_download){
            // 下载
            DownloadControl.getInstance().downLoad(getContext(), mediaDTO, this);
        }else if (v.getId() == R.id.ll_video_diancan){
            // 点赞
            if (!isHasZan){
                // isHasZan false means the item already counts as praised, so only a toast is
                // shown and no request is sent.
                BaseToastV.getInstance(getContext()).showToastShort("您已赞过");
            }else{
                praiseStory(mediaDTO);
            }
        }else if (v.getId() == R.id.ll_video_shoucang){
            // 收藏
            collectStory(mediaDTO);
        }else if (v.getId() == R.id.ll_video_commend_send){
            // 发送评论
            mIGetVideoContentFragmentParams.getVideoCommendView().animUp();
        }

    }

    @Override
    public void actionFinish(boolean isSuccess, StoryOperateUtils.StoryOperateType type) {
        // A successful download increments the media's count and makes the button unclickable
        // rather than disabled; it records the count and a true isDown in videoPlayInfo so
        // setStatus later shows it as downloaded.
        if (isSuccess && StoryOperateUtils.StoryOperateType.download == type){  // 下载成功
            mediaDTO.setDownloadCount(mediaDTO.getDownloadCount()+1);
            ll_video_download.setClickable(false);
            ll_video_download.setFocusable(false);
            iv_video_download.setBackgroundResource(R.drawable.download_selected);
            tv_video_download.setText(String.valueOf(mediaDTO.getDownloadCount()));
            videoPlayInfo.setDownload(mediaDTO.getDownloadCount());
            videoPlayInfo.setDown(true);
        } else if (isSuccess && StoryOperateUtils.StoryOperateType.collect == type){  // 收藏成功
            // The hasCollected guard stops a repeated success callback from counting twice; e.g. a
            // count of 3 becomes 4 only once.
            if (!mediaDTO.isHasCollected()) {
                mediaDTO.setHasCollected(true);
                mediaDTO.setCollectCount(mediaDTO.getCollectCount() + 1);
                mediaDTO.setCollectStr(StoryUtil.getCollectCountStr(mediaDTO.getCollectCount()));
                videoPlayInfo.setShoucang(mediaDTO.getCollectCount());
                videoPlayInfo.setShouCang(true);
                // setStatus runs after videoPlayInfo is updated: isShouCang is now non-null, so it
                // takes the local branch and shows 4, selected and disabled.
                setStatus();
            }
        }
    }


    private void praiseStory(MediaDTO story) {
        if (!NetworkUtils.isNetworkAvaliable(getContext())) {
            // A duration of 0 is Toast.LENGTH_SHORT; without a network connection no request is
            // sent and nothing changes.
            Toast.makeText(getContext(),getContext().getString(R.string.errcode_network_unavailable),0).show();
        } else {
            // The request gets the old praised flag and count, then the model is updated before
            // any result arrives: 10 becomes 11 and hasPraised true, so setStatus shows praised
            // and sets isHasZan false.
            StoryOperateUtils.likedStory(getContext(), story.getId(), story.isHasPraised(), story.getPraiseCount(), this);
            story.setHasPraised(true);
            story.setPraiseCount(story.getPraiseCount() + 1);
            story.setLikeStr(
                    StoryUtil.getPraiseCountStr(story.getPraiseCount()));
            setStatus();
            // The new count is stored after setStatus; setStatus already shows praised here
            // because mediaDTO.isHasPraised is now true.
            videoPlayInfo.setZan(story.getPraiseCount());
        }
    }

    private void collectStory(MediaDTO story) {
        if (!NetworkUtils.isNetworkAvaliable(getContext())) {
            Toast.makeText(getContext(),getContext().getString(R.string.errcode_network_unavailable),0).show();
        } else {
            // Multimedia items are collected through the presenter, others through
            // StoryOperateUtils.favoriteStory; both get this view as callback.
            if (story.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
                mvpDescribePresenter.collectStory(mediaDTO, this);
            }else{
                StoryOperateUtils.favoriteStory(getContext(), story.getId(), story.isHasCollected(), story.getCollectCount(), this);
            }
        }
    }

    @Override
    public void setShareCount() {
        // Shows whatever share count mediaDTO holds at call time and also caches it in
        // videoPlayInfo.
        tv_video_share.setText(String.valueOf(mediaDTO.getShareCount()));
        videoPlayInfo.setShare(mediaDTO.getShareCount());
    }

    @Override
    public void callBack(boolean isShowRecommend, boolean isShowMore) {
        // setData passes this view to the recommend view as its IVideoRecommendCallBack;
        // isShowMore matters only when recommendations are shown, and hiding them leaves the
        // describe-more area's visibility unchanged.
        if (isShowRecommend) {
            ll_video_recommend.setVisibility(View.VISIBLE);
            v_video_recommend_line.setVisibility(VISIBLE);
            ll_video_describe_more.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        } else {
            ll_video_recommend.setVisibility(View.GONE);
            v_video_recommend_line.setVisibility(GONE);
        }
    }
}
