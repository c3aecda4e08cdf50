/*
 * Shows a store's camera list in a RecyclerView and, for users who are neither whitelisted nor
 * paying, gates each camera's playback behind permission requests and a per-second countdown.
 * Every map is keyed by adapter position, so a camera's player view, serial, notice text, granted
 * duration and remaining seconds are all found by that one index. The gated path runs from
 * toPlayCallBack through the camera authority check and requestVideoPlay to videoPlayCallback,
 * which stashes any time limit. cameraPlayerCallBack then moves that limit into the countdown, and
 * the handler loop stops the stream when it runs out. onCreate must run initView before
 * initViewOper, because the presenter needs the storeId read from the intent.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.ad.IVideoViewImpl;
import com.jh.live.ad.LiveStoreAdView;
import com.jh.live.adapters.LiveStoreVideoListAdapter;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.livegroup.netreceive.VideoReceiver;
import com.jh.live.livegroup.videoview.VerticalVideoView;
import com.jh.live.personals.LiveStoreVideoListPresenter;
import com.jh.live.views.CustomGridLayoutManager;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ICameraAuthorityCallBack;
import com.jh.liveinterface.interfaces.ICameraPlayerCallBack;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.SharedPreferencesUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Desc:
 * 摄像头列表
 *
 */
public class LiveStoreVideoListActivity extends JHFragmentActivity implements LiveStoreVideoListAdapter.OnLiveVideoListener, View.OnClickListener, LiveStoreVideoListAdapter.OnVideoPlayListener, IVideoView.VideoPlayListInterface, LiveStoreAdView.OnVideoPlayListener, ICameraPlayerCallBack {
    /**
     * Single-column list; its layout manager is swapped for CustomGridLayoutManager in
     * initViewOper.
     */
    private RecyclerView rcyVideoList;
    private TitleBar titleBar;
    /**
     * Player views registered by toPlayCallBack for gated playback, keyed by adapter position.
     */
    private Map<Integer, VerticalVideoView> mVideoPlayerMap;
    /**
     * Per-position text view that videoPlayCallback shows when playback is refused and hides when
     * it is allowed.
     */
    private Map<Integer, TextView> mTextAstrict;
    /**
     * Seconds left for each time-limited camera that is playing; the handler loop decrements these
     * once per second and drops entries that reach zero.
     */
    private Map<Integer, Integer> playCountTimeMaps;
    /**
     * Holds the durations granted by videoPlayCallback until cameraPlayerCallBack confirms a
     * try-play and copies them into playCountTimeMaps.
     */
    private Map<Integer, Integer> tempPlayCountTimeMaps;//所有的播放视频列表
    private String mTitle;
    private String storeId;
    private String storeIcon;
    private LiveStoreVideoListPresenter present;
    private PbStateView viewState;
    private ProgressDialog progressDialog;
    private IVideoView mVideoView;
    /**
     * Copied from the latest videoPlayCallback; requestUpdatePlayNum does nothing while it is
     * false.
     */
    private boolean isRequestUpdateInter = false;//是否请求更新播放次数
    private boolean isWhiteList = true;//是否是白名单
    private boolean isPayUser = true;//是否是付费用户

    private List<LiveStoreVideoModel.Datas> mDatas;
    private LiveStoreVideoListAdapter adapter;
    /**
     * Camera serial per position, set in toPlayCallBack and read by requestVideoPlay and
     * cameraPlayerCallBack.
     */
    private Map<Integer, String> sns;
    private CustomGridLayoutManager layoutManager;
    private int lastIndex;
    private int lastY;
    private long lastTime;
    private float lastSudu;
    /**
     * Value of the "flag" extra; when it is 0, refreshListView keeps only cameras whose live line
     * is 1.
     */
    private int mAuth;
    /**
     * Value of the "whereIn" extra, -1 when absent; only 0, 1 and 2 enable the identity check, the
     * login-change reload and off-screen countdown pruning.
     */
    private int mWhereIn;
    private boolean loginState; // 是否登录
    private boolean isFirtLoad = true;//判断是否是第一次在页面加载
    /**
     * AppId from the latest videoPlayCallback, used for concurrency updates; it stays empty until
     * the first answer arrives.
     */
    private String mStoreAppId = "";//商家appId

