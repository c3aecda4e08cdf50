/*
 * Wraps a player surface (mLiveView, created by subclasses) in a detail view that layers a poster
 * image, a play button, a loading spinner, a failure image and an account watermark, and switches
 * them as authorization, network and playback events arrive. initView inflates the layout and ends
 * in initControlView, which builds the player, the presenter and the click listener in that order.
 * Then setData or demandPlay marks the view ready, and startLive begins playback only after
 * several checks pass. Results come back through playSuccess and playFail, which keep mIsOnLiving
 * in step. Views coordinate play and stop through local broadcasts keyed by a per-view counter
 * kept in SharedPreferences, and watch time is reported through CollectVideo when playback stops
 * or pauses.
 */
package com.jh.live.views;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.login.ILoginService;
import com.jh.live.ad.LiveStoreAdView;
import com.jh.live.auth.LiveAuthUtils;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.livegroup.netreceive.DialogSingleView;
import com.jh.live.livegroup.netreceive.VideoReceiver;
import com.jh.live.models.LiveOperateNewModel;
import com.jh.live.personals.LiveOperateNewPresenter;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.IDemandPlayViewCallback;
import com.jh.liveinterface.interfaces.ILivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.util.NetUtils;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 播放器视图
 */
public  abstract class LivePlayerViewDetail extends LivePlayerViewBase
        implements View.OnClickListener, IPlayQPResultCallBack, IDemandPlayCallBack,
        ILiveOperateCallback, ILivePlayerView {
    private SimpleDraweeView sdv_live_default_img, lsdp_play_failed_img;
    protected RelativeLayout rl_live_player;
    private ImageView iv_play;
    private LinearLayout ll_load_progress;
    private LinearLayout ll_watermark;
    private LiveAuthWatermarkNewView lawv_watermark;
    private TextView lsdp_tv_nofile;
    private SharedPreferences storeDetailPrefs;
    /**
     * Receiver created by register4gReceive. It is null whenever nothing is registered, which lets
     * register and unregister both skip repeated calls.
     */
    private VideoReceiver receive;
    /**
     * Cached copy of the "isShut4g" preference; checkWifi re-reads it on every call.
     */
    private boolean isShut4g;
    protected Handler mHandler;
    protected ILiveView mLiveView;
    private CollectVideo onCollectBack;
    private ILivePlayerViewNewCallback mViewCallback;
    LiveOperateNewModel model;
    /**
     * When true, play clicks broadcast to every receiver keyed by the shared
     * VideoReceiver.BROADCAST_FLAG instead of starting this player directly, and this view's
     * receiver and 4G dialog use that shared key rather than broadCastFlag.
     */
    public  boolean isShowAllLisener=false;
    //观看视频统计check
    public boolean isToCollect=false;
    //是否有弹幕
    private boolean mIsSupportBarrage = false;
    //是否有回放
    private boolean mIsSupportPlayBack = false;
    private LiveOperateNewPresenter mPresenter;
    /**
     * Minimum gap in milliseconds between two play-button clicks that onClick will accept.
     */
    public static final long TIME_INTERVAL = 1000;
    private int mFirstWidth;
    //是否在直播
    public boolean mIsOnLiving = false;
    //是否播放失败
    private boolean mIsPlayFailed = false;
	/**
	 * Set by setData or demandPlay. startLive refuses to run until it is true, so a click that
	 * arrives before any data has been supplied does nothing.
	 */
	private boolean mIsSetData = false;

	//尝试播放次数
	private int mTryStartNum = 0;
	private Context context;

	private boolean isShow=true;//默认显示暂停图片
	/**
	 * When true, onHaveAuth starts playback as soon as authorization succeeds.
	 */
	private boolean mIsAutoPlay = false;

    private String demandUrl;
    private boolean isPlayBack;
    private boolean isDemand = false; //用于区分直播还是点播
    /**
     * Stays -1 until initView runs, then holds a number taken from a persisted counter, so each
     * constructed view gets a different key.
     */
    private int broadCastFlag = -1;
    /**
     * Set only by the one-argument setPlayVideo. The 4G receiver forwards to the ad listener only
     * when this is true.
     */
    private boolean isPlayAd=false;
    /**
     * Index passed to the ad listener when the play button is clicked; it stays -1 unless the
     * two-argument setPlayVideo is used.
     */
    private int mPosition =-1;

    private LiveStoreAdView.OnVideoPlayListener mOnPlayVideo; //广告视频点击播放
    /**
     * Start timestamp of the current watch session; startLive records it only when isToCollect is
     * on.
     */
    private long mStartVideoTime=0;
    /**
     * Time of the last accepted play click, used for the debounce in onClick.
     */
    private long mLastClickTime=0;

    /**
     * Registers an ad-video listener and marks the view as an ad player, so a positive 4G
     * broadcast calls the listener with -1 instead of starting playback.
     */
    public void setPlayVideo(LiveStoreAdView.OnVideoPlayListener onPlayVideo) {
        isPlayAd=true;
        mOnPlayVideo = onPlayVideo;
    }

    /**
     * Does not set isPlayAd, so if a positive 4G broadcast arrives while this listener is set, it
     * neither calls the listener nor starts playback; a click passes the given position instead.
     */
    public void setPlayVideo(int position, LiveStoreAdView.OnVideoPlayListener onPlayVideo) {
        mPosition = position;
        mOnPlayVideo = onPlayVideo;
    }

    public int getBroadCastFlag() {
        return broadCastFlag;
    }

    /**
     * Each constructor keeps the context, which toasts, the broadcast manager and image loading
     * use later.
     */
    public LivePlayerViewDetail(Context context) {
        super(context);
        this.context=context;
    }

    public LivePlayerViewDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public LivePlayerViewDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public LivePlayerViewDetail(Context context, LiveEnum.LiveType liveType) {
        super(context, liveType);
        this.context=context;
    }

    public LivePlayerViewDetail(Context context, LiveEnum.LiveType liveType, boolean isLivePlayer) {
        super(context, liveType, isLivePlayer);
        this.context=context;
    }

    /**
     * Autoplays first if a player exists and autoplay is on. When mIsCheckAuth is set, it builds
     * the watermark once from the account name; if the root has not been measured yet (width 0) it
     * sizes the watermark from mAuthView instead. Later layout passes correct the size.
     */
    @Override
    protected void onHaveAuth() {
    	if(mLiveView!=null && mIsAutoPlay ){
             startLive();
        }
        if (mIsCheckAuth) {
            if (lawv_watermark == null) {
                lawv_watermark = new LiveAuthWatermarkNewView(getContext());
                if (rl_player_root.getMeasuredWidth() == 0) {
                    lawv_watermark.setWaterMarkContent(ILoginService.getIntance().getAccount(),
                            mAuthView.getMeasuredWidth(), mAuthView.getMeasuredHeight());
                } else {
                    lawv_watermark.setWaterMarkContent(ILoginService.getIntance().getAccount(),
                            rl_player_root.getMeasuredWidth(), rl_player_root.getMeasuredHeight());
                }
                ll_watermark.addView(lawv_watermark);
            }
            ll_watermark.setVisibility(View.VISIBLE);
        } else {
            ll_watermark.setVisibility(View.GONE);
        }
    }

    /**
     * Denied authorization stops playback and hides the play button so the user cannot retry;
     * onNoLogin and onAuthError do the same.
     */
    @Override
    protected void onNoAuth() {
        stopLive();
        hideAllButton();
    }

    @Override
    protected void onNoLogin() {
        stopLive();
        hideAllButton();
    }

    @Override
    protected void onAuthError() {
        stopLive();
        hideAllButton();
    }

    /**
     * Registers a local receiver for play and stop broadcasts; a second call while one is
     * registered does nothing. The key it is built with is the shared flag in show-all mode,
     * otherwise this view's own broadCastFlag as text.
     */
    public void register4gReceive() {
        if (receive == null) {
            receive = new VideoReceiver(new VideoReceiver.OnReceiveCallBack() {
                @Override
                public void onPlayVideoState(boolean state) {
                    // A true state means play: ad players notify their listener, and views without
                    // a listener call startLive, which still applies all of its own checks. A
                    // false state stops playback.
                    if (state) {
                        if (mOnPlayVideo != null) {
                            if(isPlayAd) {
                                mOnPlayVideo.onPlayVideo(-1);
                            }
                        } else {
                            startLive();
                        }

                    } else {
                    	stopLive();
                    }
                }
            },isShowAllLisener?VideoReceiver.BROADCAST_FLAG:""+broadCastFlag);
            IntentFilter inentfilter = new IntentFilter(VideoReceiver.BROADCAST_ACTION);
            LocalBroadcastManager.getInstance(context).registerReceiver(receive, inentfilter);
        }
    }

    public void unRegisterReceive() {
        if (receive != null) {
            // The field is cleared after unregistering so a later register4gReceive can build a
            // fresh receiver.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receive);
            receive = null;
        }
    }

    @Override
    protected   void initView(Context context) {
        //根据不同的广播通知使其接收有条件
        storeDetailPrefs = getContext().getSharedPreferences("storedetail", Context.MODE_PRIVATE);
        // Increments a counter stored under "broadCastFlag" in the "storedetail" preferences. For
        // example, if the stored value is 4, this view gets 5 and the next view inflated gets 6.
        // commit writes synchronously, so the new value is stored before another view reads it.
        broadCastFlag = storeDetailPrefs.getInt("broadCastFlag", 0);
        broadCastFlag++;
        storeDetailPrefs.edit().putInt("broadCastFlag", broadCastFlag).commit();

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.view_live_player_detail, this, true);
        rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player_root);
        sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_default_img);
        sdv_live_default_img.setVisibility(View.VISIBLE);
        lsdp_play_failed_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_play_failed_img);
        lsdp_play_failed_img.setVisibility(View.GONE);
        rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player);
        iv_play = (ImageView) mView.findViewById(R.id.lsdp_iv_play);
        ll_load_progress = (LinearLayout) mView.findViewById(R.id.lsdp_ll_load_progress);
        ll_watermark = (LinearLayout) mView.findViewById(R.id.ll_watermark);
		lsdp_tv_nofile = (TextView)mView.findViewById(R.id.lsdp_tv_nofile);
		// The player root is forced to fill its parent in both dimensions, whatever the layout
		// file declares.
		RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
        // 默认播放器宽度
        mFirstWidth = ViewUtils.getScreenWidth(context);
            rootParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        rootParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rl_player_root.setLayoutParams(rootParams);

        // The listener is never removed, so it runs after every layout pass. Any exception while
        // adding it is swallowed, so setup still reaches initControlView.
        try {
            rl_player_root.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            float rootWidth = rl_player_root.getWidth();
                            float rootHeight = rl_player_root.getHeight();
                            // The values come from the root width and height; the watermark is resized after
                            // each layout pass once the root has a size and a watermark exists.
                            if (rootWidth != 0 && rootHeight != 0
                                    && lawv_watermark != null) {
                                lawv_watermark.setWaterMarkContent(
                                        ILoginService.getIntance().getAccount(),
                                        (int)rootWidth,
                                        (int)rootHeight);
                            }
                        }
                    });
        } catch (Exception e) {

        }
        initControlView();
    }

    /**
     * Order matters: the subclass must create the player first; initData then builds the presenter
     * and handler, and initListener wires the play button last.
     */
    public void initControlView(){
        initLivePlayerView();
        initData();
        initListener();
    }

    private void initListener() {
        iv_play.setOnClickListener(this);
    }

    private void initData() {
        // The presenter receives this view as its ILiveOperateCallback. setData calls initData on
        // it again once the store details are known.
        mPresenter = new LiveOperateNewPresenter(getContext(), this);
        mPresenter.initData();
      

        mHandler = new Handler();
    }
    /**
     * Subclasses create and attach mLiveView here. Every other method treats a null mLiveView as
     * having no player and skips the player calls.
     */
    public abstract void initLivePlayerView();

    public void stopLive() {
        if(mLiveView!=null){
        	// Watch time is reported before mIsOnLiving is cleared, because collectTimeEnd only
        	// reports while that flag is still true.
        	collectTimeEnd();
        	mIsOnLiving = false;
        	mLiveView.endLive();
        	showDefaultImage();

        }
		// The spinner is hidden and the play button shown even when no player exists.
		if ( ll_load_progress !=null) {
			ll_load_progress.setVisibility(View.GONE);
		}
		if (iv_play!=null) {
			iv_play.setVisibility(View.VISIBLE);
		}
    }

    public boolean isPlayer(){
       return  mLiveView.isPlaying();

    }
    /**
     * 截图
     */
    public boolean screenShot(String bitmapURL){
        // A snapshot is attempted only while playing; otherwise the method returns false.
        if (mLiveView != null && mIsOnLiving) {
            return mLiveView.getSnapshot(bitmapURL);
        }
        return false;
    }

    @Override
    public void screenCompletion() {
        // Forwarded only when the registered callback also implements IDemandPlayViewCallback;
        // other callbacks ignore this event, and playCompletion and playCarlton behave the same
        // way.
        if(mViewCallback instanceof IDemandPlayViewCallback ){
            ((IDemandPlayViewCallback)mViewCallback).screenCompletion();
        }
    }

    /**
     * 设置是否有弹幕或者回放
     * @param isSupportBarrage
     * @param isSupportPlayBack
     */
    public void setBarrageAndPlayBack(boolean isSupportBarrage, boolean isSupportPlayBack){
        this.mIsSupportBarrage = isSupportBarrage;
        this.mIsSupportPlayBack = isSupportPlayBack;
    }
    
    /**
     * Does not start playback itself; playback begins later through onHaveAuth when autoplay is
     * on, or through a click.
     */
    public void setData(FactoryParamDto params, LiveEnum.LiveType type, boolean isSupportBarrage,
            boolean isSupportPlayBack, String pic,
            String shopAppId, String storeName, boolean isAutoPlay) {
        mIsSetData = true;
        mIsSupportBarrage = isSupportBarrage;
        mIsSupportPlayBack = isSupportPlayBack;
        // This view becomes both result callbacks on params, so playSuccess and playFail reach it
        // once the factory applies params to the player.
        params.setiPlayQPResultCallBack(this);
        params.setiPlayResultCallBack(this);
       
        mPresenter.setStoreName(storeName);
        mPresenter.setStoreId(params.getStoreId());
        mPresenter.setShopAppId(shopAppId);
        mPresenter.initData();

        // The poster comes from params' default image URL first and otherwise from pic; if both
        // are empty, the poster is left unchanged.
        if(params!=null && !TextUtils.isEmpty(params.getDefImgUrl())){
            setDefaultImg(params.getDefImgUrl());
        }else if(!TextUtils.isEmpty(pic)){
            setDefaultImg(pic);
        }
        mIsAutoPlay = isAutoPlay;
        if(mLiveView!=null) {
            mLiveView.setAutoPlay(isAutoPlay);
            LivePlayerFactory.setLiveViewParams(mLiveView, type, params);
        }
    }
    /**
     * Switches the overlays to the loading state: the play button is hidden and the spinner shown.
     */
    public void initVideoDeloy(){
        if (iv_play.getVisibility() ==View.VISIBLE) {
            iv_play.setVisibility(View.GONE);
        }
        if (ll_load_progress.getVisibility() == View.GONE) {
            ll_load_progress.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Seeks the player to selectTime at url. The spinner shown here is cleared by playSuccess or
     * by a stop. homeBackPlay does the same thing.
     */
    public void selectTimtPlay(String url ,int selectTime){
        Log.e("xxxxxxx",""+selectTime);
        if(mLiveView!=null){
            ll_load_progress.setVisibility(View.VISIBLE);

            mLiveView.demandSpecifiedTiem(url,true,selectTime);
        }
    }
    public void homeBackPlay(String url ,int selectTime){
        Log.e("xxxxxxx",""+selectTime);
        if(mLiveView!=null){
            ll_load_progress.setVisibility(View.VISIBLE);
            mLiveView.demandSpecifiedTiem(url,true,selectTime);
        }
    }
    /**
     * Returns 0 when there is no player.
     */
    public long getCurrentTime(){
        long currentTime=0;
        if(mLiveView!=null) {
            currentTime=   mLiveView.getCurrentPlayTime();
        }
        return currentTime;
    }
    public void setmIsAutoPlay(boolean mIsAutoPlay) {
        this.mIsAutoPlay = mIsAutoPlay;
    }
    /**
     * On-demand setup turns off barrage and playback support and resets the poster to its
     * placeholder. It resizes the player only if at least one dimension is positive. With autoplay
     * on, the play button is hidden even if startLive's checks reject the start.
     */
    public void demandPlay(int nWidth, int nHeight, String url, boolean isAutoPlay) {
        mIsSetData = true;
        mIsSupportBarrage = false;
        mIsSupportPlayBack = false;
        isDemand = isPlayBack;
        setDemandDefaultImg();
        mIsAutoPlay = isAutoPlay;
        if (mLiveView != null) {
            mLiveView.setAutoPlay(isAutoPlay);
            if (nWidth > 0 || nHeight > 0) {
                mLiveView.initViewSize(nWidth, nHeight);
            }
            mLiveView.setPlayResultCallBack(this);
            mLiveView.setDemandUrl(url, isDemand);
        }
        if (isAutoPlay) {
            startLive();
            hidePlayButtonView();

        }
    }

    public void changeLiveUrl(List<ResLiveKeysDto> resLiveKeysDto, LiveEnum.LiveType type){
        // The view is marked as playing before the stream is swapped, so startLive is skipped
        // until stopLive or playFail clears the flag.
        mIsOnLiving = true;
        if(mLiveView != null){
        	LivePlayerFactory.changeLiveUrl(mLiveView, type, resLiveKeysDto);

        }
    }
    /**
     * Last poster URL requested; it is stored even while playing, when the poster itself is not
     * changed.
     */
    private String defaltUrl;
    public void setDefaultImg(String picUrl){
        defaltUrl=picUrl;
        // The poster changes only while not playing. The image is loaded at the view's current
        // size, which is 0 by 0 before the first layout.
        if (!mIsOnLiving) {
            String imageThumbnail = picUrl;
            Uri uri = null;
            if (imageThumbnail != null) {
                uri = Uri.parse(imageThumbnail);
            }
            setDemandDefaultImg();

            FrescoUtils.setSimpleUrl(context,sdv_live_default_img,picUrl,sdv_live_default_img.getWidth(),sdv_live_default_img.getHeight());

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
        // Leaving the window ends the stream and reports watch time through stopLive.
        stopLive();

        super.onDetachedFromWindow();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.lsdp_iv_play) {
        	// The network check comes before the debounce, so a click with no network neither
        	// updates mLastClickTime nor counts as a click.
        	if (!NetUtils.isNetworkConnected(context)) {
    			Toast.makeText(context, context.getResources().getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
    			return;
    		}
        	long nowTime = System.currentTimeMillis();
        	// Only clicks more than 1000 ms after the last accepted one pass. For example, clicks
        	// at 5000 and 5800 ms drop the second, while a click at 6100 ms is accepted because
        	// 1100 > 1000.
        	if (nowTime - mLastClickTime > TIME_INTERVAL) {
        		mLastClickTime = nowTime;
        	} else {
        		return;
        	}
        	DataCollectManager.collectData("0x0022", "0x0046", null);
        	// Stopping first clears mIsOnLiving, so the startLive below is not rejected; a click
        	// while playing restarts playback rather than toggling it off.
        	if (mIsOnLiving) {
        		stopLive();
        	}
            // In show-all mode this view starts only through its own receiver, and only if that
            // receiver is registered with the shared key.
            if(isShowAllLisener){
                Intent intent = new Intent(VideoReceiver.BROADCAST_ACTION);
                intent.putExtra(VideoReceiver.BROADCAST_FLAG,VideoReceiver.BROADCAST_FLAG);
                intent.putExtra(VideoReceiver.BROADCAST_STATE,true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else {
                // With no player, a click has no further effect.
                if (mLiveView != null) {
                    if (mOnPlayVideo != null) {
                        mOnPlayVideo.onPlayVideo(mPosition);
                    } else {
                        hidePlayButtonView();
                        startLive();
                    }
                }
            }
        }
    }

    private void showDefaultImage() {
        // The poster and the play button are shown only when the base view reports authorization.
        if (mIsHaveAuth) {
            sdv_live_default_img.setVisibility(View.VISIBLE);
        }
    }

    private void showPlayButtonView() {
        if (mIsHaveAuth) {
            iv_play.setVisibility(View.VISIBLE);
        }

    }
    private void hidePlayButtonView() {
            iv_play.setVisibility(View.GONE);
    }

    @Override
    public void playSuccess() {
        // Clears the failure flag and every overlay, then notifies the callback.
        mIsOnLiving = true;
        mIsPlayFailed = false;
        hidePlayButtonView();
        if (mViewCallback != null) {
            mViewCallback.playSuccess();
        }
        sdv_live_default_img.setVisibility(View.GONE);
        lsdp_play_failed_img.setVisibility(View.GONE);
        ll_load_progress.setVisibility(View.GONE);
    }

    public void startLive() {
        //	如果认证通过或者请求错误直播失败重新请求之后，将认证通过通知视频流去播放
        if (!mIsOnLiving && mLiveView != null && mIsSetData && result == LiveAuthUtils.AUTH_HAVE_AUTH && checkWifi()) {
        	if (isToCollect) {
        		mStartVideoTime = System.currentTimeMillis();
			}
			// The flag is set before the player starts, so repeated calls made before playSuccess
			// do not restart the stream.
			mIsOnLiving = true;
        	if (iv_play.getVisibility() == View.VISIBLE) {
        		iv_play.setVisibility(View.GONE);
        	}
        	if (ll_load_progress.getVisibility() == View.GONE) {
        		ll_load_progress.setVisibility(View.VISIBLE);
        	}
        	// Ending the stream before starting it resets any previous session on the same player.
        	mLiveView.endLive();
        	mLiveView.startLive();
        	lsdp_play_failed_img.setVisibility(View.GONE);
        }

    }

    @Override
    public void playCompletion() {
        if(mViewCallback instanceof IDemandPlayViewCallback ){
            ((IDemandPlayViewCallback)mViewCallback).playCompletion();
        }
    }

    @Override
    public void playCarlton() {
        if(mViewCallback instanceof IDemandPlayViewCallback ){
            ((IDemandPlayViewCallback)mViewCallback).playCarlton();
        }
    }

    @Override
    public void playFail(String errorMag) {
        // Stops playback and marks the failure, then asks the callback for a new stream URL.
        stopLive();
        mIsPlayFailed = true;
        if(mViewCallback != null){
        	mViewCallback.getNewLiveUrl();
        }
    }

    @Override
    public void setQPSuccess() {

    }

    @Override
    public void setQPFail(String errorMag) {

    }

    public void setNoErrorImg() {
        sdv_live_default_img.setVisibility(View.GONE);
    }
    public void setDemandDefaultImg(){
        sdv_live_default_img.setVisibility(View.VISIBLE);
        // Each call puts the built-in placeholder back, replacing any error image set earlier.
        sdv_live_default_img.getHierarchy().setPlaceholderImage(R.drawable.live_store_defult_big_image);
    }

    /**
     * Shows imgId as the poster placeholder and hides the play button so playback cannot be
     * started from this state.
     */
    public void setErrorImg(int imgId, boolean isShow) {
        this.isShow = isShow;
        sdv_live_default_img.setVisibility(View.VISIBLE);
        sdv_live_default_img.getHierarchy().setPlaceholderImage(imgId);
        hideAllButton();
    }

    public void setPlayFailedImg(String picUrl) {
        // An empty URL does nothing. The view's tag remembers the last URL loaded, so requesting
        // the same URL again only reshows the image without loading it again.
        if(!TextUtils.isEmpty(picUrl)){
            if(lsdp_play_failed_img.getTag()!=null&&lsdp_play_failed_img.getTag().toString().equals(picUrl)){
                lsdp_play_failed_img.setVisibility(View.VISIBLE);
            }else{
                String imageThumbnail = picUrl;
                Uri uri = null;
                if (imageThumbnail != null) {
                    uri = Uri.parse(imageThumbnail);
                }
                if(uri != null){
                    lsdp_play_failed_img.setTag(picUrl);
                    FrescoUtils.setSimpleUrl(context,lsdp_play_failed_img,picUrl,lsdp_play_failed_img.getWidth(),lsdp_play_failed_img.getHeight());
                    lsdp_play_failed_img.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only the play button is hidden, the same as hidePlayButton.
     */
    private void hideAllButton() {
        iv_play.setVisibility(View.GONE);
    }

    public void hidePlayButton() {
        iv_play.setVisibility(View.GONE);
    }

    @Override
    public void setPraiseNum(boolean isPraise) {
    }

    @Override
    public void setPraiseResource(int resId) {
    }

    /**
     * Forwards both values to the presenter.
     */
    public void setLiveTypeAndPlayType(int liveType, int playtype) {
        mPresenter.setLiveType(liveType);
        mPresenter.setPlayType(playtype);
    }


    @Override
    public void setData(FactoryParamDto params, LiveEnum.LiveType type, boolean isSupportBarrage,
                        boolean isSupportPlayBack, String pic, String reportInfo, String reportTel, String storeName,
                        boolean isAutoPlay) {
         // This overload forwards an empty string for shopAppId, so the report
         // fields are dropped.
         setData(params, type, isSupportBarrage, isSupportPlayBack, pic,    "", storeName, isAutoPlay);

    }

    /**
     * 设置是否显示所有listener
     * @param showAll
     */
    public void setShowAll(boolean showAll){
        this.isShowAllLisener=showAll;
    }
    // 4g的判断
  	public boolean checkWifi(){
  		boolean isplayer=true;
  		if (!NetUtils.isNetworkConnected(getContext())) {
  			isplayer=false;
  		} else {
  			isShut4g = storeDetailPrefs.getBoolean("isShut4g", false);
  			if (isShut4g == false && !NetUtils.GetNetworkType(getContext()).equalsIgnoreCase("WIFI")) {// 如果不是wifi环境，提示使用4G流量
  				DialogSingleView.getInstance(getContext(),isShowAllLisener?VideoReceiver.BROADCAST_FLAG: ""+ broadCastFlag).show4Gdialog();
  				isplayer=false;
  			}
  		}
  		return isplayer;
  	}
    /**
     * 切换播放器所在的视图
     * @param view
     * @param context
     */
    public void changView(ViewGroup view,Context context) {
        if(mLiveView!=null) {
            mLiveView.changeView(view,context);
        }

    }

    /**
     * 释放资源
     */
    public void release(){
        stopLive();
        if(sdv_live_default_img.getController()!=null) {
            sdv_live_default_img.getController().onDetach();
        }
        if(sdv_live_default_img.getTopLevelDrawable()!=null) {
            sdv_live_default_img.getTopLevelDrawable().setCallback(null);
        }
        if (lsdp_play_failed_img.getController()!=null) {
            lsdp_play_failed_img.getController().onDetach();
        }
        if (lsdp_play_failed_img.getTopLevelDrawable()!=null) {
        	lsdp_play_failed_img.getTopLevelDrawable().setCallback(null);
		}

    }

    /**
     * Acts only while playing, reporting watch time before the flag is cleared. The player is
     * paused rather than ended, and the poster is not brought back. The spinner and play button
     * are reset either way.
     */
    public void pauseLive() {
        if(mLiveView!=null&&mIsOnLiving){
            collectTimeEnd();
            mIsOnLiving = false;
            mLiveView.pauseLive();
        }
        if ( ll_load_progress !=null) {
            ll_load_progress.setVisibility(View.GONE);
        }
        if (iv_play!=null) {
            iv_play.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Turns on watch-time reporting; the start time is recorded at the next successful startLive.
     */
    public void setCollectState(CollectVideo onCollectBack) {
        this.isToCollect=true;
        this.onCollectBack = onCollectBack;
    }
    /**
     * Receives the start and end times, in milliseconds, of a watched span.
     */
    public interface CollectVideo {
        public void toCollectVideo(long startTime, long endTime);
    }
    private void collectTimeEnd() {
        // Reports only when collection is on, playback is running and a callback is set.
        if (isToCollect && mIsOnLiving && onCollectBack != null) {
            onCollectBack.toCollectVideo(mStartVideoTime, System.currentTimeMillis());
        }
    }
}
