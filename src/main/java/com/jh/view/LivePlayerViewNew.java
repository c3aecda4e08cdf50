/*
 * Wraps an ILiveView playback engine in a player view with a cover image, a play button, a loading
 * spinner, a watermark and overlay controls, and forwards play, stop, pause, mute, seek and
 * snapshot calls to the engine. A subclass supplies the engine through initLivePlayerView. Callers
 * then pass stream data with setData or demandPlay, which sets mIsSetData so that startLive can
 * run. Engine results come back through playSuccess, playFail and the related callbacks, which
 * switch the cover, spinner and controls and tell the ILivePlayerViewNewCallback host. Auth hooks
 * from the base class decide whether playback and the watermark are allowed. changeFullScreen
 * swaps the root between a 16:9 portrait box and the rotated screen size. The presenter holds the
 * store id, app id, name and report details used by the praise, report and full-screen paths.
 */
package com.jh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.callback.ICallBack;
import com.jh.callback.ILiveOperateCallback;
import com.jh.callback.ILivePraiseCallback;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.login.ILoginService;
import com.jh.dto.ResLiveStoreReport;
import com.jh.factorys.LivePlayerFactory;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.contants.LiveEnum.LiveType;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.IDemandPlayViewCallback;
import com.jh.liveinterface.interfaces.ILivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.live.views.PhoneDialog;
import com.jh.models.LiveOperateNewModel;
import com.jh.presenter.LiveOperateNewPresenter;
import com.jh.util.LogUtil;
import com.jh.utils.HttpUtilCT;
import com.jh.utils.HttpUtils;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * mLiveView is read but never assigned in this class, so a subclass or caller has to set it. Every
 * engine call here is guarded by a null check, so without an engine those calls just do nothing.
 */
