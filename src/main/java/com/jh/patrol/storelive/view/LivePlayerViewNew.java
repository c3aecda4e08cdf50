/*
 * Builds a live video player frame on a RelativeLayout and hosts an ILiveView player that each
 * subclass supplies through initLivePlayerView. The constructor inflates the layout, sizes the
 * player root to 16:9 of the screen width, and then wires the controls. setData sends the player's
 * result callbacks back to this view, stores store info in the presenter, sets titles and the
 * default image, and may start playback. playSuccess and playFail then drive the overlay: loading
 * bar, default image, play button and automatic retries. The control overlay toggles on tap and
 * hides itself through a posted runnable; full-screen changes swap the root size and notify
 * ILivePlayerViewNewCallback.
 */
package com.jh.patrol.storelive.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ILivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.patrol.storelive.callback.IBaseViewCallback;
import com.jh.patrol.storelive.callback.PatrolLiveReturnCallback;
import com.jh.patrol.storelive.factory.LivePlayerFactory;
import com.jh.patrol.storelive.presenter.LiveOperateNewPresenter;
import com.jh.patrol.storelive.util.DisplayUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.List;

/**
 * Subclasses must implement initLivePlayerView, which runs inside this class's constructor through
 * initControlView, so a subclass's own field initializers have not run yet when it is called.
 */
