/*
 * Runs the interaction panel under a video player. The panel holds an episode grid, a story
 * description, a comment list, collect/praise/share/report actions and a grid for picking episodes
 * to download. The host activity, reached through IVideoInteractionHost, supplies the current
 * story, the playback definition and the orientation. updateSeries, updatePlayerName and
 * updateStyle push data and layout in from outside, and onResume refreshes counts, action states
 * and the description. Clicks hand work to StoryOperateUtils, to a download-URL request or to the
 * share flow, and results come back through actionFinish and a Handler that redraws the panel.
 * setAuthorStatus runs at the end of most refreshes, so its permission checks set the final state
 * of the download, collect, praise and share controls.
 */
package com.ixririo.videoplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateBex.ShareReflection;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.dialog.IDialog;
import com.jh.jhwebview.utils.ShareReflectionUtil;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.util.LogUtil;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.comment.entity.CollectShareInfoTask;
import com.ixririo.publiccomponent.comment.entity.ShareInfoDTO;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.filetransfer.DownloadStoryDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.refreshable.NetValidDialog;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.usermanage.UserInfo;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.Constants;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.publiccomponent.view.StoryReportDialog;
import com.ixririo.videoplay.activity.VideoNewStyleActivity;
import com.ixririo.videoplay.interfaces.IVideoInteractionHost;
import com.ixririo.videoplay.controller.VideoPlayController;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.entity.VideoDownloadDTO;
import com.ixririo.videoplay.net.GetVideoDownLoadUrlAPI;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.util.ThemeUtil;
import com.ixririo.videoplay.widget.VideoCommentModuleNewStyle;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The fragment must be attached to an activity that implements IVideoInteractionHost. getStory,
 * isLandscape, playSeries and the download request all call through mVideoActivity, and that field
 * stays null for any other host, so those calls would throw.
 */