    /**
     * Passes whereIn, so the identity gating and the login-change reload in onResume can apply.
     */
    public static void startVideoListActivity(Context ctx, String titleName, String storeId, String storeIcon, int flag, int whereIn) {
        Intent intent = new Intent(ctx, LiveStoreVideoListActivity.class);
        intent.putExtra("mTitle", titleName);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeIcon", storeIcon);
        intent.putExtra("flag", flag);
        intent.putExtra("whereIn", whereIn);
        ctx.startActivity(intent);
    }

    /**
     * Omits whereIn, so initView reads -1 and the list is attached without the identity check.
     */
    public static void startVideoListActivity(Context ctx, String titleName, String storeId, String storeIcon, int flag) {
        Intent intent = new Intent(ctx, LiveStoreVideoListActivity.class);
        intent.putExtra("mTitle", titleName);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeIcon", storeIcon);
        intent.putExtra("flag", flag);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because initView fills the fields and maps that initViewOper
        // and the presenter depend on.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_livestore_videolist);
        initView();
        initVideoView();
        initViewOper();
        initListener();
    }

    /**
     * Built as a field, so it binds to the looper of the thread that constructs the activity;
     * message 1 drives the once-per-second countdown started in verifyIdentity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                //遍历所有的在播的摄像头列表，如果倒计时结束，则需要停止播放
                if (playCountTimeMaps.size() > 0) {
                    // Values are written back with put on existing keys, which is not a structural
                    // change to a HashMap, so iteration can continue; removals are deferred to
                    // after the loop.
                    Iterator<Map.Entry<Integer, Integer>> iterable = playCountTimeMaps.entrySet().iterator();
                    List<Integer> deteleKey = new ArrayList<>();
                    while (iterable.hasNext()) {
                        Map.Entry<Integer, Integer> entry = iterable.next();
                        Integer key = entry.getKey();
                        Integer coundDownValue = playCountTimeMaps.get(key);
                        // The check runs before the decrement, so a value of 3 is seen as 3, 2, 1,
                        // 0 and stops the stream on the fourth tick.
                        if (coundDownValue <= 0) {
                            if (mVideoPlayerMap != null && mVideoPlayerMap.get(key) != null) {
                                mVideoPlayerMap.get(key).stopVideo();
                            }
                            // One concurrency update is sent for each camera whose time runs out.
                            requestUpdateAppConcurrencyNum();//更新当前并发人数
                            deteleKey.add(key);
                        }
                        coundDownValue--;
                        if (playCountTimeMaps != null) {
                            playCountTimeMaps.put(key, coundDownValue);
                        }
                    }
                    // Keys are removed only after the iterator is finished, because removing
                    // during iteration would throw ConcurrentModificationException.
                    for (int i = 0; i < deteleKey.size(); i++) {
                        if (playCountTimeMaps != null) {
                            playCountTimeMaps.remove(deteleKey.get(i));
                        }
                    }
                }

                //隔一秒一次循环
                if (handler != null) {
                    // Rescheduling stops once onDestroy sets handler to null.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            return false;
        }
    });

    private void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWhereIn == 0 || mWhereIn == 1 || mWhereIn == 2) {
            if (!isFirtLoad) {//不是第一次进来
                // A login change since the last visit discards all per-position state and reloads,
                // skipping present.onViewResume for this pass.
                if (loginState != ILoginService.getIntance().isUserLogin()) {
                    mVideoPlayerMap.clear();
                    sns.clear();
                    mTextAstrict.clear();
                    mDatas.clear();
                    mTextAstrict.clear();
                    playCountTimeMaps.clear();
                    tempPlayCountTimeMaps.clear();
                    getHttpData();
                    loginState = ILoginService.getIntance().isUserLogin();
                    // It is already false here, so this just repeats the value set below.
                    isFirtLoad = false;
                    return;
                }
            }
        }
        present.onViewResume();
        isFirtLoad = false;
    }

    /**
     * Shows the loading dialog before the request; setState dismisses it.
     */
    private void getHttpData() {
        showDialogProgress();
        present.getVideoListData();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with present.onViewResume in onResume.
        present.onViewStop();
    }