public abstract class LivePlayerViewNew extends RelativeLayout implements View.OnClickListener, IPlayQPResultCallBack,
        IPlayResultCallBack, IBaseViewCallback, ILivePlayerView {
    private        View                       mView;
    private        ILivePlayerViewNewCallback mViewCallback;
    protected      ILiveView                  mLiveView;
    private        Context                    mContext;
    private        LiveOperateNewPresenter    mPresenter;
    /**
     * Only the LiveType constructor overrides this, before initView, so initLivePlayerView sees
     * the passed type; the other constructors keep ALI.
     */
    protected      LiveEnum.LiveType          mLiveType      = LiveEnum.LiveType.ALI;

    private boolean mIsSupportBarrage = false;           //是否支持弹幕
    private boolean mIsSupportPlayBack = false;          //是否支持回放

    private boolean              mIsInitFullScreen = false;          //初始化的时候是否是全屏
    private SimpleDraweeView     sdv_live_default_img;               //直播默认图
    private SimpleDraweeView     lsdp_play_failed_img;               //播放失败背景图
    private RelativeLayout       rl_player_root;
    private View                 v_top_bg;
    private TextView             tv_top_title;
    protected ImageView lsdp_iv_luxiang;
    protected ImageView          lsdp_iv_luxiang_stop;               // 包厢结束录像按钮
    protected ImageView          iv_return;
    protected ImageView          iv_full_screen;                     //全屏
    protected RelativeLayout     rl_live_player;                     // 播放器父容器
    private ImageView            iv_play;
    protected   TextView         lsdp_iv_title;
    /**
     * 拍照
     */
    protected ImageView lsdp_iv_paizhao;
    /**
     * Created in initData with the no-arg Handler, so posts run on the looper of the thread that
     * built the view; it is still null while initLivePlayerView and the first hideControlView run.
     */
    protected Handler    mHandler;
    protected Runnable   mRunnableHideControlView;
    private   Runnable   mRunnableNetSpeed;                 //刷新网速runnable
    private   LinearLayout ll_load_progress;        //加载中进度条
    /**
     * Non-full-screen height, integer 16:9 of screen width, e.g. 1080 * 9 / 16 = 607;
     * changeFullScreen restores it on leaving full screen.
     */
    private int  mFirstHeight;
    private boolean                  mIsFullScreen  = false;     //是否是全屏模式
    /**
     * While true, playSuccess ends the stream and playFail returns early, so results that arrive
     * after a stop leave the UI alone.
     */
    private boolean                  mIsHomeKeyStop = false;     //是否是HOME键关闭视频
    /**
     * Set true when a start is requested rather than on success, and false on stop or failure;
     * setDefaultImg only changes the image while it is false.
     */
    private boolean                  mIsOnLiving    = false;     //是否播放成功
    private boolean mIsPlayFailed = false;      //是否播放失败
    private PatrolLiveReturnCallback patrolLiveReturnCallback;

    public void setPatrolLiveReturnCallback(PatrolLiveReturnCallback patrolLiveReturnCallback) {
        this.patrolLiveReturnCallback = patrolLiveReturnCallback;
    }

    public LivePlayerViewNew(final Context context) {
        super(context);
        initView(context);
    }

    public LivePlayerViewNew(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayerViewNew(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LivePlayerViewNew(final Context context, LiveEnum.LiveType liveType) {
        super(context);
        mLiveType = liveType;
        initView(context);
    }

    private void initView(final Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // below search the inflated children.
        mView = inflater.inflate(R.layout.patrol_view_live_player_new, this, true);
        rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player_root);
        sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_default_img);
        sdv_live_default_img.setVisibility(View.VISIBLE);
        lsdp_play_failed_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_play_failed_img);
        lsdp_play_failed_img.setVisibility(View.GONE);
        rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player);
        v_top_bg = mView.findViewById(R.id.lsdp_top_bg);
        tv_top_title = (TextView) mView.findViewById(R.id.lsdp_tv_top_title);
        iv_return = (ImageView) mView.findViewById(R.id.lsdp_iv_return);// 返回按钮
        lsdp_iv_luxiang = (ImageView) mView.findViewById(R.id.lsdp_iv_luxiang);
        lsdp_iv_luxiang_stop = (ImageView) mView.findViewById(R.id.lsdp_iv_luxiang_stop);
        lsdp_iv_paizhao = (ImageView) mView.findViewById(R.id.lsdp_iv_paizhao);

        iv_full_screen = (ImageView) mView.findViewById(R.id.lsdp_iv_full_screen);
        iv_play = (ImageView) mView.findViewById(R.id.lsdp_iv_play);
        /**
         * 标题
         */
        lsdp_iv_title = (TextView) mView.findViewById(R.id.lsdp_iv_title);
        ll_load_progress = (LinearLayout) mView.findViewById(R.id.lsdp_ll_load_progress);

        // The cast to RelativeLayout.LayoutParams assumes the player root sits directly in a
        // RelativeLayout.
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        int screenW = ViewUtils.getScreenWidth(context);
        mFirstHeight = screenW * 9 / 16;
        rootParams.height = mFirstHeight;
        rl_player_root.setLayoutParams(rootParams);

        // The view fields above must already be bound, because initControlView hides and wires
        // them.
        initControlView();
    }


    /**
     * Order matters: the player view is added first, then hideControlView(false) leaves only the
     * return button visible, then initData creates the presenter and handler that later calls
     * need, and only then are click listeners attached.
     */
    public void initControlView() {
        initLivePlayerView();
        hideControlView(false);
        initData();
        initListener();
    }

    public abstract void initLivePlayerView();

    /**
     * Every control shares onClick, which branches on the view id.
     */
    private void initListener() {
        rl_player_root.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        lsdp_iv_luxiang.setOnClickListener(this);
        lsdp_iv_paizhao.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        lsdp_iv_title.setOnClickListener(this);
        lsdp_iv_luxiang_stop.setOnClickListener(this);
    }


    private void initData() {
        mPresenter = new LiveOperateNewPresenter(getContext(), this);
        mHandler = new Handler();
        // Hides the whole overlay, return button included; showControlView posts it with a 5 s
        // delay.
        mRunnableHideControlView = new Runnable() {
            @Override
            public void run() {
                hideControlView(true);
            }
        };
    }


    /**
     * In full screen that was not the initial mode, back exits full screen and consumes the key.
     * Otherwise it returns false so the caller handles back.
     */
    @Override
    public boolean onKeyGoBack() {
        if (mIsFullScreen && !mIsInitFullScreen) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void stopLiveForHomeKey() {
        // Acts only while playing, and isCanStart records that the next resume should restart the
        // stream.
        if (mLiveView != null && mLiveView.isPlaying()) {
            mIsHomeKeyStop = true;
            stopLive();
            isCanStart = true;
        }
    }

    /**
     * Same stop as the home-key path, but it also shows the play button and default image;
     * isCanStart is still set, so a later resume restarts playback on its own.
     */
    public void stopLiveAndShowPlay() {
        if (mLiveView != null && mLiveView.isPlaying()) {
            mIsHomeKeyStop = true;
            stopLive();
            isCanStart = true;
            showPlayButtonView();
            showDefaultImage();
        }
    }

    private boolean isCanStart;

    @Override
    public void stopLiveForHomeKeyOnResume() {
        // The flag is cleared after use, so repeated resumes restart at most once per stop.
        if (isCanStart) {
            mIsHomeKeyStop = false;
            startLive();
            isCanStart = false;
        }
    }

    private void stopLive() {
        if (mLiveView != null) {
            // Cleared before endLive so a success callback arriving during the stop is treated as
            // stale and ends the stream.
            mIsOnLiving = false;
            mLiveView.endLive();
        }
    }

    public void startLive() {
        mIsHomeKeyStop = false;
        // Does nothing but clear the home-key flag until setData has run and a player view exists.
        if (mLiveView != null && mIsSetData) {
            mIsOnLiving = true;
            ll_load_progress.setVisibility(View.VISIBLE);
            mLiveView.startLive();
            lsdp_play_failed_img.setVisibility(View.GONE);
            showControlView(true);
            mHandler.postDelayed(mRunnableNetSpeed, 1000);
        }
    }


    /**
     * Opens directly in full screen: width and height are swapped, e.g. a 1080x1920 portrait
     * screen gives a 1920x1080 root. mIsInitFullScreen makes back go to the host instead of
     * leaving full screen. The presenter's stored report info, phone and store name are passed
     * back unchanged, with autoplay on.
     */
    public void setFullScreenData(FactoryParamDto params,
                                  LiveEnum.LiveType liveType,
                                  boolean isSupportBarrage,
                                  boolean isSupportPlayBack,
                                  String defaultImg) {
        mIsInitFullScreen = true;
        mIsFullScreen = true;
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        showFullScreenView();
        iv_full_screen.setVisibility(View.GONE);

        rootParams.height = ViewUtils.getScreenWidth(getContext());
        rootParams.width = ViewUtils.getScreenHeight(getContext());
        rl_player_root.setLayoutParams(rootParams);
        if (mLiveView != null) {
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }
        setData(params, liveType, isSupportBarrage, isSupportPlayBack,
                defaultImg, mPresenter.getReportInfo(), mPresenter.getReportTel(), mPresenter.getStoreName(),
                true);
    }

    /**
     * Like setFullScreenData but keeps the root's current layout params, e.g. the 16:9 size from
     * initView, and also hides the snapshot button and title.
     */
    public void setFullScreenDataNew(FactoryParamDto params,
                                     LiveEnum.LiveType liveType,
                                     boolean isSupportBarrage,
                                     boolean isSupportPlayBack,
                                     String defaultImg) {
        mIsInitFullScreen = true;
        mIsFullScreen = true;
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        showFullScreenView();
        iv_full_screen.setVisibility(View.GONE);
        lsdp_iv_paizhao.setVisibility(View.GONE);
        lsdp_iv_title.setVisibility(View.GONE);
        rl_player_root.setLayoutParams(rootParams);
        if (mLiveView != null) {
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }
        setData(params, liveType, isSupportBarrage, isSupportPlayBack,
                defaultImg, mPresenter.getReportInfo(), mPresenter.getReportTel(), mPresenter.getStoreName(),
                true);
    }


    public void setBarrageAndPlayBack(boolean isSupportBarrage, boolean isSupportPlayBack) {
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;

    }


    /**
     * Gate checked by startLive; it is only ever set to true.
     */
    private boolean mIsSetData = false;

    @Override
    public void setData(FactoryParamDto params,
                        LiveEnum.LiveType liveType,
                        boolean isSupportBarrage,
                        boolean isSupportPlayBack,
                        String defaultImg,
                        String reportInfo,
                        String reportTel,
                        String storeName,
                        boolean isAutoPlay) {
        mIsSetData = true;
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;
        // params is used here before any null check, so callers must pass a non-null value.
        params.setiPlayQPResultCallBack(this);
        params.setiPlayResultCallBack(this);
        mPresenter.setStoreId(params.getStoreId());
        mPresenter.setReportInfo(reportInfo);
        mPresenter.setReportTel(reportTel);
        mPresenter.setStoreName(storeName);

        tv_top_title.setText(params.getLiveName());
        lsdp_iv_title.setText(params.getLiveName());
        // A default image URL carried in params wins over the defaultImg argument.
        if (params!=null&& !TextUtils.isEmpty( params.getDefImgUrl()))
        {
            setDefaultImg(params.getDefImgUrl());
        }
        else
        {
            setDefaultImg(defaultImg);
        }

        if (mLiveView != null) {
            mLiveView.setAutoPlay(isAutoPlay);
            LivePlayerFactory.setLiveViewParams(mLiveView, liveType, params);
        }

        // With autoplay, startLive shows the controls and posts the auto-hide, then
        // hideControlView(true) hides them at once, return button included. Without it, the
        // controls stay up with no hide timer.
        if (isAutoPlay) {
            startLive();
            hidePlayButtonView();
            hideControlView(true);
        } else {
            showControlView(false);
        }
    }

    public void changeLiveUrl(List<ResLiveKeysDto> resKeys, LiveEnum.LiveType liveType) {
        // Marks the stream as live so the next playSuccess is accepted rather than ended.
        mIsOnLiving = true;
        LivePlayerFactory.changeLiveUrl(mLiveView, liveType, resKeys);
    }

    public void setDefaultImg(String url) {
        // Ignored while a stream is live or starting; a null result from urlReplaceHttps passes a
        // null Uri to the view.
        if (!mIsOnLiving) {
            sdv_live_default_img.setVisibility(View.VISIBLE);

                String imageThumbnail = DisplayUtils.urlReplaceHttps(url);
                Uri uri = null;
                if (imageThumbnail != null) {
                    uri = Uri.parse(imageThumbnail);
                }
                sdv_live_default_img.setImageURI(uri);
        }
    }

    @Override
    public void setILivePlayerViewCallback(ILivePlayerViewNewCallback callback) {
        this.mViewCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends playback when the view leaves the window.
        stopLive();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Back is reported as handled once it has been acted on here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Root taps toggle the overlay. The record button asks the host to start or stop through
        // PatrolLiveReturnCallback, which is used without a null check and so must be set first.
        // isRecording becomes true only through changeVideoUi(true), but stopping clears it and
        // updates the icon at once.
        int id = v.getId();
        if (id == R.id.lsdp_iv_return) {
            back();

        } else if (id == R.id.rl_lsdp_player_root) {
            changeControlViewVisi();

        } else if (id == R.id.lsdp_iv_paizhao) {
            getLivePicture();

        } else if (id == R.id.lsdp_iv_full_screen) {
            changeFullScreen();

        } else if (id == R.id.lsdp_iv_luxiang_stop) {
            if (!isRecording) {
                patrolLiveReturnCallback.getLiveVideo(true);
            } else {
                patrolLiveReturnCallback.getLiveVideo(false);
                isRecording = false;
                showOrHiddenReconding();
            }

        } else if (id == R.id.lsdp_iv_luxiang) {

        } else if (id == R.id.lsdp_iv_play) {
            // Integrated player types other than IEMU restart in place with the retry count reset;
            // IEMU and non-integrated types open the host's H5 detail page instead.
            if (LivePlayerFactory.isIntegrateLiveComponent(mPresenter.getLiveType())) {
                if (mPresenter.getLiveType() != LiveEnum.LiveType.IEMU.getValue()) {
                    mTryStartNum = 0;
                    if (mLiveView != null) {
                        hidePlayButtonView();
                        startLive();
                    }
                } else {
                    if (mViewCallback != null) {
                        mViewCallback.gotoH5DetailActivity();
                    }
                }
            } else {
                if (mViewCallback != null) {
                    mViewCallback.gotoH5DetailActivity();
                }
            }

        } else if (id == R.id.lsdp_iv_title) {


        }
    }

    /**
     * Calls mLiveView directly, so a player view must exist.
     */
    public boolean getScreenFile(String path) {
        return mLiveView.getSnapshot(path);
    }

    /**
     * 开始 或者 停止 录像
     *
     * @param startAndStop true 开始 ；false stop
     */
    public void changeVideoUi(boolean startAndStop) {
        // Both branches set the flag and refresh the record icon and its visibility.
        if (startAndStop) {
            isRecording = true;
            showOrHiddenReconding();
        } else {
            isRecording = false;
            showOrHiddenReconding();
        }
    }

    /**
     * 获取直播截图
     */
    private void getLivePicture() {
        // When the stream is not playing, an empty path is reported at once; when the snapshot
        // call returns false, nothing is reported.
        if (mLiveView != null) {
            if (!mLiveView.isPlaying()) {
                patrolLiveReturnCallback.getLivePicture("");
            } else {
                String filepath = PatrolViewUtil.createImagePath(mContext);
                boolean imageResult = mLiveView.getSnapshot(filepath);
                if (imageResult) {
                    getScreenShot(filepath);
                }
            }
        }
    }

    /**
     * Number of file checks made for the current snapshot; reset after reporting.
     */
    int num = 0;

    /**
     * Polls every 200 ms until the snapshot file exists and is non-empty. For a file that never
     * appears: check 1 sets num=1, then the runs with num 1, 2 and 3 trigger checks 2 to 4, and
     * the run with num 4 reports an empty path. That is four checks over about 800 ms.
     */
    private void getScreenShot(final String filePath) {
        File file = new File(filePath);
        num++;
        if (file != null && file.exists() && file.length() > 0) {
            patrolLiveReturnCallback.getLivePicture(filePath);
            num = 0;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (num < 4) {
                        getScreenShot(filePath);
                    } else {
                        patrolLiveReturnCallback.getLivePicture("");
                        num = 0;
                    }
                }
            }, 200);
        }
    }

    /**
     * 切换是否是全屏
     */
    public void changeFullScreen() {
        LayoutParams rootParams = (LayoutParams) rl_player_root.getLayoutParams();
        // mIsFullScreen still holds the old state here, and the callback below receives that old
        // value; it is flipped only afterwards, so showOrHiddenReconding sees the new state.
        if (mIsFullScreen) {//全屏
            hideFullScreenView();
            lsdp_iv_luxiang.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            rootParams.width = ViewUtils.getScreenWidth(getContext());
            rootParams.height = mFirstHeight;
        } else {
            showFullScreenView();
            lsdp_iv_luxiang.setVisibility(GONE);
            lsdp_iv_title.setVisibility(GONE);
            iv_full_screen.setVisibility(VISIBLE);
            lsdp_iv_paizhao.setVisibility(VISIBLE);
            // Entering full screen swaps the dimensions, the same way as setFullScreenData.
            rootParams.height = ViewUtils.getScreenWidth(getContext());
            rootParams.width = ViewUtils.getScreenHeight(getContext());
        }
        rl_player_root.setLayoutParams(rootParams);
        if (mLiveView != null) {
            mLiveView.initViewSize(rootParams.width, rootParams.height);
        }

        if (mViewCallback != null) {
            mViewCallback.changeFullScreen(mIsFullScreen);
        }
        mIsFullScreen = !mIsFullScreen;
        showOrHiddenReconding();

    }

    /**
     * 显示或隐藏录像按钮
     */
    private void showOrHiddenReconding() {
        if (lsdp_iv_luxiang_stop == null)
            return;
        // The record button appears only in full screen, with its icon following isRecording. The
        // full-screen button is hidden there, leaving back as the way out.
        if (mIsFullScreen) {
            lsdp_iv_luxiang_stop.setVisibility(VISIBLE);
            lsdp_iv_paizhao.setVisibility(VISIBLE);
            if (isRecording) {
                lsdp_iv_luxiang_stop.setImageResource(R.drawable.patrol_store_luxiangzhong);
            } else {
                lsdp_iv_luxiang_stop.setImageResource(R.drawable.patrol_store_luxiang);
            }
            iv_full_screen.setVisibility(GONE);
        } else {
            lsdp_iv_luxiang_stop.setVisibility(GONE);
        }
    }

    private void back() {
        // Leaving a full screen entered by toggle also reports a running recording as stopped; in
        // a view that opened in full screen, or when not in full screen, back goes to the host.
        if (mIsFullScreen && !mIsInitFullScreen) {
            changeFullScreen();
            if (isRecording) {
                patrolLiveReturnCallback.getLiveVideo(false);
            }
        } else {
            if (mViewCallback != null) {
                mViewCallback.goBackFromLivePlayer();
            }
        }
    }

    /**
     * Cleared by setErrorImg(..., false) so that taps no longer toggle the overlay while the error
     * image is shown.
     */
    private boolean isShow = true;

    private void changeControlViewVisi() {
        if (isShow) {
            // The return button's visibility serves as the overlay's shown or hidden state.
            if (iv_return.getVisibility() == VISIBLE) {
                hideControlView(true);
            } else {
                showControlView(true);
            }
        }
    }

    /**
     * When isHide is true, the controls auto-hide after 5 s. Earlier posts are removed first, so
     * the controls close 5 s after the last show.
     */
    protected void showControlView(boolean isHide) {
        iv_return.setVisibility(VISIBLE);
        if (!mIsFullScreen) {
            lsdp_iv_luxiang.setVisibility(GONE);
            lsdp_iv_paizhao.setVisibility(VISIBLE);
            iv_full_screen.setVisibility(VISIBLE);
        }
        showOrHiddenReconding();
        if (!mIsInitFullScreen) {
            lsdp_iv_title.setVisibility(VISIBLE);
        } else {
            lsdp_iv_title.setVisibility(GONE);
        }
        // In full screen the top bar and title are shown and the full-screen button stays hidden,
        // overriding the settings made above.
        if (mIsFullScreen) {
            showFullScreenView();
            lsdp_iv_luxiang.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
        } else {
            iv_full_screen.setVisibility(VISIBLE);
        }
        if (isHide) {
            // Removing first keeps only one pending hide, timed from the latest show.
            mHandler.removeCallbacks(mRunnableHideControlView);
            mHandler.postDelayed(mRunnableHideControlView, 5 * 1000);
        }
    }

    protected void hideControlView(boolean isHideReturn) {
        // Does nothing once the return button is gone. With isHideReturn false, the return button
        // stays while every other control hides, which is the state initControlView leaves.
        if (iv_return.getVisibility() != GONE) {
            if (isHideReturn) {
                iv_return.setVisibility(GONE);
            }
            lsdp_iv_luxiang.setVisibility(GONE);
            lsdp_iv_title.setVisibility(GONE);
            lsdp_iv_paizhao.setVisibility(GONE);
            iv_full_screen.setVisibility(GONE);
            // The top bar only appears in full screen, so it is hidden only in the full-screen
            // modes.
            if(mIsFullScreen||mIsInitFullScreen){
                hideFullScreenView();
            }
        }
    }


    private void showDefaultImage() {
        sdv_live_default_img.setVisibility(View.VISIBLE);
    }

    private void showPlayButtonView() {
        iv_play.setVisibility(VISIBLE);
    }

    private void hidePlayButtonView() {
        iv_play.setVisibility(GONE);
    }


    private void showFullScreenView() {
        v_top_bg.setVisibility(VISIBLE);
        tv_top_title.setVisibility(VISIBLE);
    }

    private void hideFullScreenView() {
        v_top_bg.setVisibility(GONE);
        tv_top_title.setVisibility(GONE);
    }


    // 是否正在录制
    boolean isRecording = false;

    @Override
    public void playSuccess() {
        // A success after a home-key stop or an explicit stop ends the stream instead of showing
        // it.
        if (!mIsHomeKeyStop && mIsOnLiving) {
            mIsPlayFailed = false;
            sdv_live_default_img.setVisibility(View.GONE);
            ll_load_progress.setVisibility(View.GONE);
            hideControlView(true);
            hidePlayButtonView();
            if (mViewCallback != null) {
                mViewCallback.playSuccess();
            }

        } else {
            mLiveView.endLive();
        }
    }

    /**
     * Counts automatic restarts after failures; only the play button click resets it to 0.
     */
    private int mTryStartNum = 0;

    @Override
    public void playFail(String errorMag) {
        // Failures after a home-key stop are ignored and do not use up retries.
        if (mIsHomeKeyStop) {
            return;
        }
        mIsOnLiving = false;
        mIsPlayFailed = true;
        // Failures 1 to 3 each restart the stream. The fourth stops retrying, asks the host for a
        // new URL, and ends the player only when a view callback exists. It then shows the play
        // button and controls.
        if (mTryStartNum < 3) {
            mTryStartNum++;
            startLive();
        } else {
            if (mViewCallback != null) {
                mViewCallback.getNewLiveUrl();
                mLiveView.endLive();
            }
            ll_load_progress.setVisibility(View.GONE);
            showPlayButtonView();
            showControlView(true);
        }
    }

    @Override
    public void setQPSuccess() {

    }

    @Override
    public void setQPFail(String errorMag) {

    }

    /**
     * Sets the default view's placeholder to a drawable resource; show false also disables tap
     * toggling of the overlay.
     */
    public void setErrorImg(int reslId, boolean show) {
        isShow = show;
        sdv_live_default_img.setVisibility(View.VISIBLE);
        sdv_live_default_img.getHierarchy().setPlaceholderImage(reslId);

        hideAllButton();
    }
    public void setPlayFailedImg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The tag holds the last loaded URL, so the same URL is shown again without reloading. An
        // empty URL or a null Uri returns before hideAllButton runs.
        if (lsdp_play_failed_img.getTag() != null && lsdp_play_failed_img.getTag().toString().equals(url)) {
            lsdp_play_failed_img.setVisibility(View.VISIBLE);
        } else {
            String image = DisplayUtils.urlReplaceHttps(url);
            Uri uri = null;
            if (image != null) {
                uri = Uri.parse(image);
            }
            if (uri == null) {
                return;
            }
            lsdp_play_failed_img.setTag(url);
            lsdp_play_failed_img.setImageURI(uri);
            lsdp_play_failed_img.setVisibility(View.VISIBLE);
        }

        hideAllButton();
    }

    /**
     * The return and record buttons are left as they are.
     */
    private void hideAllButton() {
        lsdp_iv_paizhao.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        lsdp_iv_title.setVisibility(View.GONE);
    }


    /**
     * The presenter's live type decides which branch the play button takes in onClick.
     */
    public void setLiveTypeAndPlayType(int liveType, int playtype) {
        mPresenter.setLiveType(liveType);
        mPresenter.setPlayType(playtype);
    }


    public boolean ismIsOnLiving() {
        return mIsOnLiving;
    }

    /**
     * Changing this affects whether setDefaultImg applies and whether playSuccess keeps the
     * stream.
     */
    public void setmIsOnLiving(boolean mIsOnLiving) {
        this.mIsOnLiving = mIsOnLiving;
    }
}