public class VideoInteractionNewStyleFragment extends Fragment implements View.OnClickListener,
        StoryOperateUtils.StoryActionCallback{
    /**
     * Message codes for mHandler. ACTION_FINISH refreshes counts and the review region,
     * UPDATE_VIEWS recomputes whether the download button is enabled, and HIDE_MENU hides the
     * panel through updateContent(false).
     */
    private static final int MSG_ACTION_FINISH = 0;
    private static final int MSG_UPDATE_VIEWS = 1;
    private static final int MSG_HIDE_MENU = 2;
    /**
     * The delay, in milliseconds, that actionFinish waits before refreshing, so that several quick
     * callbacks lead to one redraw.
     */
    private static final int MSG_DELAY = 500;
    private static final int MSG_HIDE_DELAY = 5000;

    /**
     * Set in onAttach only when the activity implements the interface. It is the single source of
     * the current story for every method here.
     */
    private IVideoInteractionHost mVideoActivity;

    private View mContent;
    private LinearLayout mSelectContent;
    private LinearLayout mCommentContent;
    private VideoCommentModuleNewStyle mCommentModule;
    private LinearLayout mCacheContent;
    private ListView mListViewControl;

    private GridView mSelectGrid;
    private GridView mCacheGrid;

    private MySelectAdapter mSelectAdapter;
    private MyCacheAdapter mCacheAdapter;
    private View mDownloadButton;
    private LinearLayout mCollectView;
    private ImageView mCollectView_img;
    private LinearLayout mPraiseView;
    private ImageView mPraiseView_img;
    private TextView mCollectView_num;
    private TextView mPraiseView_num;
    private TextView mShareView_num;//分享数量
    private LinearLayout mShareView;//分享按钮.
    private LinearLayout mReportView;

    /**
     * Index into mTopMenuIds or mRightMenuIds, kept in the range 0 to 3 to match the INDEX_
     * constants. updateSeries resets it to INDEX_SELECT or INDEX_INTRODUCE.
     */
    private int mCurrentIndex = 0;

    private LayoutInflater mLayoutInflater;

    /**
     * These values are positions in the two menu id arrays, so they must keep the same order as
     * those arrays.
     */
    private static final int INDEX_SELECT = 0;
    private static final int INDEX_INTRODUCE = 1;
    private static final int INDEX_COMMENT = 2;
    private static final int INDEX_CACHE = 3;
    private static final String NULL = "null";
    /**
     * updateReviewRegion never treats a story whose id starts with this prefix as published, so
     * its collect, praise and share controls start out in the off style.
     */
    private static final String ID_PREFIX = "ITOLD_";
    /**
     * Column counts that updateStyle applies to the episode and cache grids, for portrait and
     * landscape.
     */
    private static final int GRID_COLUMNS = 6;
    private static final int GRID_COLUMNS_LAND = 4;

    /**
     * Supplied by the owner through setDialog. When it is null, startDownload simply shows no
     * loading indicator.
     */
    private IDialog mDialog;

    /**
     * Fetched once in onAttach. MyCacheAdapter.setData asks it which story ids are already
     * downloaded.
     */
    private DownloadDataObserver downLoadData;

    /**
     * Rebuilt for each report while the story has an id. Otherwise the previous instance, if any,
     * is shown again.
     */
    private StoryReportDialog mReportDialog;

    //==== 视频详情界面-----
    //视频标题
    private String title;
    //视频描述
    private String des;
    /**
     * The two "more" links slide up the full description panel and the full episode panel.
     */
    private TextView mTvDesMore;
    private TextView mTvXuanJiMore;
    /**
     * Drives the full episode grid in the slide-up panel. Unlike mSelectAdapter it has no six-item
     * cap.
     */
    private MySelectAdapter mAllAdapter;
    private GridView mAllGrid;

    /**
     * Set by updateSeries: true when more than one story id was supplied.
     */
    private boolean isSeries = false;

    //分享图片url下载下来回调标识:0,未回调;1,已回调
    private int loadImgStatus = 0;
    //分享地址获取到标识:0,未获取到;1,已获取到
    private int loadShortUrlStatus = 0;

    //分享
    private IShareDialog shareDialog;
    /**
     * Taken from shareDialog the first time shareStory builds the dialog, and reused for every
     * later share.
     */
    private IshareView shareView;
    /**
     * The description used in share content. dealShare replaces an empty one with a single space.
     */
    private String text_desc;
    /**
     * Created once and reused. showShareDialog only proceeds while it is showing, and it uses it
     * to tell that a share request is still pending.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on the first image download and reused. Its callbacks read progressDialog and
     * shareDialog from the fields at call time.
     */
    private DownloadListener picDownloadListener;

    /**
     * Created lazily by the share-count callback the first time a share succeeds.
     */
    private StoryDBService sDBService;
    private CollectShareInfoTask.IUpdateStoryShareCallBack updateStoryShareCallBack;

    /**
     * Top-menu radio ids. The position of an id in this array becomes mCurrentIndex.
     */
    private final int[] mTopMenuIds = new int[]{
            R.id.rb_top_0,// 选集
            R.id.rb_top_1,// 简介
            R.id.rb_top_2,// 评论
            R.id.rb_top_3// 缓存
    };

    /**
     * Right-menu radio ids, used in landscape and mapped by position just like the top menu.
     */
    private final int[] mRightMenuIds = new int[]{
            R.id.rb_right_0,// 选集
            R.id.rb_right_1,// 简介
            R.id.rb_right_2,// 评论
            R.id.rb_right_3// 缓存
    };

    /**
     * Maps a radio check to mCurrentIndex and redraws only when the index actually changed. It
     * ignores the -1 that a RadioGroup reports when it clears its selection.
     */
    private void onCheckedChange(ViewGroup group, int checkedId) {
        Logger.d("Tang", "checkedId: " + checkedId);
        if (checkedId == -1) {// 取消全部选中
            return;
        }

        if (updateCurrentIndex(group, checkedId)) {
            updateCurrentView();
        }
    }

    /**
     * The fragment's whole view. updateContent shows and hides it as a unit.
     */
    private View rootView;

    /**
     * Gets the inflater and the download observer here, because onViewCreated and the adapters
     * need them before any data arrives.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IVideoInteractionHost){
            mVideoActivity = (IVideoInteractionHost) activity;
        }
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null guard means a reattach keeps the observer that was fetched the first time.
        if (downLoadData == null) {
            downLoadData = DownloadDataObserver.getInst(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_* attributes are not applied from a
        // container.
        return inflater.inflate(R.layout.fragment_video_interaction_new, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        rootView = view;

        // The header holds the title, description, episode grid and action buttons. It is inflated
        // on its own and added to the comment list further down, so it scrolls together with the
        // comments.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_interaction_headview, null);

        // When the host reports show type 0, the series label and the episode grid are hidden and
        // only the description and actions remain.
        if (getActivity() instanceof VideoNewStyleActivity){
            VideoNewStyleActivity activity = (VideoNewStyleActivity) getActivity();
            if (activity.extra.getShowType() == 0){
                headView.findViewById(R.id.xuanji).setVisibility(View.GONE);
                headView.findViewById(R.id.ll_content_0).setVisibility(View.GONE);
            }
        }

        mContent = view;
        videoTitle = (TextView)headView.findViewById(R.id.video_title_name);
        // Applies a title or description that updatePlayerName stored before the views existed.
        if(!TextUtils.isEmpty(title)){
            videoTitle.setText(title);
        }
        videoDes = (TextView)headView.findViewById(R.id.video_des_content);
        if(!TextUtils.isEmpty(des)){
            videoDes.setText(des);
        }
        mTvDesMore = (TextView)headView.findViewById(R.id.tv_des_more);
        mTvXuanJiMore = (TextView)headView.findViewById(R.id.tv_xuaji_more);
        mTvDesMore.setOnClickListener(this);
        mTvXuanJiMore.setOnClickListener(this);
        mSelectContent = (LinearLayout) headView.findViewById(R.id.ll_content_0);
        mSelectGrid = (GridView) headView.findViewById(R.id.ll_content_0_grid);
        mSelectAdapter = new MySelectAdapter();
        // Caps the header grid at six items. Example: a 10-episode series shows episodes 1 to 6
        // here and all 10 in mAllGrid.
        mSelectAdapter.setMaxFlag(true);
        mSelectGrid.setAdapter(mSelectAdapter);

        mCommentContent = (LinearLayout) view.findViewById(R.id.ll_content_2);
        // getStory() must already return a story at this point, because its id seeds the comment
        // module.
        mCommentModule = new VideoCommentModuleNewStyle(getActivity(), getStory().getId(), mCommentContent);

        mListViewControl= (ListView) view.findViewById(R.id.comment_refresh_listview);
        // Adds the header to the comment list, so the list created by the comment module also
        // carries the story details above the comments.
        mCommentModule.addHeader(headView);

        mCacheContent = (LinearLayout) view.findViewById(R.id.ll_content_3);
        mCacheGrid = (GridView) view.findViewById(R.id.ll_content_3_grid);
        mCacheAdapter = new MyCacheAdapter();
        mCacheGrid.setAdapter(mCacheAdapter);

        mDownloadButton = view.findViewById(R.id.bt_download);
        mDownloadButton.setOnClickListener(this);

        mCollectView = (LinearLayout) headView.findViewById(R.id.bt_collect);
        mPraiseView = (LinearLayout) headView.findViewById(R.id.bt_praise);
        mShareView = (LinearLayout) headView.findViewById(R.id.bt_share);
        mCollectView_num = (TextView) headView.findViewById(R.id.bt_collect_num);
        mPraiseView_num = (TextView) headView.findViewById(R.id.bt_praise_num);
        mCollectView_img = (ImageView) headView.findViewById(R.id.bt_collect_img);
        mPraiseView_img = (ImageView) headView.findViewById(R.id.bt_praise_img);
        mShareView_num = (TextView) headView.findViewById(R.id.bt_share_num);
        mReportView = (LinearLayout) headView.findViewById(R.id.bt_report);

        mCollectView.setOnClickListener(this);
        mPraiseView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        mReportView.setOnClickListener(this);

        // updateCurrentView and setAuthorStatus both touch the download, cache, collect, praise
        // and share views. They must therefore run after all of those fields are assigned above.
        updateCurrentView();
        setAuthorStatus();

        // A hidden overlay with the full episode grid. Its close button plays anim_down1, which
        // setAnim1 creates below before any click can happen.
        powView = rootView.findViewById(R.id.ll_mvp_more_content);
        powView.findViewById(R.id.video_xuanji_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (powView != null){
                    powView.startAnimation(anim_down1);
                }
            }
        });

        mAllGrid = (GridView) powView.findViewById(R.id.video_all_grid);
        mAllAdapter = new MySelectAdapter();
        mAllGrid.setAdapter(mAllAdapter);
        // Creates anim_up1 and anim_down1, bound to powView. onClick and the close button use
        // them.
        setAnim1(powView);

        // A hidden overlay with the full description, driven by anim_up and anim_down from
        // setAnim.
        powDesView = rootView.findViewById(R.id.ll_mvp_more_des);
        powDesView.findViewById(R.id.video_des_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (powDesView != null){
                    powDesView.startAnimation(anim_down);
                }
            }
        });

        videoDesContent = (TextView) powDesView.findViewById(R.id.video_des_text);
        videoDesTitle = (TextView) powDesView.findViewById(R.id.video_des_title);

        setAnim(powDesView);


        // On finger-up, two opposite one-pixel scrolls leave the comment list where it was but
        // still run a scroll pass on it.
        mTvXuanJiMore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {// 当触点抬起时
                    mListViewControl.scrollBy(0, 1);
                    mListViewControl.scrollBy(0, -1);
                }
                return false;// 不要改，改为true后，会影响其他控件的点击
            }
        });

        mTvDesMore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {// 当触点抬起时
                    mListViewControl.scrollBy(0, 1);
                    mListViewControl.scrollBy(0, -1);
                }
                return false;// 不要改，改为true后，会影响其他控件的点击
            }
        });

    }


    /**
     * Refreshes counts, then action states, then the selected episode and description. The story
     * may have changed while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNumView();
        updateReviewRegion();
        updateContentView();
    }

    /**
     * The comment module is created in onViewCreated, so the null checks cover lifecycle calls
     * that arrive before it exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mCommentModule != null) {
            mCommentModule.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCommentModule != null) {
            mCommentModule.onStop();
        }
    }

    /**
     * Dispatches on the view id. Collect and praise need a network, share checks it itself, and
     * download uses the positions currently picked in the cache grid.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_collect) {
            if(!NetworkUtils.isNetworkAvaliable(getActivity())){
                Toast.makeText(getActivity(), getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
            }else{
                if(null!=getStory()){
                    // The request gets the state from before the click, then the local story is
                    // updated at once. Example: collectCount 7 shows as 8 right away, and
                    // actionFinish redraws again once the operation succeeds.
                    StoryOperateUtils.favoriteStory(getActivity(), getStory().getId(), getStory().isHasCollected(), getStory().getCollectCount(), this);
                    getStory().setHasCollected(true);
                    getStory().setCollectCount(getStory().getCollectCount()+1);
                    updateReviewRegion();
                }
            }
        } else if (id == R.id.bt_praise) {
            if(!NetworkUtils.isNetworkAvaliable(getActivity())){
                Toast.makeText(getActivity(), getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
            }else{
                if(null != getStory()){
                    // Same order as collect: send the old praise state, then set praised and add
                    // one locally before redrawing.
                    StoryOperateUtils.likedStory(getActivity(), getStory().getId(), getStory().isHasPraised(), getStory().getPraiseCount(), this);
                    getStory().setHasPraised(true);
                    getStory().setPraiseCount(getStory().getPraiseCount()+1);
                    updateReviewRegion();
                }
            }
        } else if (id == R.id.bt_share) {
            shareStory();
        } else if (id == R.id.bt_report) {
            showReportDialog();
        } else if (id == R.id.bt_download) {
            HashSet<String> ids = mCacheAdapter.getChoosedIds();
            beginCache(ids);
        } else if (id == R.id.tv_xuaji_more) {
            powView.startAnimation(anim_up1);
        } else if (id == R.id.tv_des_more) {
            powDesView.startAnimation(anim_up);
        }
    }

    /**
     * Builds a new report dialog only when the story has an id. Otherwise it shows whatever dialog
     * an earlier call left, or nothing.
     */
    public void showReportDialog(){
        if(getStory()!=null&&getStory().getId()!=null){
            mReportDialog = new StoryReportDialog(getActivity(), getStory());
        }

        if(mReportDialog!=null){
            mReportDialog.show();
        }
    }

    /**
     * An empty or null selection does nothing. Without a network, the selection is cleared so the
     * grid and the download button go back to idle.
     */
    private void beginCache(HashSet<String> ids) {
        if(ids==null || ids.size()==0) {
            return;
        }

        if (!NetworkUtils.isNetworkAvaliable(getActivity())) {
            Utils.showToast(getActivity(), R.string.errcode_network_unavailable);
            restoreCacheViews();
            return;
        } else {
            startDownload(ids);
        }
    }

    /**
     * The request only runs after NetValidDialog reports success for the "download_story" tag.
     * Callbacks with any other tag, or with a failure, are ignored.
     */
    private void startDownload(final HashSet<String> ids) {
        NetValidDialog.netValid(getActivity(), "download_story", new NetValidDialog.NetValid() {

            @Override
            public void netValid(String transfer, boolean successed) {
                if ("download_story".equals(transfer) && successed) {
                    if (mDialog != null) {
                        mDialog.showLoading("正在处理");
                    }
                    // HashSet order is unspecified, so the ids reach the API in arbitrary order.
                    // The host's current definition is sent along with them.
                    GetVideoDownLoadUrlAPI api = new GetVideoDownLoadUrlAPI(ids.toArray(new String[ids.size()]), mVideoActivity.getDefinition());
                    BasicResponse.APIFinishCallback callback = new BasicResponse.APIFinishCallback() {

                        @Override
                        public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {

                            // Leaves early when the UI is gone, before touching the loading dialog
                            // or the adapters.
                            if (mVideoActivity.isFinishing() || isDetached()) {
                                return;
                            }
                            if (mDialog != null)
                                mDialog.hideLoading();
                            if (response == null) {
                                Utils.showToast(getActivity(), R.string.video_download_faild);
                                restoreCacheViews();
                            } else {
                                GetVideoDownLoadUrlAPI.GetVideoDownLoadUrlResponse mResponse = (GetVideoDownLoadUrlAPI.GetVideoDownLoadUrlResponse) response;
                                List<VideoDownloadDTO> mList = mResponse.getList();
                                // Each returned DTO becomes a video-type story, then a
                                // DownloadStoryDTO, and is queued with this fragment as the action
                                // callback. An empty list is treated as a failure.
                                if (mList != null && mList.size() != 0) {
                                    for (VideoDownloadDTO dto : mList) {
                                        StoryExpandDTO story = new StoryExpandDTO();
                                        story.setId(dto.getStoryId());
                                        story.setName(dto.getStoryName());
                                        story.setMediaUrl(dto.getVideoUrl());
                                        story.setCreatorNickName(dto.getCreatorNickName());
                                        story.setCoverUrl(dto.getCoverUrl());
                                        story.setMediaType(StoryUtil.MediaType.video.value());
                                        Logger.td("download: " + dto.toString());

                                        DownloadStoryDTO ddto = new DownloadStoryDTO();
                                        ddto.setId(story.getId());
                                        ddto.setMediaType(story.getMediaType());
                                        ddto.setMediaUrl(story.getMediaUrl());
                                        ddto.setNewsType(story.getaNewsStateType());
                                        StoryOperateUtils.downloadVideoStory(getActivity(), ddto, VideoInteractionNewStyleFragment.this);
                                    }
                                    Utils.showToast(getActivity(), R.string.added_load_list);
                                    // The chosen grid positions, not ids, are copied into the
                                    // cached set. The grid then draws them as cached before the
                                    // choices are cleared.
                                    mCacheAdapter.getCached().addAll(mCacheAdapter.getChoosed());
                                    restoreCacheViews();
                                } else {
                                    Utils.showToast(getActivity(), R.string.video_download_faild);
                                    restoreCacheViews();
                                }
                            }
                        }

                    };
                    // The response handler is built around the API and the callback before the
                    // request runs.
                    new BBStoryHttpResponseHandler(api, callback);
                    BBStoryRestClient.execute(api);
                }

            }
        });
    }

    /**
     * Clears the picks, queues UPDATE_VIEWS to recompute the download button, and redraws the
     * grid.
     */
    private void restoreCacheViews() {
        mCacheAdapter.clearChoosed();
        mHandler.sendEmptyMessage(MSG_UPDATE_VIEWS);
        mCacheAdapter.notifyDataSetChanged();
    }

    /**
     * Failed operations trigger no refresh. A success cancels any pending ACTION_FINISH and posts
     * a new one 500 ms later. Example: collect and praise finishing 200 ms apart lead to one
     * refresh 500 ms after the second.
     */
    @Override
    public void actionFinish(boolean successed, StoryOperateUtils.StoryOperateType operateType) {
        if(successed){
            mHandler.removeMessages(MSG_ACTION_FINISH);
            mHandler.sendEmptyMessageDelayed(MSG_ACTION_FINISH, MSG_DELAY);
        }
    }

    /**
     * Created without a Looper, so it uses the Looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new
            Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_ACTION_FINISH) {
                        updateNumView();
                        updateReviewRegion();
                    }else if (msg.what == MSG_UPDATE_VIEWS) {
                        // The download button is enabled only when at least one episode is picked.
                        // With no adapter yet, it stays disabled.
                        boolean isEnable = false;
                        if (mCacheAdapter != null) {
                            if (mCacheAdapter.getChoosed().size() > 0) {
                                isEnable = true;
                            } else {
                                isEnable = false;
                            }
                        }

                        // An intent extra "comFrom" of 2 always disables the button, whatever is
                        // picked.
                        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getIntExtra("comFrom",0) == 2) {
                            mDownloadButton.setEnabled(false);
                        }else {
                            mDownloadButton.setEnabled(isEnable);
                        }
                    }else if(msg.what == MSG_HIDE_MENU){
                        updateContent(false);
                    }

                    // Runs after every message type, so the enable or disable of the download
                    // button made by setAuthorStatus is the one that stays.
                    setAuthorStatus();
                }
                ;
            };


    /**
     * Caches the number label and the badge icon of a recycled episode cell.
     */
    class ViewHolder {
        TextView mItemVideoNum;
        ImageView video_vip;
    }

    /**
     * Episode grid adapter. Items are story ids, the label is the 1-based position, and a tap
     * plays that episode through the host.
     */
    class MySelectAdapter extends MVPBaseAdapter {
        private List<String> mList = new ArrayList<String>();
        /**
         * Position of the highlighted episode, or -1 when none matches.
         */
        private Integer mSelected = -1;
        private boolean isMaxFlag;
        /**
         * Copies the ids into its own list, so later changes to the caller's list do not affect
         * the grid.
         */
        public void setData(List<String> mList) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }

        /**
         * Highlights the first position whose id equals the given id. An unknown or null id clears
         * the highlight to -1.
         */
        public void selectItem(String id) {
            mSelected = -1;
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(id, mList.get(i))) {
                    mSelected = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }

        public List<String> getData() {
            return mList;
        }

        /**
         * One listener shared by all cells. The cell's tag holds its position, and the listener
         * checks it against the list before playing.
         */
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                if (position >= 0 && position <= mList.size() - 1) {
                    mSelected = position;
                    mVideoActivity.playSeries(mList.get(mSelected));
                    // The toast shows the 1-based number and the story id. Example: position 2
                    // shows "3  id:" followed by that id.
                    Utils.showToast(getActivity(), (position + 1)+ "  id:"+mList.get(position), 2);
                    notifyDataSetChanged();
                }

            }
        };
        /**
         * Rebuilds the tag and the listener on every bind, because a recycled cell may have
         * belonged to another position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (null == convertView) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.view_video_select_item_newstyle, null);
                holder = new ViewHolder();
                holder.mItemVideoNum = (TextView) convertView.findViewById(R.id.video_num);
                holder.video_vip = (ImageView) convertView.findViewById(R.id.video_vip);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mItemVideoNum.setText(String.valueOf(position + 1));
            holder.mItemVideoNum.setTag(Integer.valueOf(position));
            holder.mItemVideoNum.setOnClickListener(mClickListener);
            // The highlighted cell gets the red text and background; every other cell gets the
            // grey ones.
            boolean isChoosed = mSelected == position;
            if (isChoosed) {
                holder.mItemVideoNum.setTextColor(getResources().getColor(R.color.video_xuanji_num_red));
                holder.mItemVideoNum.setBackgroundResource(R.drawable.video_xuanji_bg_red);
            } else {
                holder.mItemVideoNum.setTextColor(getResources().getColor(R.color.video_describe_line_d));
                holder.mItemVideoNum.setBackgroundResource(R.drawable.video_xuanji_bg_grey);
            }
            // The badge appears when checkToPlay reports a matching charge entry for this id.
            if (checkToPlay(mList.get(position))) {
                holder.video_vip.setVisibility(View.VISIBLE);
            } else {
                holder.video_vip.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Both return placeholders. The grid relies on getView and getCount alone.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * With the cap on, the count is min(size, 6), so 3 ids give 3 and 10 ids give 6. With the
         * cap off, it is the full size.
         */
        @Override
        public int getCount() {

            int count = 6;
            if(isMaxFlag){
                count = mList.size() < 6 ? mList.size() : 6;
            }else{
                count = mList.size();
            }

            return  count;
        }

        public void setMaxFlag(boolean isMaxFlag) {
            this.isMaxFlag = isMaxFlag;
        }
    }

    /**
     * Download picker grid. Positions fall into cached (already downloaded) and chosen (picked for
     * the next download), and the two are tracked as sets of positions.
     */
    class MyCacheAdapter extends MVPBaseAdapter {
        private List<String> mList = new ArrayList<String>();
        /**
         * Positions whose ids the download observer reports as downloaded, plus positions added
         * after a successful request.
         */
        private HashSet<Integer> mCached = new HashSet<Integer>();

        /**
         * Clears cached and chosen together with the list. Both sets hold positions, and the old
         * positions would point at the wrong ids in a new list.
         */
        public void setData( List<String> mList) {
            this.mList.clear();
            getCached().clear();
            mChooses.clear();
            this.mList.addAll(mList);

            boolean isDownLoad;
            for (int i = 0; i < mList.size(); i++) {
                // Checks each id against the download observer and marks its position as cached
                // when it is already downloaded.
                isDownLoad = downLoadData.isDownLoad(mList.get(i));
                if (isDownLoad) {
                    getCached().add(i);
                }
            }
            notifyDataSetChanged();
        }

        public List<String> getData() {
            return mList;
        }

        /**
         * Marks an id as cached by its current position. Unknown ids change nothing, but the grid
         * still redraws, and empty or null ids skip both.
         */
        public void addCachedData(String mCachedId) {
            if (!TextUtils.isEmpty(mCachedId)) {
                int indexOf = mList.indexOf(mCachedId);
                if (indexOf != -1) {
                    getCached().add(indexOf);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Taps on cached cells only show a notice. Other taps toggle the position in mChooses and
         * queue a recount for the download button.
         */
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                Utils.showToast(getActivity(), (position + 1) +" id:"+mList.get(position), 2);
                if (getCached().contains(position)) {
                    Utils.showToast(getActivity(), R.string.video_hasbeen_cached);
                } else {
                    if (position >= 0 && position <= mList.size() - 1) {
                        // remove returns false when the position was not chosen, and only then is
                        // it added. One tap selects, the next tap deselects.
                        if (!mChooses.remove(position)) {
                            mChooses.add(position);
                        }
                        mHandler.sendEmptyMessage(MSG_UPDATE_VIEWS);
                    }
                    notifyDataSetChanged();
                }

            }
        };
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Button mButton = null;
            if (null == convertView) {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mButton = (Button) mInflater.inflate(R.layout.view_video_select_item, null);
            } else {
                mButton = (Button) convertView;
            }

            mButton.setText(String.valueOf(position + 1));
            mButton.setTag(Integer.valueOf(position));
            mButton.setOnClickListener(mClickListener);
            boolean isCached = getCached().contains(position);
            boolean isChoosed = mChooses.contains(position);
            // Cached takes precedence over chosen. A chosen cell gets the pressed background and
            // the selected state; the others use theme resources looked up by name.
            if (isCached) {
                mButton.setTextColor(getResources().getColorStateList(ThemeUtil.getInstance().getColorResId(AppSystem.getInstance().getContext(), "bt_video_selector")));
                mButton.setBackgroundResource(ThemeUtil.getInstance().getDrawableResId(AppSystem.getInstance().getContext(), "bt_video_num_checked"));
                mButton.setSelected(false);
            } else if (isChoosed) {
                mButton.setTextColor(getResources().getColor(ThemeUtil.getInstance().getColorResId(AppSystem.getInstance().getContext(), "bt_video_color")));
                mButton.setBackgroundResource(R.drawable.bt_video_num_pressed);
                mButton.setSelected(true);
            } else {
                mButton.setTextColor(getResources().getColorStateList(ThemeUtil.getInstance().getColorResId(AppSystem.getInstance().getContext(), "bt_video_selector")));
                mButton.setBackgroundResource(ThemeUtil.getInstance().getDrawableResId(AppSystem.getInstance().getContext(), "bt_video_num_selector"));
                mButton.setSelected(false);
            }

            return mButton;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Positions picked for the next download, toggled by taps and cleared by restoreCacheViews
         * and setData.
         */
        private HashSet<Integer> mChooses = new HashSet<Integer>();

        public HashSet<Integer> getChoosed() {
            return mChooses;
        }

        /**
         * Maps the chosen positions to ids. An empty selection yields an empty set, never null.
         */
        public HashSet<String> getChoosedIds() {
            HashSet<String> hashSet = new HashSet<String>();
            if (mChooses.size() > 0) {
                for (Integer position : mChooses) {
                    hashSet.add(mList.get(position));
                }
            }
            return hashSet;
        }

        public void clearChoosed() {
            mChooses.clear();
        }

        public HashSet<Integer> getCached() {
            return mCached;
        }

        /**
         * Replaces the set outright, so later adds go to the caller's set.
         */
        public void setCached(HashSet<Integer> mCached) {
            this.mCached = mCached;
        }
    }

    /**
     * Always reads through the host, so it reflects whatever story is playing now, and it may be
     * null.
     */
    public MediaDTO getStory() {
        return mVideoActivity.getStory();
    }

    /**
     * Landscape hides the panel content and the comment send bar and uses 4 grid columns. Portrait
     * shows both again and uses 6 columns.
     */
    public void updateStyle(){
        boolean isLand = isLandscape();
        int color = getResources().getColor(isLand
                ? R.color.menu_content_bg_land
                : R.color.menu_content_bg);
        mContent.setBackgroundColor(color);
        if(isLand){
            clearLandChecked();
            mCommentModule.setSendViewVisible(false);
            mSelectGrid.setNumColumns(GRID_COLUMNS_LAND);
            mCacheGrid.setNumColumns(GRID_COLUMNS_LAND);
        }else{
            //从横屏来
            mContent.setVisibility(View.VISIBLE);
            mCommentModule.setSendViewVisible(true);
            mSelectGrid.setNumColumns(GRID_COLUMNS);
            mCacheGrid.setNumColumns(GRID_COLUMNS);
        }
        updateCurrentView();
    }

    //横屏时侧面菜单相关
    private boolean insistent;

    /**
     * In landscape the panel content starts hidden and only a right-menu check reveals it.
     */
    private void clearLandChecked() {
        mContent.setVisibility(View.GONE);
    }

    private boolean isLandscape() {
        return mVideoActivity.isLandscape();
    }

    /**
     * Any pending HIDE_MENU is cancelled first. Showing clears the insistent flag. Hiding only
     * happens in landscape when the user has not opened a panel from the right menu, because then
     * insistent is true and the panel stays.
     */
    public void updateContent(boolean isShown) {
        mHandler.removeMessages(MSG_HIDE_MENU);
        if(isShown){
            insistent = false;
            rootView.setVisibility(View.VISIBLE);
            if(isLandscape()){
                clearLandChecked();
            }
        }else{
            if(isLandscape() && !insistent){
                rootView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The top group returns true only when a new index is checked. The right group also reveals
     * the content; the first reveal sets insistent and hides the media controller. Unknown ids
     * return false.
     */
    private boolean updateCurrentIndex(ViewGroup group, int checkedId) {
        boolean changed = false;
        if (group.getId() == R.id.rg_menu_top) {
            for (int i = 0; i < mTopMenuIds.length; i++) {
                if (checkedId == mTopMenuIds[i]) {
                    if (mCurrentIndex == i) {
                        return changed;
                    }
                    mCurrentIndex = i;
                    return true;
                }
            }
        } else if (group.getId() == R.id.rg_menu_right) {
            for (int i = 0; i < mRightMenuIds.length; i++) {
                if (checkedId == mRightMenuIds[i]) {
                    if(!insistent && mContent.getVisibility() != View.VISIBLE){
                        insistent = true;
                        mVideoActivity.hideMediaController();
                    }
                    mContent.setVisibility(View.VISIBLE);
                    if(mCurrentIndex != i){
                        mCurrentIndex = i;
                        changed = true;
                    }
                    return changed;
                }
            }
        }

        return changed;
    }

    private void updateCurrentView() {
        setAuthorStatus();
    }


    /**
     * Only refreshes the share button for the current story. It is the hook the host calls when
     * the playing video changes.
     */
    public void updateSelectVideo() {
        //设置横屏时分享按钮状态
        updateShareLayout(getStory());
    }

    /**
     * Moves the highlight in both episode grids to the current story. It also fills both
     * description views, with a fixed placeholder when the HTML is empty, and points the comment
     * module at the story.
     */
    public void updateContentView(){
        MediaDTO mStory = getStory();
        if(null!=mStory){
            String id = mStory.getId();
            mSelectAdapter.selectItem(id);
            mAllAdapter.selectItem(id);
            videoDesTitle.setText(mStory.getName());
            String html = mStory.getHtml();
            if (TextUtils.isEmpty(html)) {
                html = "暂无剧情介绍";
            }
            videoDesContent.setText(Html.fromHtml(html));
            videoDes.setText(Html.fromHtml(html));
            mCommentModule.setStoryId(mStory.getId());
        }
    }

    /**
     * Returns before the views exist, when mCollectView is still null. The counts are formatted
     * through StoryUtil helpers.
     */
    public void updateNumView() {
        MediaDTO mStory = getStory();
        if (mStory == null || mCollectView == null) {
            return;
        }
        //分享按钮状态
        updateShareLayout(mStory);
        mCollectView_num.setText(StoryUtil.getCollectCountStr(mStory.getCollectCount()));
        mPraiseView_num.setText(StoryUtil.getPraiseCountStr(mStory.getPraiseCount()));
        mShareView_num.setText(StoryUtil.getShareCountStr(mStory.getShareCount()));
    }

    /**
     * The last charge entry whose story id matches decides: a commodity id that differs from the
     * fixed constant hides share, and an equal one shows it. With no match, visibility is left as
     * it was.
     */
    public void updateShareLayout(MediaDTO mStory) {
        if (mStory != null) {
            List<MvpCharge> mvpChargeList = MvpChargeListUtils.getInstance().getChargeList();
            // 判断该视频权限,若非免费,隐藏分享
            for (MvpCharge charge : mvpChargeList) {
                if (charge.getStoryId().equals(mStory.getId())) {
                    if (!"00000000-0000-0000-0000-000000000000".equals(charge.getCommodityId())) {
                        mShareView.setVisibility(View.GONE);
                    } else {
                        mShareView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    private TextView videoTitle;
    private TextView videoDes;

    /**
     * Stores both values so onViewCreated can apply them later. An empty description is not
     * written to the views, but the title always is once its view exists.
     */
    public void updatePlayerName(String name, String des) {
        title=name;
        this.des=des;
        if(videoTitle!=null){
            videoTitle.setText(name);
        }
        if(!TextUtils.isEmpty(des)){
            if(videoDes!=null){
                videoDes.setText(des);
            }
            if(videoDesContent!=null){
                videoDesContent.setText(des);
            }
        }
    }

    /**
     * Three paths: comFrom 2 turns all three actions off; a published story shows its collected
     * and praised icons; an unpublished story gets the off style. Counts and permissions are
     * reapplied at the end.
     */
    public void updateReviewRegion() {
        MediaDTO mStory = getStory();
        if (mStory == null||mCollectView==null) {
            return;
        }
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getIntExtra("comFrom",0) == 2) {
            shieldStoryOperateStatus(false);
        } else {
            UserManager userManager = UserManager.getInstance();
            UserInfo info = userManager.getUserInfo();

            boolean isPublish = false;
            // Returns early when the story or the action views are missing. A story whose id
            // starts with ID_PREFIX is never treated as published, whatever its status.
            if (!mStory.getId().startsWith(ID_PREFIX)) {
                // 状态为1或有创建权限时可操作
                if (mStory.getStatus() == 1 || info.ismMVPCreateMediaPermission()) {
                    isPublish = true;
                }
            }

            if (!isPublish) {
                initStoryOperateStatus(false);
            } else {
                initStoryOperateStatus(true);
                mCollectView.setClickable(mStory.isHasCollected());
                if (mStory.isHasCollected()) {
                    mCollectView_img.setImageResource(R.drawable.video_yishoucang);
                } else {
                    mCollectView_img.setImageResource(R.drawable.video_shoucang);
                }
                if (mStory.isHasPraised()) {
                    mPraiseView_img.setImageResource(R.drawable.video_yidianzan);
                } else {
                    mPraiseView_img.setImageResource(R.drawable.video_dianzan);
                }
                mPraiseView.setClickable(mStory.isHasPraised());

                // These last two calls decide the final clickability: each action can only be
                // clicked while it has not been done yet.
                mCollectView.setClickable(!mStory.isHasCollected());
                mPraiseView.setClickable(!mStory.isHasPraised());
            }

            // 获取分享是否显示
            CategoryEncryptedDialog.CategoryEncryptedStatus categoryEncryptedStatus = CategoryEncryptedDialog.getInstance(getActivity()).getCategoryEncryptedStatus(mStory.getCategoryId());
            // An open status for the story's category selects share and makes it clickable. Other
            // statuses leave share as it was.
            if(categoryEncryptedStatus == CategoryEncryptedDialog.CategoryEncryptedStatus.open){
                mShareView.setSelected(true);
                mShareView.setClickable(true);
            }

            // setAuthorStatus runs after the states above and can turn collect, praise and share
            // back off.
            updateNumView();
            setAuthorStatus();
        }
    }

    /**
     * Without operate permission, download, the cache area, collect and praise are disabled and
     * their icons reset to not done. With it, only the download button is re-enabled. Missing
     * share permission disables share.
     */
    private void setAuthorStatus() {
        boolean hasOperateAuthor = PayManager.getInstance().hasOperateAuthor(getStory().getCategoryId(), getStory().getId());
        if(!hasOperateAuthor){
            mDownloadButton.setEnabled(false);
            mCacheContent.setEnabled(false);
            mCollectView_img.setImageResource(R.drawable.video_shoucang);
            mCollectView.setClickable(false);
            mPraiseView_img.setImageResource(R.drawable.video_dianzan);
            mPraiseView.setClickable(false);
        }else {
            mDownloadButton.setEnabled(true);
        }
        boolean hasShareAuthor = PayManager.getInstance().hasShareAuthor(getStory().getId());
        if(!hasShareAuthor){
            mShareView.setEnabled(false);
            mShareView.setClickable(false);
        }
    }

    // 屏蔽收藏、点赞、分享操作
    private void shieldStoryOperateStatus(boolean flag){
        // The selected state is the inverse of flag, and enabled and clickable follow flag. So
        // false dims and blocks all three actions.
        mCollectView.setSelected(!flag);
        mPraiseView.setSelected(!flag);
        mShareView.setSelected(!flag);
        mCollectView.setEnabled(flag);
        mPraiseView.setEnabled(flag);
        mShareView.setEnabled(flag);
        mCollectView.setClickable(flag);
        mPraiseView.setClickable(flag);
        mShareView.setClickable(flag);
    }

    //初始化系列报道分享,点赞操作状态
    private void initStoryOperateStatus(boolean flag) {
        // Only the selected state changes here; enabled and clickable are left as they were.
        mCollectView.setSelected(!flag);
        mPraiseView.setSelected(!flag);
        mShareView.setSelected(!flag);
    }
    /**
     * getView() is null before onCreateView and after the view is destroyed.
     */
    private View findViewById(int id){
        return getView().findViewById(id);
    }

    /**
     * Returns true only when, in landscape, a panel opened from the right menu was released and
     * hidden. Example: after a right-menu check, the first call returns true and the next returns
     * false.
     */
    public boolean checkControllerInsistent() {
        boolean changed = false;
        if(insistent && isLandscape()){
            insistent = false;
            updateContent(false);
            changed = true;
        }
        return changed;
    }

    /**
     * 分享报道
     */
    private void shareStory() {
        // The share dialog comes from a component lookup the first time. If that lookup fails, the
        // share quietly does nothing.
        if(!NetworkUtils.isNetworkAvaliable(getActivity())){
            Toast.makeText(getActivity(), getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }

        if (shareDialog == null) {
            IGetView igetView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
            if (igetView == null)
                return;
            shareDialog = igetView.getShareDialog(getActivity());
            shareView = shareDialog.getShareView();
            //分享弹框标题
            if (null != shareView) {
                shareView.setShareTopTitle("分享到");
            }
        }

        // Stops with a toast when the share view reports that sharing is not supported.
        if (!ShareReflectionUtil.executeCheckSupportShare(shareDialog.getShareView())) {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.share_local_not_support));
            return;
        }

        final MediaDTO mStory = getStory();
        if (mStory == null) {
            LogUtil.newInstance(getActivity()).info(getString(R.string.share_error));
            return;
        }

        // The progress dialog must be showing before any readiness flag is set, because
        // showShareDialog ignores a dialog that is not showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.share_info_get));
        }
        progressDialog.show();

        String shareImageUrl = null;
        if (mStory.getCoverUrl() != null) {
            shareImageUrl = UrlHelpers.getThumbImageUrl(mStory.getCoverUrl(), FileServicerType.mvpPic);
        }
        // With no usable http or https thumbnail there is nothing to fetch, so the image counts as
        // ready at once.
        if (TextUtils.isEmpty(shareImageUrl)
                || !(shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
            loadImgStatus = 1;
            showShareDialog(progressDialog, shareDialog);
        } else {
            String saveLocation = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(shareImageUrl, FileCache.FileEnum.IMAGE);
            File imagefile = new File(saveLocation);
            // A cached file longer than zero bytes also counts as ready. Otherwise the image is
            // downloaded to the same cache path.
            if (imagefile != null && imagefile.exists() && imagefile.length() > 0) {
                loadImgStatus = 1;
                showShareDialog(progressDialog, shareDialog);
            } else {
                if (picDownloadListener == null) {
                    picDownloadListener = new DownloadListener() {
                        @Override
                        public void setDownloadedSize(float downloadedSize) {
                        }

                        @Override
                        public void setDownAllSize(float downLoadAllSize) {
                        }

                        @Override
                        public void success(String srcUrl, String saveLocation) {
                            loadImgStatus = 1;
                            showShareDialog(progressDialog, shareDialog);
                        }

                        @Override
                        public void failed(String srcUrl, Exception e) {
                            // A failed download is routed to success with no save path, so the
                            // dialog still opens without a fetched image.
                            success(srcUrl, null);
                        }
                    };
                }
                DownloadService.getInstance().executeDownloadTask(shareImageUrl, saveLocation, picDownloadListener);
            }
        }
        String appid = AppSystem.getInstance().getAppId();
        final String storyId = mStory.getId();
        // Example: story id "s1" and app id "a9" give HTTP_BASE followed by
        // "/Story/GetShared?svid=s1&appId=a9". That URL is passed on as the share link.
        String longUrl = Constants.HTTP_BASE + "/Story/GetShared?svid=" + storyId + "&appId=" + appid;

        // dealShare marks the link as ready. If the image was ready already, this is the call that
        // opens the dialog; otherwise the download callback opens it later.
        dealShare(mStory, longUrl, storyId);
        // Asks ShareReflection to build the per-target text from the short link and the share
        // fields.
        shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

            @Override
            public String getShareShortUrlContent(String shortUrl, String imageUrl, String shareTitle, String shareContent, String shareMessage, String shareAppName, int shareId) {
                System.out.println("--shorturlbbs:" + shortUrl);
                return ShareReflection.getShareContentStrByShareIdForNews(shortUrl, shareTitle, shareContent, shareMessage, shareAppName, shareId);
            }

        });
    }

    /**
     * The id check passes in the call from shareStory, since both ids come from the same story.
     */
    private void dealShare(MediaDTO mStory, String shortUrl, final String storyId) {
        if (mStory.getId().equals(storyId)) {

            // A null link becomes an empty string, so the result callback never records a null
            // link.
            final String shareWebPageUrl = shortUrl == null ? "" : shortUrl ;   // 网页链接
            String shareTitle = mStory.getName();         // 标题
            String shareImageUrl = UrlHelpers.getThumbImageUrl(mStory.getCoverUrl(), FileServicerType.mvpPic);
            String shareAppname = getResources().getString(R.string.app_name);  // 应用名称
            text_desc = mStory.getText();
            if (TextUtils.isEmpty(text_desc)) {
                text_desc = " ";
            }

            shareView.setShareContent(shareWebPageUrl,
                    shareTitle, text_desc, shareImageUrl, null, shareAppname,
                    new IShareResult() {

                        @Override
                        public void success(String appName) {
                            // A successful share records the target app and the link before the
                            // dialog closes. A failure only closes the dialog, and a cancel
                            // changes nothing.
                            collectShareInfo(appName, shareWebPageUrl);
                            dissmissShareDialog(shareDialog);
                        }

                        @Override
                        public void faild() {
                            dissmissShareDialog(shareDialog);

                        }

                        @Override
                        public void cancle() {
                        }

                    }, 3, 4);

            // Sets the link flag and tries to open the dialog. It only opens once the image flag
            // is also 1.
            loadShortUrlStatus = 1;
            showShareDialog(progressDialog, shareDialog);
        }
    }

    private StringBuffer orgShareContent(String shortUrl, String shareTitle,
                                         String shareAppname) {
        StringBuffer shareConetnt = new StringBuffer();
        shareConetnt.append(text_desc);
        shareConetnt.append(shortUrl);
        return shareConetnt;
    }

    /**
     * Reports the share through a background task that gets the story's current share count. Its
     * callback writes the new count to the database and updates the in-memory story.
     */
    private void collectShareInfo(String appName, String shorturl) {
        MediaDTO mStory = getStory();
        ShareInfoDTO shareInfo = new ShareInfoDTO();
        shareInfo.setDescription(appName);
        shareInfo.setLink(shorturl);
        shareInfo.setStoryId(mStory.getId());
        shareInfo.setWay(1);
        shareInfo.setAppId(AppSystem.getInstance().getAppId());
        CollectShareInfoTask collectShareInfoTask = new CollectShareInfoTask(
                shareInfo, getActivity(), mStory.getShareCount());
        // The callback is created for each share. It captures the mStory of that share, so the
        // shared object is the one updated.
            updateStoryShareCallBack = new CollectShareInfoTask.IUpdateStoryShareCallBack() {

                @Override
                public void notifyShareCount(String storyId, int havedShareCount) {
                    if (sDBService == null) {
                        sDBService = new StoryDBService(getActivity());
                    }
                    // The database count is the count returned by the task plus one.
                    sDBService.updateStoryShareCount(storyId, havedShareCount + 1);
                    // When the story is still the one playing, only the counts are redrawn.
                    // Otherwise the updated story goes to VideoPlayController.
                    if (getStory() != null && getStory().getId().equals(storyId)) {
                        mStory.setShareCount(mStory.getShareCount() + 1);
                        updateNumView();
                    }else{
                        mStory.setShareCount(mStory.getShareCount() + 1);
                        VideoPlayController.getInstance().updateMedia(mStory);
                    }
                }
            };

        collectShareInfoTask.setCallback(updateStoryShareCallBack);
        // Queued through executeTaskIfNotExist on the shared executor instead of running on the UI
        // thread.
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(collectShareInfoTask);
    }

    /**
     * Opens the share dialog only when both the image flag and the link flag are 1 and the
     * progress dialog is still showing. It then resets both flags to 0 so the next share waits for
     * both again.
     */
    private void showShareDialog(ProgressDialog dialog, Dialog shareDialog) {

        if (loadImgStatus == 1 && loadShortUrlStatus == 1 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            loadImgStatus = 0;
            loadShortUrlStatus = 0;
            shareDialog.show();
        }

    }

    /**
     * Closes the dialog only when it exists and is showing.
     */
    private void dissmissShareDialog(IShareDialog shareDialog) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Zero or one id means the current story alone feeds the header and cache grids, the full-list
     * grid is left unchanged, and the index goes to the introduction. More ids fill all three
     * grids and select the episode view.
     */
    public void updateSeries(List<String> storyIdList){
        if(storyIdList == null || storyIdList.size() <= 1){
            MediaDTO story = mVideoActivity.getStory();
            if(null!=story){
                List<String> mList = Arrays.asList(story.getId());
                mSelectAdapter.setData(mList);
                mCacheAdapter.setData(mList);
            }
            mCurrentIndex = INDEX_INTRODUCE;
            isSeries = false;
        } else {
            mSelectAdapter.setData(storyIdList);
            mAllAdapter.setData(storyIdList);
            mCacheAdapter.setData(storyIdList);

            mCurrentIndex = INDEX_SELECT;
            isSeries = true;
        }
        updateCurrentView();
        updateNumView();
        updateReviewRegion();
        setSelectedSeries();
    }

    /**
     * Highlights the current story only in the capped header grid; updateContentView also updates
     * the full grid.
     */
    private void setSelectedSeries(){
        MediaDTO mStory = getStory();
        if(null!=mStory){
            String id = mStory.getId();
            mSelectAdapter.selectItem(id);
        }
    }

    /**
     * mDialog is injected by the owner and only used for the download loading indicator.
     */
    public IDialog getDialog() {
        return mDialog;
    }

    public void setDialog(IDialog mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * The last matching charge entry wins: true when its commodity id differs from the fixed
     * constant, false when it is equal. No match returns false.
     */
    public boolean checkToPlay(String storeId) {
        Boolean played = false;
        List<MvpCharge> mvpChargeList = MvpChargeListUtils.getInstance().getChargeList();
        for (MvpCharge charge : mvpChargeList) {
            if (charge.getStoryId().equals(storeId)) {
                if (!"00000000-0000-0000-0000-000000000000".equals(charge.getCommodityId())) {
                    played = true;
                }else {
                    played = false;
                }
            }
        }
        return played;
    }


    //---------------------------------视频选集界面--------------------------
    private Animation anim_up;
    /**
     * Slide animations for the description overlay, created by setAnim in onViewCreated.
     */
    private Animation anim_down;
    /**
     * The two overlays found in onViewCreated. Their close listeners check for null before
     * animating.
     */
    View powView = null;
    View powDesView = null;


    /**
     * The up animation makes the view visible as it starts. At the end, both animations clear
     * themselves and set the top margin, so the layout keeps the view where the animation left it.
     */
    private void setAnim(final View view) {
        anim_up = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_up);
        anim_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim_up.setFillAfter(true);
                view.clearAnimation();
                // The view's parent must be a RelativeLayout, or this cast throws. A margin of 0
                // pins the open overlay at the top.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = 0;
                view.setLayoutParams(layoutParams);
            }
        });
        anim_down = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down);
        anim_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim_down.setFillAfter(true);
                view.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Moves the view down by its own height minus one pixel. Example: a 600 px overlay
                // ends with a top margin of 599.
                layoutParams.topMargin = view.getHeight() - 1;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    private Animation anim_down1;
    private Animation anim_up1;

    /**
     * Same open and close behaviour as setAnim, but bound to the full episode overlay and kept in
     * separate fields, so both overlays can animate on their own.
     */
    private void setAnim1(final View view) {
        anim_up1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_up);
        anim_up1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim_up1.setFillAfter(true);
                view.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = 0;
                view.setLayoutParams(layoutParams);
            }
        });
        anim_down1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down);
        anim_down1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim_down1.setFillAfter(true);
                view.clearAnimation();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = view.getHeight() - 1;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The title and text views of the full description overlay. updateContentView and
     * updatePlayerName write to them.
     */
    TextView videoDesTitle = null;
    TextView videoDesContent = null;

}