public abstract class LivePlayerViewNew extends LivePlayerViewBase implements View.OnClickListener,
        IPlayQPResultCallBack, IDemandPlayCallBack, ILiveOperateCallback, ILivePlayerView {

    /**
     * Looked up in initView and not used anywhere else in this class; it is protected, so
     * subclasses can reach it.
     */
    protected RelativeLayout rl_live_player;
    private TextView tv_top_title;
    protected ImageView iv_return;
    protected ImageView iv_share;
    protected ImageView iv_praise;
    protected ImageView iv_full_screen;
    private ImageView iv_play;
    private SimpleDraweeView sdv_live_default_img;
    private SimpleDraweeView lsdp_play_failed_img;
    private LinearLayout ll_load_progress;
    protected ImageView lsdp_iv_report;
    private View v_top_bg;
    protected ILiveView mLiveView;
    /**
     * Host callback set through setILivePlayerViewCallback. Demand-only events (completion,
     * stalls, screen completion) reach it only when it also implements IDemandPlayViewCallback.
     */
    private ILivePlayerViewNewCallback mViewCallback;
    private LiveOperateNewPresenter mPresenter;
    /**
     * Package-private and rebuilt from the presenter on every praise click.
     */
    LiveOperateNewModel model;

    private boolean mIsSupportBarrage = false;
    private boolean mIsSupportPlayBack = false;
    private boolean mIsSupportShare = true;
    private boolean mIsInitFullScreen = false;//是否直接设置为横屏
    private boolean mIsFullScreen = false;//是否全屏
    private boolean mIsHomeKeyStop = false;//是否是在点击Home键后停止播放
    /**
     * Set true by startLive, pauseLive, changeLiveUrl and showFileState(false); set false by
     * stopLive and playFail. It gates screenShot, setDefaultImg and whether playSuccess keeps the
     * stream.
     */
    public boolean mIsOnLiving = false;//是否正在播放直播
    private boolean mIsPlayFailed = false;//是否播放失败
    /**
     * Set by setData and demandPlay and never cleared. Until one of them runs, startLive returns
     * without doing anything.
     */
    private boolean mIsSetData = false;//是否已设置播放数据

    private int mTryStartNum = 0;//尝试重新启动播放次数

    /**
     * The portrait size worked out in initView, restored each time the view leaves full screen.
     */
    private int mFirstWidth;//记录初始宽
    private int mFirstHeight;//记录初始高

    protected Handler mHandler;
    protected Runnable mRunnableHideControlView;
    private Runnable mRunnableNetSpeed;

    private LinearLayout ll_watermark;
    private LiveAuthWatermarkView lawv_watermark;
    private TextView lsdp_tv_nofile;//回放时没有录像
    /**
     * Only setErrorImg changes this flag.
     */
    private boolean isShow = true;//为false时点击画面不切换操作按钮
    /**
     * Set when a stream that was playing is stopped by stopLiveForHomeKey or stopLiveAndShowPlay.
     * stopLiveForHomeKeyOnResume uses it once and then clears it, so a player that was already
     * stopped is not restarted.
     */
    private boolean isCanStart;
    private boolean mIsAutoPlay = false;
    /**
     * When true, the compact control layout is used: the return button stays hidden and
     * changeControlViewVisi and changeFullScreen take their compact branches.
     */
    private boolean mineLiveHide = false;
    /**
     * Set only by the two-argument mineLiveHideControlView. It keeps the full-screen button
     * visible in compact portrait mode, and demandPlay copies it into isDemand.
     */
    private boolean isPlayBack;
    private boolean isDemand = false;
    private String demandUrl;


    public LivePlayerViewNew(Context context) {
        super(context);
    }

    public LivePlayerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivePlayerViewNew(Context context, LiveType liveType) {
        super(context, liveType);
    }

    public LivePlayerViewNew(Context context, LiveType liveType, boolean isSupportRotate) {
        super(context, liveType, isSupportRotate);
    }

    /**
     * Called first in initControlView, before initData creates mPresenter and mHandler, so an
     * implementation must not use either of them.
     */
    public abstract void initLivePlayerView();

    @Override
    protected void onBackClick() {
        back();
    }

    @Override
    protected void onHaveAuth() {
        // Playback starts here only if setData or demandPlay asked for auto-play, and startLive
        // still requires data to be set.
        if (null != mLiveView && mIsAutoPlay) {
            startLive();
        }
        if (mIsCheckAuth) {
            //登录状态显示水印
            if (null == lawv_watermark) {
                // The watermark view is created once, with the logged-in account text, and reused
                // on later auth callbacks.
                lawv_watermark = new LiveAuthWatermarkView(getContext());
                lawv_watermark.setWaterMarkContent(ILoginService.getIntance().getAccount());
                ll_watermark.addView(lawv_watermark);
            }
            ll_watermark.setVisibility(VISIBLE);
        } else {
            //隐藏水印
            ll_watermark.setVisibility(GONE);
        }
        // With auth, this shows the controls and schedules them to hide after five seconds.
        showControlView(true);
    }

    @Override
    protected void onNoAuth() {
        // The no-auth, no-login and auth-error hooks all stop the engine and hide the buttons, but
        // leave the return button as it is.
        stopLive();
        //隐藏分享、赞、全屏按钮
        hideAllButton();
    }

    @Override
    protected void onNoLogin() {
        stopLive();
        //隐藏分享、赞、全屏按钮
        hideAllButton();
    }

    @Override
    protected void onAuthError() {
        stopLive();
        //隐藏分享、赞、全屏按钮
        hideAllButton();
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout becomes children of this view.
        mView = inflater.inflate(R.layout.clound_view_live_player_new, this, true);
        rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player_root);
        sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_default_img);
        sdv_live_default_img.setVisibility(VISIBLE);
        lsdp_play_failed_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_play_failed_img);
        lsdp_play_failed_img.setVisibility(GONE);
        rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player);
        v_top_bg = mView.findViewById(R.id.lsdp_top_bg);
        tv_top_title = (TextView) mView.findViewById(R.id.lsdp_tv_top_title);
        iv_return = (ImageView) mView.findViewById(R.id.lsdp_iv_return);
        iv_share = (ImageView) mView.findViewById(R.id.lsdp_iv_share);
        iv_praise = (ImageView) mView.findViewById(R.id.lsdp_iv_praise);
        iv_full_screen = (ImageView) mView.findViewById(R.id.lsdp_iv_full_screen);
        iv_play = (ImageView) mView.findViewById(R.id.lsdp_iv_play);//播放按钮
        lsdp_iv_report = (ImageView) mView.findViewById(R.id.lsdp_iv_report);
        ll_load_progress = (LinearLayout) mView.findViewById(R.id.lsdp_ll_load_progress);
        ll_watermark = (LinearLayout) mView.findViewById(R.id.ll_watermark);
        lsdp_tv_nofile = (TextView) mView.findViewById(R.id.lsdp_tv_nofile);
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
        // Portrait height is 9/16 of the screen width using integer division; a 1080 px wide
        // screen gives 1080*9/16 = 607, with the .5 dropped.
        mFirstWidth = ViewUtils.getScreenWidth(context);
        mFirstHeight = (mFirstWidth * 9 / 16);
        rootParams.height = mFirstHeight;
        rootParams.width = mFirstWidth;
        rl_player_root.setLayoutParams(rootParams);
        initControlView();
    }

    public void initControlView() {
        // Order matters: the subclass engine is set up first, then the controls are hidden, then
        // the presenter and hide runnable are created, and the click listeners are attached last.
        initLivePlayerView();
        hideControlView(false);
        initData();
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        rl_player_root.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        lsdp_iv_report.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter receives this view as its ILiveOperateCallback, which is how
        // setPraiseResource and setPraiseNum reach it.
        mPresenter = new LiveOperateNewPresenter(getContext(), this);
        mPresenter.initData();
        mHandler = new Handler();
        // A single shared runnable, so showControlView can cancel any pending hide before posting
        // a new one.
        mRunnableHideControlView = new Runnable() {
            @Override
            public void run() {
                hideControlView(true);
            }
        };
    }

    /**
     * The argument is the current playing state, so true stops the stream and false starts it.
     */
    public void contralLive(boolean isPlay) {
        if (isPlay) {
            stopLive();
        } else {
            startLive();
        }
    }

    //退出全屏后返回
    @Override
    public boolean onKeyGoBack() {
        boolean result = false;
        // Only full screen entered by toggling is exited here; a view set up through
        // setFullScreenData stays full screen, and false is returned.
        if (mIsFullScreen && !mIsInitFullScreen) {
            changeFullScreen();
            result = true;
        }
        return result;
    }

    //点击首页停止播放
    @Override
    public void stopLiveForHomeKey() {
        if (mLiveView != null && mLiveView.isPlaying()) {
            // mIsHomeKeyStop makes a playSuccess that arrives late end the stream instead of
            // showing it.
            mIsHomeKeyStop = true;
            stopLive();
            isCanStart = true;
        }
    }

    public void stopLiveAndShowPlay() {
        // The stop and the resume mark are applied only when the engine reports playing. The
        // spinner is hidden and the play button shown even when it was not playing, and the later
        // play button is shown even in compact mode.
        if (mLiveView != null && mLiveView.isPlaying()) {
            mIsHomeKeyStop = true;
            stopLive();
            isCanStart = true;
            if (!mineLiveHide) {
                showPlayButtonView();
            }
            showDefaultImage();
        }
        if (ll_load_progress != null) {
            ll_load_progress.setVisibility(GONE);
        }
        if (iv_play != null)
            iv_play.setVisibility(VISIBLE);
    }

    //点击返回后再次进入播放
    @Override
    public void stopLiveForHomeKeyOnResume() {
        // Resumes only after one of the home-key stops marked the player, then clears the mark so
        // a second resume does nothing.
        if (isCanStart) {
            mIsHomeKeyStop = false;
            startLive();
            isCanStart = false;
        }
    }

    //停止直播
    private void stopLive() {
        // Only the engine and the live flag change here; the cover, spinner and buttons are left
        // as they are.
        if (mLiveView != null) {
            mIsOnLiving = false;
            mLiveView.endLive();
        }
    }

    //开始直播
    public void startLive() {
        // Cleared before the guard so that the next playSuccess is accepted even if this call
        // returns early.
        mIsHomeKeyStop = false;
        // Without an engine or without data from setData or demandPlay, nothing starts and the
        // play button stays as it was.
        if (mLiveView != null && mIsSetData) {
            mIsOnLiving = true;
            iv_play.setVisibility(GONE);
                // The spinner stays until playSuccess, playFail or showFileState hides it.
                ll_load_progress.setVisibility(VISIBLE);
            //开始播放
            mLiveView.startLive();
            lsdp_play_failed_img.setVisibility(View.GONE);
            //显示操作按钮
            if(!mineLiveHide){
                showControlView(true);
            }
            //开始网速检测
            mHandler.postDelayed(mRunnableNetSpeed, 1000);
        }
    }

    public void pauseLive() {
        mIsHomeKeyStop = false;
        if (mLiveView != null) {
            // The live flag stays true while paused, so screenShot still goes to the engine.
            mIsOnLiving = true;
            mLiveView.pauseLive();
        }
    }

    //设置静音
    public void setLiveMute(boolean isMute) {
        if (mLiveView != null) {
            mLiveView.setMute(isMute);
        }
    }

    /**
     * 截图
     *
     * @param filePath 保存地址
     * @return 是否截图成功
     */
    public boolean screenShot(String filePath) {
        // Returns false when there is no engine or the stream is not marked live; otherwise
        // returns whatever the engine reports for writing the snapshot to filePath.
        if (mLiveView != null && mIsOnLiving) {
            return mLiveView.getSnapshot(filePath);
        } else {
            return false;
        }
    }

    /**
     * 截图
     * @return 始终为null
     */
    public Bitmap getScreentShot() {
        if (mLiveView != null && mIsOnLiving) {
        }
        return null;
    }

    @Override
    public void screenCompletion() {
        // Forwarded only when the host handles demand playback; otherwise the event is dropped.
        if (mViewCallback instanceof IDemandPlayViewCallback) {
            ((IDemandPlayViewCallback) mViewCallback).screenCompletion();
        }
    }

    /**
     * 设置全屏直播数据
     */
    public void setFullScreenData(FactoryParamDto paramDto, LiveType liveType,
                                  boolean isSupportBarrage, boolean isSupportPlayBack, String defaultImg) {
        // Marks full screen as the starting state, so back and onKeyGoBack never leave it, and
        // turns off share.
        mIsInitFullScreen = true;
        mIsFullScreen = true;
        mIsSupportShare = false;
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
        showFullScreenView();
        iv_full_screen.setVisibility(GONE);
        // The width and height are swapped to get landscape: on a 1080x1920 portrait screen the
        // root becomes 1920 wide and 1080 high.
        rootParams.height = ViewUtils.getScreenWidth(getContext());
        rootParams.width = ViewUtils.getScreenHeight(getContext());
        rl_player_root.setLayoutParams(rootParams);
        if (null != mLiveView) {
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }

        // Reuses the presenter's current app id and store name and always auto-plays.
        setData(paramDto, liveType, isSupportBarrage, isSupportPlayBack, defaultImg, mPresenter.getShopAppId(), mPresenter.getStoreName(), true);
    }

    /**
     * 设置商家全屏直播数据
     */
    public void setFullScreenDataNew(FactoryParamDto paramDto, LiveType liveType,
            boolean isSupportBarrage, boolean isSupportPlayBack, String defaultImg) {
        // Same flags as setFullScreenData, but the existing root size is applied again unchanged,
        // and praise and report are hidden as well.
        mIsInitFullScreen = true;
        mIsFullScreen = true;
        mIsSupportShare = false;
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root
                .getLayoutParams();
        showFullScreenView();
        iv_full_screen.setVisibility(GONE);
        iv_praise.setVisibility(GONE);
        lsdp_iv_report.setVisibility(GONE);
        rl_player_root.setLayoutParams(rootParams);
        if (null != mLiveView) {
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }

        setData(paramDto, liveType, isSupportBarrage, isSupportPlayBack, defaultImg,
                mPresenter.getShopAppId(), mPresenter.getStoreName(), true);
    }

    /**
     * 设置是否支持弹幕和回放
     */
    public void setBarrageAndPlayBack(boolean isSupportBarrage, boolean isSupportPlayBack) {
        // Only records the flags; unlike setData it does not mark data as set, so startLive still
        // does nothing afterwards.
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;
    }

    /**
     * 设置直播数据
     */
    public void setData(FactoryParamDto paramDto, LiveType liveType,
                        boolean isSupportBarrage, boolean isSupportPlayBack, String defaultImg,
                        String appId, String storeName, boolean isAutoPlay) {
        // Marked first so that the startLive below, and any later one, can run.
        mIsSetData = true;
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;
        // Both result callbacks are registered on the DTO so that engine results for this stream
        // come back to this view.
        paramDto.setiPlayQPResultCallBack(this);
        paramDto.setiPlayResultCallBack(this);
        mPresenter.setStoreName(storeName);
        mPresenter.setStoreId(paramDto.getStoreId());
        mPresenter.setShopAppId(appId);
        // Store name, id and app id are updated before the presenter is re-initialised, so it
        // reads the new values.
        mPresenter.initData();
        tv_top_title.setText(paramDto.getLiveName());
        // A cover URL in the DTO takes priority over the defaultImg argument; either one is
        // ignored while the stream is marked live.
        if (paramDto != null && !TextUtils.isEmpty(paramDto.getDefImgUrl())) {
            setDefaultImg(paramDto.getDefImgUrl());
        } else {
            setDefaultImg(defaultImg);
        }
        mIsAutoPlay = isAutoPlay;
        if (null != mLiveView) {
            mLiveView.setAutoPlay(isAutoPlay);
            // Engine parameters are applied before the startLive below, so playback uses this
            // stream's settings.
            LivePlayerFactory.setLiveViewParams(mLiveView, liveType, paramDto);
        }
        // With auto-play, startLive shows the controls and this branch hides them again right
        // away, along with the play button.
        if (isAutoPlay) {
            //播放按钮隐藏
            startLive();
            hidePlayButtonView();
            hideControlView(true);
        } else {
            //显示操作按钮
            if(!mineLiveHide){
                showControlView(false);
            }
        }
    }

    /**
     * Shows the spinner and asks the engine to play url from selectTime. homeBackPlay below does
     * exactly the same thing.
     */
    public void selectTimtPlay(String url, int selectTime) {
        Log.e("xxxxxxx", selectTime + "");
        if (null != mLiveView) {
            ll_load_progress.setVisibility(VISIBLE);
            mLiveView.demandSpecifiedTiem(url, true, selectTime);
        }
    }

    public void homeBackPlay(String url, int selectTime) {
        Log.e("xxxxxxx", selectTime + "");
        if (null != mLiveView) {
            ll_load_progress.setVisibility(VISIBLE);
            mLiveView.demandSpecifiedTiem(url, true, selectTime);
        }
    }

    /**
     * Returns 0 when no engine is attached; otherwise the engine's current play time.
     */
    public long getCurrentTime() {
        long curTime = 0;
        if (null != mLiveView) {
            curTime = mLiveView.getCurrentPlayTime();
        }
        return curTime;
    }

    /**
     * 设置点播数据
     */
    public void demandPlay(int videoWidth, int videoHeight, String demandUrl, boolean isAutoPlay) {
        mIsSetData = true;
        mIsSupportBarrage = false;
        mIsSupportPlayBack = false;
        // Demand mode comes from isPlayBack, which only the two-argument mineLiveHideControlView
        // sets, so that call has to come first.
        isDemand = isPlayBack;
        setDemandDefaultImg();
        mIsAutoPlay = isAutoPlay;
        if (null != mLiveView) {
            mLiveView.setAutoPlay(isAutoPlay);
            // The size is passed on only if at least one dimension is positive; 0x0 keeps the
            // engine's current size.
            if (videoWidth > 0 || videoHeight > 0) {
                mLiveView.initViewSize(videoWidth, videoHeight);
            }
            // Unlike setData, the result callback is registered directly on the engine, because
            // there is no parameter DTO here.
            mLiveView.setPlayResultCallBack(this);
            mLiveView.setDemandUrl(demandUrl, isDemand);
        }
        if (isAutoPlay) {
            //播放按钮隐藏
            startLive();
            hidePlayButtonView();
            hideControlView(true);
        } else {
            //显示操作按钮
            if (!mineLiveHide){
                showControlView(false);
            }
        }
    }

    public void mineLiveHideControlView(boolean isHideControlView) {
        // Passing false only records the flag; buttons that were hidden earlier are not shown
        // again.
        mineLiveHide = isHideControlView;
        if (isHideControlView){
            iv_return.setVisibility(GONE);
            hideAllButton();
        }

    }

    public void mineLiveHideControlView(boolean isHideControlView, boolean isPlayBack) {
        mineLiveHide = isHideControlView;
        this.isPlayBack = isPlayBack;
        if (isHideControlView){
            iv_return.setVisibility(GONE);
            hideAllButton();
            // In playback mode the full-screen button stays visible, because this is the only
            // control compact playback uses.
            if (isPlayBack) {
                iv_full_screen.setVisibility(VISIBLE);
            }
        }

    }

    public void showFileState(boolean haveFile) {
        // The spinner is hidden in both cases. True shows the no-recording text; false hides it
        // and marks the stream live.
        ll_load_progress.setVisibility(GONE);
        if (haveFile) {
            lsdp_tv_nofile.setVisibility(VISIBLE);
        } else {
            mIsOnLiving = true;
            lsdp_tv_nofile.setVisibility(GONE);
        }
    }

    /**
     * 切换直播地址
     */
    public void changeLiveUrl(List<ResLiveKeysDto> resKeysDtos, LiveType liveType) {
        // Marked live before the switch, so setDefaultImg calls are ignored from then on.
        mIsOnLiving = true;
        if (null != mLiveView) {
            LivePlayerFactory.changeLiveUrl(mLiveView, liveType, resKeysDtos);
        }
    }

    /**
     * 设置默认图片
     */
    public void setDefaultImg(String defaultImg) {
        // Skipped while live so that the cover does not come back over a running stream; a null
        // string is passed on as a null Uri.
        if (!mIsOnLiving) {
            sdv_live_default_img.setVisibility(VISIBLE);
            Uri uri = defaultImg != null ? Uri.parse(defaultImg) : null;
            sdv_live_default_img.setImageURI(uri);
        }
    }

    @Override
    public void setILivePlayerViewCallback(ILivePlayerViewNewCallback iLivePlayerViewCallback) {
        mViewCallback = iLivePlayerViewCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the engine before the base class detaches, so playback stops when the view leaves
        // the window.
        stopLive();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is reported as handled when back() leaves full screen here; otherwise the
                // key event still propagates upward to the host.
                result = mIsFullScreen && !mIsInitFullScreen;
                back();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this class then dispatches on the view id, and
        // each branch sends an event code to DataCollectManager.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.lsdp_iv_return) {
            back();
        } else if (id == R.id.rl_lsdp_player_root) {
            // A tap on the player area toggles the overlay controls.
            changeControlViewVisi();
        } else if (id == R.id.lsdp_iv_share) {
            if (null != mViewCallback) {
                DataCollectManager.collectData("0x0022", "0x0047", null);
                mViewCallback.onClickShare();
            }
        } else if (id == R.id.lsdp_iv_praise) {
            String storeId = mPresenter.getStoreId();
            model = new LiveOperateNewModel(mPresenter);
            // The event code depends on whether the model reports this store as already praised;
            // the presenter then sends the praise request.
            if (model.checkStoreIsPraise(storeId)) {
                DataCollectManager.collectData("0x0022", "0x0049", null);
            } else {
                DataCollectManager.collectData("0x0022", "0x0048", null);
            }
            mPresenter.liveStorePraise();
        } else if (id == R.id.lsdp_iv_full_screen) {
            DataCollectManager.collectData("0x0022", "0x0050", null);
            changeFullScreen();
        } else if (id == R.id.lsdp_iv_play) {//播放按钮
            DataCollectManager.collectData("0x0022", "0x0046", null);
            if (null != mViewCallback) {
                mViewCallback.gotoH5DetailActivity();
            }
        } else if (id == R.id.lsdp_iv_report) {
            // Fetches the report phone number and text for the presenter's app id. A dialog
            // appears only when the call succeeds and both values are non-empty; otherwise a toast
            // shows the server message or a default text.
            HttpUtilCT.getHttpData(new HttpUtilCT.RequstJuBao(mPresenter.getShopAppId()),
                    HttpUtils.getLiveStoreReportInfo(), new ICallBack<ResLiveStoreReport>() {
                @Override
                public void success(ResLiveStoreReport obj) {
                    if (obj.getIsSuccess()) {
                        DataCollectManager.collectData("0x0022", "0x0052", null);
                        mPresenter.setReportTel(obj.getReportTel());
                        mPresenter.setReportInfo(obj.getReportInfo());
                        if (isShowReport()) {
                            showNormalDialog();
                        } else {
                            Toast.makeText(getContext(), "暂无举报信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "暂无举报信息", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void fail(String errMsg, boolean isNetError) {
                    Toast.makeText(getContext(), TextUtils.isEmpty(errMsg) ? "暂无举报信息" : errMsg, Toast.LENGTH_SHORT).show();
                }
            }, ResLiveStoreReport.class);
        }
    }

    /**
     * 举报弹窗
     */
    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            // The message puts the store name, the report text and the phone number on separate
            // lines.
            normalDialog.setMessage("举报餐厅：" + mPresenter.getStoreName() + "\n" +
                    mPresenter.getReportInfo() + "\n" + mPresenter.getReportTel());
        normalDialog.setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dials the report number the presenter stored from the last report
                        // response.
                        PhoneDialog.callMethods(getContext(),
                                mPresenter.getReportTel());
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * 点击全屏按钮
     */
    public void clickFullScreen(boolean isFullScreen) {
        // The argument is taken as the current state before toggling, so true leaves full screen
        // and false enters it; afterwards the flag holds the opposite value.
        mIsFullScreen = isFullScreen;
        changeFullScreen();
    }

    /**
     * 全屏切换
     */
    private void changeFullScreen() {
        // Before the toggle, mIsFullScreen still holds the old state: true takes the exit branch
        // and false the enter branch.
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
        if (mIsFullScreen) {
            hideFullScreenView();
            if (mIsSupportShare && !mIsCheckAuth) {
                iv_share.setVisibility(GONE);
            }
            if (!mineLiveHide){
                iv_full_screen.setVisibility(VISIBLE);
            }
            // Compact mode undoes the portrait buttons again and keeps only the full-screen
            // button, and only in playback mode.
            if (mineLiveHide){
                iv_return.setVisibility(GONE);
                hideAllButton();
                if (isPlayBack) {
                    iv_full_screen.setVisibility(VISIBLE);
                }
            }
            //设置大小
            rootParams.width = mFirstWidth;
            rootParams.height = mFirstHeight;
            if (lawv_watermark != null
                    && lawv_watermark.getVisibility() == View.VISIBLE) {
                lawv_watermark.changeHV(false);
            }

        } else {
            showFullScreenView();
            iv_share.setVisibility(GONE);
            lsdp_iv_report.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            iv_praise.setVisibility(GONE);
            //设置大小
            rootParams.height = ViewUtils.getScreenWidth(getContext());
            rootParams.width = ViewUtils.getScreenHeight(getContext());
            if (lawv_watermark != null
                    && lawv_watermark.getVisibility() == View.VISIBLE) {
                lawv_watermark.changeHV(true);
            }
            // Compact full screen shows no top bar or title, and in playback mode no full-screen
            // button either.
            if (mineLiveHide){
                v_top_bg.setVisibility(GONE);
                tv_top_title.setVisibility(GONE);
                if (isPlayBack) {
                    iv_full_screen.setVisibility(GONE);
                }
            }
        }
        // The engine is resized to the new root size so the video follows the layout change.
        rl_player_root.setLayoutParams(rootParams);

        if (null != mLiveView) {
            //重新设置大小
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }
        //通知监听方全屏状态改变
        if (null != mViewCallback) {
            // The host gets the old state, so true means the view has just left full screen.
            mViewCallback.changeFullScreen(mIsFullScreen);
        }
        // Flipped last so that both branches and the host callback see the state from before the
        // toggle.
        mIsFullScreen = !mIsFullScreen;
    }

    /**
     * 返回键处理
     */
    private void back() {
        // Full screen that was entered by toggling is left first and counted as an event;
        // otherwise the host is asked to go back.
        if (mIsFullScreen && !mIsInitFullScreen) {
            DataCollectManager.collectData("0x0022", "0x0051", null);
            //如果是全屏，则先退出全屏
            changeFullScreen();
        } else {
            //如果是非全屏，则直接返回上一页
            if (null != mViewCallback) {
                mViewCallback.goBackFromLivePlayer();
            }
        }
    }

    /**
     * 改变操作按钮显示或隐藏
     */
    private void changeControlViewVisi() {

        // In normal mode the return button's visibility tells whether the controls are showing,
        // and a tap switches them. When isShow is false, taps change nothing.
        if (!mineLiveHide){
            if (isShow){
                if (iv_return.getVisibility() == VISIBLE) {
                    hideControlView(true);
                } else {
                    showControlView(true);
                }
            }
        } else {
            if (mIsFullScreen) {
                if (isShow){
                    if (iv_return.getVisibility() == VISIBLE){
                        hideControlView(true);
                    } else {
                        iv_return.setVisibility(VISIBLE);
                        iv_full_screen.setVisibility(VISIBLE);
                        v_top_bg.setVisibility(VISIBLE);
                        tv_top_title.setVisibility(VISIBLE);
                    }
                }
                // This part runs whether or not isShow is set, so in compact playback the
                // full-screen button, bar and title are hidden again after every tap.
                if (isPlayBack) {
                    iv_full_screen.setVisibility(GONE);
                    v_top_bg.setVisibility(GONE);
                    tv_top_title.setVisibility(GONE);
                }
        } else {
                if (isShow){
                    // In compact portrait mode the full-screen button's visibility is used as the
                    // marker instead, because the return button always stays hidden there.
                    if (iv_full_screen.getVisibility() == VISIBLE) {
                        iv_play.setVisibility(GONE);
                        iv_return.setVisibility(GONE);
                        iv_praise.setVisibility(GONE);
                        lsdp_iv_report.setVisibility(GONE);
                        iv_full_screen.setVisibility(GONE);
                        hideFullScreenView();
                    } else {
                        if (isPlayBack) {
                            iv_full_screen.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示控制操作按钮
     *
     * @param autoHideControlView 是否自动隐藏操作按钮
     */
    protected void showControlView(boolean autoHideControlView) {
        LogUtil.println("showControlView--" + isContorReturn);
        // isContorReturn comes from the base class: false always shows the return button, while
        // true shows it only in full screen.
        if (isContorReturn == false){
            iv_return.setVisibility(VISIBLE);
        } else {
            if (!mIsFullScreen) {
                iv_return.setVisibility(GONE);
            } else {
                iv_return.setVisibility(VISIBLE);
            }
        }
        // Without auth, no buttons other than return are shown and no auto-hide is scheduled.
        if (mIsHaveAuth) {
            if (!mIsFullScreen) {
                if (mIsSupportShare && !mIsCheckAuth) {
                    iv_share.setVisibility(GONE);
                }
                iv_praise.setVisibility(VISIBLE);
            }
            // Report is hidden in views that started full screen through setFullScreenData or
            // setFullScreenDataNew.
            if (!mIsInitFullScreen) {
                lsdp_iv_report.setVisibility(VISIBLE);
            } else {
                lsdp_iv_report.setVisibility(GONE);
            }
            // An empty store id hides praise even though the portrait branch above just showed it.
            if (TextUtils.isEmpty(mPresenter.getStoreId())) {
                iv_praise.setVisibility(GONE);
            } else {
                iv_praise.setVisibility(VISIBLE);
            }
            if (mIsFullScreen) {
                showFullScreenView();
                iv_full_screen.setVisibility(GONE);
            } else {
                iv_full_screen.setVisibility(VISIBLE);
            }
            if (autoHideControlView) {
                //发送消息，5秒后自动隐藏控制view
                mHandler.removeCallbacks(mRunnableHideControlView);
                mHandler.postDelayed(mRunnableHideControlView, 5000);
            }
        }
    }

    /**
     * 隐藏控制操作按钮
     *
     * @param hideReturn 当前未使用
     */
    protected void hideControlView(boolean hideReturn) {
        // iv_return and iv_praise visibility are used as the marker for whether the controls are
        // shown; if both are already GONE nothing else is hidden.
        if (iv_return.getVisibility() != GONE || iv_praise.getVisibility() != GONE) {
                iv_return.setVisibility(GONE);
            iv_share.setVisibility(GONE);
            lsdp_iv_report.setVisibility(GONE);
            iv_praise.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            // The top bar and title are hidden only when one of the full-screen flags is set.
            if (mIsFullScreen || mIsInitFullScreen) {
                hideFullScreenView();
            }
        }
    }

    /**
     * 显示默认封面
     */
    private void showDefaultImage() {
        // Both the cover and the play button are shown only when the viewer has auth.
        if (mIsHaveAuth) {
            sdv_live_default_img.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示播放按钮
     */
    private void showPlayButtonView() {
        if (mIsHaveAuth) {
            iv_play.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏播放按钮
     */
    private void hidePlayButtonView() {
        // Hides the play button whether or not the viewer has auth.
        iv_play.setVisibility(GONE);
    }

    /**
     * 显示全屏界面
     */
    private void showFullScreenView() {
        // The top bar and title make up the full-screen header.
        v_top_bg.setVisibility(VISIBLE);
        tv_top_title.setVisibility(VISIBLE);
    }

    /**
     * 隐藏全屏界面
     */
    private void hideFullScreenView() {
        v_top_bg.setVisibility(GONE);
        tv_top_title.setVisibility(GONE);
    }

    /**
     * 设置赞回调
     */
    public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
        // mPresenter is created during initView, so this works once the view has been constructed.
        mPresenter.setPraiseCallBack(praiseCallBack);
    }

    //播放成功回调开始
    @Override
    public void playSuccess() {
        // A stream is kept only if it was not stopped by a home-key stop and is still marked live;
        // for example, startLive followed by stopLive before the first frame leaves mIsOnLiving
        // false, and the late stream is ended here.
        if (!mIsHomeKeyStop && mIsOnLiving) {
            //将播放失败标志置false
            mIsPlayFailed = false;
            //隐藏默认图片
            sdv_live_default_img.setVisibility(GONE);
            lsdp_play_failed_img.setVisibility(View.GONE);
            //隐藏旋转控件
            ll_load_progress.setVisibility(GONE);
            //隐藏控制view
            hideControlView(true);
            //隐藏播放按钮
            hidePlayButtonView();
            if (mViewCallback != null) {
                mViewCallback.playSuccess();
            }
        } else {
            if (mLiveView != null){
                mLiveView.endLive();
            }
        }
    }

    //播放失败回调开始
    @Override
    public void playFail(String err) {
        // The cover returns and the live flag is cleared. The engine is ended only when a host
        // exists, right after asking that host for a new URL.
        sdv_live_default_img.setVisibility(VISIBLE);
        mIsOnLiving = false;
        mIsPlayFailed = true;
        if (mViewCallback != null) {
            mViewCallback.getNewLiveUrl();
            if (mLiveView != null){
                mLiveView.endLive();
            }
        }
        //隐藏旋转控件
        ll_load_progress.setVisibility(GONE);
        // Unless in compact mode, the play button and the controls come back so the user can
        // retry.
        if (!mineLiveHide){
            showPlayButtonView();
            showControlView(true);
        }
    }

    @Override
    public void playCompletion() {
        // Completion and stall events are forwarded only to demand-playback hosts.
        if (mViewCallback instanceof IDemandPlayViewCallback) {
            ((IDemandPlayViewCallback) mViewCallback).playCompletion();
        }
    }

    @Override
    public void playCarlton() {
        if (mViewCallback instanceof IDemandPlayViewCallback) {
            ((IDemandPlayViewCallback) mViewCallback).playCarlton();
        }
    }
    //播放失败回调结束

    //设置清晰度成功回调
    @Override
    public void setQPSuccess() {

    }

    //设置清晰度失败回调
    @Override
    public void setQPFail(String err) {

    }
    //设置清晰度回调结束

    @Override
    public void setPraiseResource(int praiseResource) {
        // The presenter chooses the icon, for example after a praise request.
        iv_praise.setImageResource(praiseResource);
    }

    public void setNoErrorImg() {
        // Hides the cover, whether it shows a default image or an error image.
        sdv_live_default_img.setVisibility(GONE);
    }

    public void setDemandDefaultImg() {
        sdv_live_default_img.setVisibility(VISIBLE);
        // The placeholder is shown while no image has loaded and replaces any placeholder set
        // earlier.
        sdv_live_default_img.getHierarchy()
                .setPlaceholderImage(R.drawable.clound_mine_device_default_photo);
    }

    public void setErrorImg(int resId, boolean isShow) {
        // Passing false makes taps on the player stop toggling the controls, until another call
        // passes true.
        this.isShow = isShow;
        sdv_live_default_img.setVisibility(VISIBLE);
        sdv_live_default_img.getHierarchy().setPlaceholderImage(resId);
        hideAllButton();

    }

    public void setPlayFailedImg(String failedDefaultImg) {
        Uri uri;
        if (!TextUtils.isEmpty(failedDefaultImg)) {
            // The tag holds the last URL loaded, so the same URL only makes the view visible again
            // without loading it twice; an empty string is ignored.
            if (  lsdp_play_failed_img.getTag()!=null&& lsdp_play_failed_img.getTag().toString().equals(failedDefaultImg)) {
                lsdp_play_failed_img.setVisibility(VISIBLE);
            } else {
                uri = failedDefaultImg != null ? Uri.parse(failedDefaultImg) : null;
                if (uri != null) {
                    lsdp_play_failed_img.setTag(failedDefaultImg);
                    lsdp_play_failed_img.setImageURI(uri);
                    lsdp_play_failed_img.setVisibility(VISIBLE);
                }
            }
        }



    }

    /**
     * Leaves the return button, top bar and title unchanged.
     */
    private void hideAllButton(){

        iv_share.setVisibility(GONE);
        iv_praise.setVisibility(GONE);
        iv_full_screen.setVisibility(GONE);
        iv_play.setVisibility(GONE);
        lsdp_iv_report.setVisibility(GONE);

    }
    private boolean isShowReport() {
        // Both the report text and the phone number must be non-empty for the dialog to appear.
        return (!TextUtils.isEmpty(mPresenter.getReportInfo()) &&
                !TextUtils.isEmpty(mPresenter.getReportTel()));
    }

    @Override
    public void setPraiseNum(boolean praised) {
        // Forwards the praise state reported by the presenter to the host.
        if (praised) {
            mViewCallback.setPraiseNum(true);
        } else {
            mViewCallback.setPraiseNum(false);
        }
    }

    /**
     * Both values are stored on the presenter only; this view does not read them.
     */
    public void setLiveTypeAndPlayType(int liveType, int playType) {
        mPresenter.setLiveType(liveType);
        mPresenter.setPlayType(playType);
    }

    @Override
    public void setData(FactoryParamDto paramDto, LiveType liveType, boolean isSupportBarrage, boolean isSupportPlayBack, String defaultImg, String reportInfo, String reportTel, String storeName, boolean isAutoPlay) {
        // This interface overload drops reportInfo and reportTel; the cover and store name are
        // passed on and the current shop app id is kept.
        setData(paramDto,liveType,isSupportBarrage,isSupportPlayBack,defaultImg,mPresenter.getShopAppId(),storeName,isAutoPlay);
    }

}