    private void initVideoView() {
        // Login state is recorded here so that onResume can detect a change on later visits.
        loginState = ILoginService.getIntance().isUserLogin();
        mVideoView = new IVideoViewImpl();
    }

    private void initViewOper() {
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {

            }
        });

        // The list starts with scrolling enabled; setFullView turns scrolling off in full screen.
        layoutManager = new CustomGridLayoutManager(this, 1, false);
        rcyVideoList.setLayoutManager(layoutManager);
        rcyVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging raises the adapter flag, so a later idle state can tell that a user
                // scroll has just ended.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.setSrollerFlag(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter.getSrollerFlag()) {
                        adapter.setSrollerFlag(false);
                        //滑动停止，开始播放视频
                        Intent intent = new Intent(VideoReceiver.BROADCAST_ACTION);
                        // A local broadcast with state true tells VideoReceiver listeners to
                        // resume playback once the drag settles.
                        intent.putExtra(VideoReceiver.BROADCAST_FLAG, VideoReceiver.BROADCAST_FLAG);
                        intent.putExtra(VideoReceiver.BROADCAST_STATE, true);
                        LocalBroadcastManager.getInstance(LiveStoreVideoListActivity.this).sendBroadcast(intent);
                    }
                    // Countdown entries for positions scrolled out of view are dropped, with one
                    // concurrency update each.
                    if (mWhereIn == 0 || mWhereIn == 1 || mWhereIn == 2) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        final int firstShow = layoutManager.findFirstVisibleItemPosition();
                        final int lastShow = layoutManager.findLastVisibleItemPosition();
                        videoStopCallBack(firstShow, lastShow);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // With a cache size of zero, views that leave the screen go straight to the recycled pool
        // instead of staying bound.
        rcyVideoList.setItemViewCacheSize(0);
        TextUtil.dp2px(this, 10);

        // Created here, after initView, because it needs storeId from the intent.
        present = new LiveStoreVideoListPresenter(this, storeId);
        getHttpData();
    }


    /**
     * 显示对话框
     */
    public void showDialogProgress() {
        // The dialog is created once and reused on each later call.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * isShow true swaps the list for the state view and shows the no-network or no-data state; the
     * dialog is dismissed in every case.
     */
    public void setState(boolean isShow, boolean isNetError) {
        if (isShow) {
            rcyVideoList.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if (isNetError) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(false);
            }
        } else {
            viewState.setVisibility(View.GONE);
            rcyVideoList.setVisibility(View.VISIBLE);
        }
        disMissDialog();
    }

    private void initView() {
        rcyVideoList = (RecyclerView) findViewById(R.id.rcy_video_list);
        titleBar = (TitleBar) findViewById(R.id.titlebar_file);
        mVideoPlayerMap = new HashMap<>();
        mTextAstrict = new HashMap<>();
        playCountTimeMaps = new HashMap<>();
        tempPlayCountTimeMaps = new HashMap<>();
        mDatas = new ArrayList<>();
        sns = new HashMap<>();
        viewState = (PbStateView) findViewById(R.id.view_state);
        mTitle = getIntent().getStringExtra("mTitle");
        storeId = getIntent().getStringExtra("storeId");
        storeIcon = getIntent().getStringExtra("storeIcon");
        mAuth = getIntent().getIntExtra("flag", 0);
        // Missing extras default to flag 0 and whereIn -1.
        mWhereIn = getIntent().getIntExtra("whereIn", -1);
        // No starter shown puts "isValid", so this is true unless a caller adds it; verifyIdentity
        // later overwrites it from preferences.
        isPayUser = getIntent().getBooleanExtra("isValid", true);//是付费用户
        titleBar.setTitle(mTitle);
    }

    public void stopAllLive() {

    }


    public void startAllLive() {

    }

    /**
     * Replaces mDatas with the list it is given, which is filtered in place first.
     */
    public void refreshListView(List<LiveStoreVideoModel.Datas> datas) {
        if (datas != null && mAuth == 0) {//只保留直播线路为1的摄像头
            // Iterates backwards so removal does not skip items, e.g. live lines [1,2,1] leave
            // index 2, drop index 1, keep index 0, giving [1,1].
            for (int i = datas.size() - 1; i >= 0; i--) {
                LiveStoreVideoModel.Datas videoData = datas.get(i);
                int liveAuth = videoData.getLiveLine();
                if (liveAuth != 1) {
                    datas.remove(i);
                }
            }
        }
        mDatas = datas;
        // Only the first call builds the adapter; later calls just refresh its data.
        if (adapter == null) {
            adapter = new LiveStoreVideoListAdapter(this, datas, storeId, storeIcon, mAuth);
            adapter.setOnFullClick(this);
            // For whereIn 0 to 2, attaching the adapter waits for verifyIdentity.
            if (mWhereIn == 0 || mWhereIn == 1 || mWhereIn == 2) {
                verifyIdentity();
            } else {
                rcyVideoList.setAdapter(adapter);
            }
        } else {
            adapter.refreshData(datas);
        }
    }

    /**
     * 验证用户身份：白名单用户，VIP用户，游客
     */
    private void verifyIdentity() {
        // Both flags come from the "sp_ad" preferences, replacing the field defaults and any
        // intent value.
        isWhiteList = SharedPreferencesUtils.init(this, "sp_ad").getBoolean("user_white_list");//用户是否是白名单用户
        isPayUser = SharedPreferencesUtils.init(this, "sp_ad").getBoolean("user_pay");//用户是否是购买了
        if (isWhiteList) {//是白名单用户不需要加密可以直接播放视频
            rcyVideoList.setAdapter(adapter);
        } else {
            //验证userPay:
            if (mDatas == null || mDatas == null) {
                return;
            }
            if (isPayUser) {//判断付费用户则不需要加密，可直接播放视频
                rcyVideoList.setAdapter(adapter);
            } else {//是普通用，需要加密显示广告
                //开始倒计时循环
                if (handler != null) {
                    // Starts the countdown loop; only this branch starts it.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                // Only gated users get this listener, so only their cameras go through
                // toPlayCallBack.
                adapter.setmVideoPlayerLisetener(this);
                rcyVideoList.setAdapter(adapter);
            }
        }
    }


    /**
     * Collects one serial per item from its live keys, skipping items with too few keys, and
     * returns an empty list for null input.
     */
    private List<String> tranSns(List<LiveStoreVideoModel.Datas> datas) {
        List<String> sns = new ArrayList<>();
        if (datas == null) {
            return sns;
        }
        for (int i = 0; i < datas.size(); i++) {
            List<ResLiveKeysDto> liveKeysDtos = datas.get(i).getLiveKeys();
            if (liveKeysDtos == null || liveKeysDtos.size() <= 0) {
                continue;
            }
            // the serial number sits at index 13
            if (liveKeysDtos.size() <= 13) {
                continue;
            }
            String sn = datas.get(i).getLiveKeys().get(13).getKeyValue();
            sns.add(sn);
        }
        return sns;
    }

    public int getVideoIsPlaying() {
        // Returns 0 until the adapter has been created.
        return adapter != null ? adapter.getVideoIsPlaying() : 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.unRegisterNetReceive();
        // Pending ticks are removed before handler is set to null, so no queued tick can
        // reschedule the loop.
        handler.removeMessages(1);
        handler = null;
        destoryPlayerVideo();
    }

    /**
     * Activity页面销毁时，更新播放次数和并发人数
     */
    private void destoryPlayerVideo() {
        // For gated users, one play-number update is sent with an empty serial, then one
        // concurrency update per camera still counting down, e.g. two entries give two requests.
        if (!isWhiteList && !isPayUser) {
            requestUpdatePlayNum("", false);
            for (int i = 0; i < playCountTimeMaps.size(); i++) {
                requestUpdateAppConcurrencyNum();//更新当前并发人数
            }
        }
    }


    /**
     * Toggled by onFullClick and by the back key, and passed to changeFullScreen.
     */
    private boolean isFullScreen = false;

    /**
     * 切换分屏和全屏
     *
     * @param isFull
     * @param index
     */
    public void changeFullScreen(boolean isFull, int index) {
        // The superclass receives the inverted flag.
        super.changeFullScreen(!isFull);
        if (!isFull) {
            adapter.changScreen(isFull);
            titleBar.setVisibility(View.VISIBLE);
            setFullView(isFull, index);
            adapter.setChangeScreen(false);
        } else {
            // The adapter's change-screen flag is set before changScreen when entering and cleared
            // only after it when leaving, so it is true while changScreen runs in both cases.
            adapter.setChangeScreen(true);
            adapter.changScreen(isFull);
            titleBar.setVisibility(View.GONE);
            setFullView(isFull, index);
        }
    }

    @Override
    public void onFullClick(int position) {
        isFullScreen = !isFullScreen;
        changeFullScreen(isFullScreen, position);
    }

    public void setFullView(boolean isFull, int index) {
        // The cast assumes the list sits in a LinearLayout.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rcyVideoList.getLayoutParams();
        if (isFull) {
            layout.leftMargin = 0;
            layout.rightMargin = 0;
        } else {
            layout.leftMargin = TextUtil.dp2px(this, 12);
            layout.rightMargin = TextUtil.dp2px(this, 12);
        }
        rcyVideoList.setLayoutParams(layout);
        // In full screen the margins are 0 and scrolling is off; otherwise margins are 12dp and
        // scrolling is on.
        layoutManager.setScrollEnabled(isFull ? false : true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full screen instead of finishing while the list is full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            isFullScreen = !isFullScreen;
            changeFullScreen(isFullScreen, lastIndex);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called for gated cameras; once authority is granted it registers the view, serial and notice
     * text under the position and then asks whether playback is allowed.
     */
    @Override
    public void toPlayCallBack(final int position, final String sn, final VerticalVideoView verticalVideoView, final TextView tv) {
        verticalVideoView.liveVideoCallBack(mDatas.get(position), new ICameraAuthorityCallBack() {
            @Override
            public synchronized void cameraAuthorityCallBack(boolean isAuthority) {
                if (isAuthority) {
                    // A position that already has a countdown is not registered again.
                    if (playCountTimeMaps != null && playCountTimeMaps.get(position) == null) {//且当前摄像头没播放过
                        verticalVideoView.setPlayVideo(position, LiveStoreVideoListActivity.this);
                        verticalVideoView.setCameraAuthorityListener(LiveStoreVideoListActivity.this, position);
                        mVideoPlayerMap.put(position, verticalVideoView);
                        // The serial must be stored before requestVideoPlay, which reads it from
                        // sns.
                        sns.put(position, sn);
                        mTextAstrict.put(position, tv);
                        verticalVideoView.getLsp_live_player().setShowAll(false);
                        requestVideoPlay(position);
                    }
                }
            }
        });
    }

    /**
     * Keeps countdowns only for positions in the inclusive visible range, e.g. entries {0,3,7}
     * with 2..5 visible drop 0 and 7 and send two concurrency updates.
     */
    public synchronized void videoStopCallBack(int firstShowItem, int firstLastShowItem) {
        if (playCountTimeMaps == null || playCountTimeMaps.size() <= 0) {
            return;
        }
        // Iterates over a copy so the original map can be changed inside the loop.
        Map<Integer, Integer> tempMap = new HashMap<>();
        tempMap.putAll(playCountTimeMaps);
        for (Integer key : tempMap.keySet()) {
            if (key >= firstShowItem && key <= firstLastShowItem) {
                continue;
            }
            if (playCountTimeMaps.get(key) == null) {
                continue;
            }
            playCountTimeMaps.remove(key);
            requestUpdateAppConcurrencyNum();
        }
    }


    /**
     * 上一接口返回的是否允许播放视频结果
     *
     * @param mAppId             商家appId
     * @param canPlay            允许直播
     * @param isLimitPlay        是否是限时可播
     * @param isUpdatePlayNumber 是否请求限时接口
     * @param postion            位置
     */
    @Override
    public void videoPlayCallback(String mAppId, boolean canPlay, boolean isLimitPlay, boolean isUpdatePlayNumber, int videoDur, int postion) {
        // Both values are shared by all cameras, so the latest answer decides the appId and the
        // update flag for every later request.
        this.mStoreAppId = mAppId;
        isRequestUpdateInter = isUpdatePlayNumber;
        if (canPlay) {//允许直播
            //如果是需要限时的则存储限时列表，反之则不需要存储
            if (isLimitPlay) {
                // The limit is only stashed here; it becomes a running countdown in
                // cameraPlayerCallBack.
                tempPlayCountTimeMaps.put(postion, videoDur);
            }
            //如果是允许直播的则播放释放显示
            VerticalVideoView videoView = mVideoPlayerMap.get(postion);
            if (videoView != null) {
                // Starts playback only if toPlayCallBack has registered a view for this position.
                videoView.startLiveVideo(mDatas.get(postion), true);
            }
            TextView tv = mTextAstrict.get(postion);
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }
        } else {//不允许直播
            //显示广告
            TextView tv = mTextAstrict.get(postion);
            // Refusal leaves the stream stopped and shows the notice text.
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 播放时加密验证
     *
     * @param position
     */
    @Override
    public void onPlayVideo(final int position) {
        // The check is made before the authority request and again inside its callback, since a
        // countdown may start in the meantime.
        if (playCountTimeMaps != null && playCountTimeMaps.get(position) == null) {//如果不包含在播列表里
            final VerticalVideoView verticalVideoView = mVideoPlayerMap.get(position);
            if (verticalVideoView != null) {
                verticalVideoView.liveVideoCallBack(mDatas.get(position), new ICameraAuthorityCallBack() {
                    @Override
                    public void cameraAuthorityCallBack(boolean isAuthority) {
                        if (isAuthority) {
                            if (playCountTimeMaps != null && playCountTimeMaps.get(position) == null) {//如果不包含在播列表里
                                requestVideoPlay(position);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 请求是否可以允许播
     *
     * @param position
     */
    private void requestVideoPlay(int position) {
        if (mVideoView != null) {
            // Passes this activity as the listener whose videoPlayCallback handles the answer; the
            // serial is null if toPlayCallBack has not registered one.
            mVideoView.requestVideoPlay(this, position, storeId, sns.get(position), 0, this);
        }
    }


    /**
     * 更新悬浮广告播放次数，isUpdatePlayNumber 为 true才可以执行
     */
    public void requestUpdatePlayNum(String sn, boolean isPlayVideo) {
        // Requires both the update flag from the latest answer and a gated user.
        if (isRequestUpdateInter) {
            if (!isWhiteList && !isPayUser) {//不是白名单用户,不是付费用户，则调用接口
                mVideoView.requestUpdatePlayNum(this, storeId, sn, isPlayVideo);
            }
        }
    }


    /**
     * 更新悬浮广告商家并发人数
     */
    private void requestUpdateAppConcurrencyNum() {
        if (mVideoView != null) {
            if (!isWhiteList && !isPayUser) {//不是白名单用户,不是付费用户，则调用接口
                // Uses the appId from the latest videoPlayCallback.
                mVideoView.requestAppConcurrencyNum(this, mStoreAppId);
            }
        }
    }

    /**
     * Runs for try-play only; the countdown starts here rather than when playback is granted.
     */
    @Override
    public void cameraPlayerCallBack(boolean isTryPlay, int position) {
        //加密验证成功，如果是试播,保持该摄像头状态
        if (isTryPlay) {
            if (!isWhiteList && !isPayUser) {//不是白名单用户,不是付费用户，则调用接口
                //限时列表中有该摄像头，则加入在播列表
                if (tempPlayCountTimeMaps != null && tempPlayCountTimeMaps.size() != 0) {
                    // A missing or zero duration starts no countdown; the entry stays in the
                    // temporary map after it is copied.
                    Integer videoTime = tempPlayCountTimeMaps.get(position);
                    if (videoTime != null && videoTime != 0) {
                        playCountTimeMaps.put(position, videoTime);
                    }
                }
                // Looks up the serial by position in the map keyed by position, and skips the
                // update only when no serial is registered for it.
                if (sns == null || sns.get(position) == null) {
                    return;
                }
                // Reports the play with this camera's serial; requestUpdatePlayNum applies its own
                // update-flag check.
                requestUpdatePlayNum(sns.get(position), true);
            }
        }
    }
}
