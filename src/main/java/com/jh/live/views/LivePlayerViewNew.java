/*
 * Hosts a live or on-demand video player inside a layout with a control bar (return, share,
 * praise, full screen, play, report), a cover image, a play-failed image, a load spinner and an
 * optional account watermark. initView inflates the layout, sizes the root to screen width at
 * 16:9, then asks the subclass for the player and wires listeners. Callers must pass data through
 * setData, setFullScreenData or demandPlay before startLive does anything, since that sets
 * mIsSetData. Player results come back through playSuccess, playFail and the completion callbacks,
 * which update the overlays and forward to the ILivePlayerViewNewCallback. A presenter holds the
 * store id, shop app id, store name and report details used by the praise and report clicks.
 */
package com.jh.live.views;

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
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.login.ILoginService;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.models.LiveOperateNewModel;
import com.jh.live.personals.LiveOperateNewPresenter;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveStoreReport;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.IDemandPlayViewCallback;
import com.jh.liveinterface.interfaces.ILivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.util.LogUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public abstract class LivePlayerViewNew extends LivePlayerViewBase implements View.OnClickListener, IPlayQPResultCallBack, IDemandPlayCallBack, ILiveOperateCallback,ILivePlayerView{
	private SimpleDraweeView sdv_live_default_img,lsdp_play_failed_img;
	protected RelativeLayout rl_live_player;
	private View v_top_bg;
	private TextView tv_top_title, 
	                 lsdp_tv_nofile;
	protected ImageView iv_return,
			            iv_share,
					    iv_praise,
					    iv_full_screen,
					    lsdp_iv_report;
	private ImageView iv_play;
	/**
	 * mIsInitFullScreen is set only by the setFullScreenData methods and stops back() and
	 * onKeyGoBack from shrinking the view. mIsHomeKeyStop makes a late playSuccess end the player
	 * instead of showing it. mIsSetData gates startLive.
	 */
	private boolean mIsSupportBarrage = false, mIsSupportPlayBack = false,mIsSupportShare = true, mIsInitFullScreen = false, 
			mIsFullScreen = false,mIsHomeKeyStop = false, mIsPlayFailed = false,mIsSetData = false;
	/**
	 * Set true by startLive, pauseLive, changeLiveUrl and showFileState(false), and false by
	 * stopLive and playFail. screenShot and setDefaultImg read it.
	 */
	public boolean mIsOnLiving = false;
	private int mTryStartNum = 0;
	/**
	 * Set by setErrorImg; while false, tapping the player root no longer toggles the control bar.
	 */
	private boolean isShow = true;
	private boolean mIsAutoPlay = false;
	private LinearLayout ll_load_progress, ll_watermark;
	private LiveAuthWatermarkView lawv_watermark;
	protected Handler mHandler;
	protected Runnable mRunnableHideControlView;
	private Runnable mRunnableNetSpeed;
	protected ILiveView mLiveView;
	/**
	 * Small-screen size captured in initView and restored when leaving full screen.
	 */
	private int mFirstWidth;
	private int  mFirstHeight;
	private ILivePlayerViewNewCallback mViewCallback;
	private LiveOperateNewPresenter mPresenter;
	LiveOperateNewModel model;
	/**
	 * When true, the view is in "mine live" mode: most show paths skip the control bar and the
	 * full-screen toggle re-hides buttons.
	 */
	private boolean mineLiveHide = false;
	private boolean isDemand = false;
	/**
	 * Set only by the three-argument mineLiveHideControlView; in mine-live mode it keeps the
	 * full-screen button available for playback.
	 */
	private boolean isPlayBack;
	private String demandUrl;
	/**
	 * Set when a home-key stop interrupts playback, and consumed once by
	 * stopLiveForHomeKeyOnResume.
	 */
	private boolean isCanStart;
	/**
	 * Set after any play-button click; a later playFail then shows the offline toast and the play
	 * button.
	 */
	private boolean mLeaveLive = false;

	public LivePlayerViewNew(Context context) {
		super(context);
	}

	public LivePlayerViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LivePlayerViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LivePlayerViewNew(Context context, LiveEnum.LiveType livetype) {
		super(context, livetype);
	}

	public LivePlayerViewNew(Context context, LiveEnum.LiveType livetype,boolean mIsCheckAutch) {
		super(context, livetype, mIsCheckAutch);
	}

	@Override
	protected void onBackClick() {
		back();
	}

	@Override
	protected void onHaveAuth() {
		// startLive also requires mIsSetData, so auto play only begins once data has been set.
		if(mLiveView != null && mIsAutoPlay){
			startLive();
		}
		
		if(mIsCheckAuth){
			// The watermark is built once with the logged-in account; later auth results only
			// toggle the container's visibility.
			if(lawv_watermark == null){
				lawv_watermark = new LiveAuthWatermarkView(getContext());
				lawv_watermark.setWaterMarkContent(ILoginService.getIntance().getAccount());
				ll_watermark.addView(lawv_watermark);
			}
			ll_watermark.setVisibility(View.VISIBLE);
		}else{
			ll_watermark.setVisibility(View.GONE);
		}
		showControlView(true);
	}

	@Override
	protected void onNoAuth() {
		// Without auth the player is stopped and every button except return is hidden.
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

	@Override
	protected void initView(Context context) {
		LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attached to this view as the root, so the layout's views are found through mView.
		mView = inflate.inflate(R.layout.view_live_player_new, this, true);
	
		rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player_root);
		
		sdv_live_default_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_default_img);
		sdv_live_default_img.setVisibility(View.VISIBLE);
		lsdp_play_failed_img = (SimpleDraweeView) mView.findViewById(R.id.lsdp_play_failed_img);
		lsdp_play_failed_img.setVisibility(View.GONE);
		rl_live_player = (RelativeLayout) mView.findViewById(R.id.rl_lsdp_player);
		
		v_top_bg = mView.findViewById(R.id.lsdp_top_bg);
		tv_top_title = (TextView) mView.findViewById(R.id.lsdp_tv_top_title);
		iv_return = (ImageView) mView.findViewById(R.id.lsdp_iv_return);
		iv_share = (ImageView) mView.findViewById(R.id.lsdp_iv_share);
		iv_praise = (ImageView) mView.findViewById(R.id.lsdp_iv_praise);
		iv_full_screen = (ImageView) mView.findViewById(R.id.lsdp_iv_full_screen);
		iv_play = (ImageView) mView.findViewById(R.id.lsdp_iv_play);
		lsdp_iv_report = (ImageView) mView.findViewById(R.id.lsdp_iv_report);
		
		ll_load_progress = (LinearLayout) mView.findViewById(R.id.lsdp_ll_load_progress);
		ll_watermark = (LinearLayout) mView.findViewById(R.id.ll_watermark);
		lsdp_tv_nofile = (TextView)mView.findViewById(R.id.lsdp_tv_nofile);

		RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
		mFirstWidth = ViewUtils.getScreenWidth(context);
		// Integer 16:9 height, for example a 1080 px wide screen gives 1080 * 9 / 16 = 607.
		mFirstHeight = mFirstWidth * 9 / 16;
		rootParams.height = mFirstHeight;
		rootParams.width = mFirstWidth;
		rl_player_root.setLayoutParams(rootParams);

		// Runs after every view reference is found, because hideControlView and the listeners read
		// them.
		initControlView();
		
	}

	
	/**
	 * The order matters: the subclass player comes first, hideControlView needs the inflated
	 * buttons, and initData creates the presenter and handler that the later show and start paths
	 * use.
	 */
	public void initControlView(){
		//初始化直播View
		initLivePlayerView();
		//隐藏控制栏
		hideControlView(false);
		//初始化数据
		initData();
		//初始化事件
		initListener();
	}

	private void initListener() {
		rl_player_root.setOnClickListener(this);
		iv_return.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		iv_praise.setOnClickListener(this);
		iv_full_screen.setOnClickListener(this);
		iv_play.setOnClickListener(this);
		lsdp_iv_report.setOnClickListener(this);
	}

	private void initData(){
		// The presenter gets this view as its ILiveOperateCallback, which is how setPraiseResource
		// and setPraiseNum are reached.
		mPresenter = new LiveOperateNewPresenter(getContext(), this);
		mPresenter.initData();
		
		mHandler = new Handler();
		
		// Posted by showControlView(true) to auto-hide the bar.
		mRunnableHideControlView = new Runnable() {
			@Override
			public void run() {
				hideControlView(true);
			}
		};
	}
	
	/**
	 * true stops playback; false starts it.
	 */
	public void contralLive(boolean catonStop) {
		if(catonStop == true) {
			stopLive();
		}else {
			startLive();
		}
	}
	/**   
	 * 返回键换layout
	 * @return true 全屏状态下已切回竖屏
	 */  
	@Override
	public boolean onKeyGoBack() {
		// Returns true only when the key was used to leave full screen, telling the caller not to
		// handle back itself. A view opened directly in full screen is not shrunk, as in back().
		boolean isFull = false;
		if(mIsFullScreen && !mIsInitFullScreen){
			changeFullScreen();
			isFull = true;
		}
		return isFull;
	}
	/**   
	 * 公共方法(回退键自行调)
	 * 停止直播
	 */
	@Override
	public void stopLiveForHomeKey(){
		// Acts only while playing. isCanStart lets the resume call restart, and mIsHomeKeyStop
		// makes a success report that arrives after the stop end the player again.
		if(mLiveView != null && mLiveView.isPlaying()){
			mIsHomeKeyStop = true;
			stopLive();
			isCanStart = true;
		}
	}
	/**
	 * 停止播放 显示 播放按钮
	 */
	public void stopLiveAndShowPlay(){
		// The spinner is hidden and the play icon shown even when nothing was playing, and even in
		// mine-live mode.
		if(mLiveView != null && mLiveView.isPlaying()){
			mIsHomeKeyStop = true;
			stopLive();
			isCanStart = true;
			if(!mineLiveHide){
			   showPlayButtonView();
			}			
			showDefaultImage();
		}
		
		if(ll_load_progress != null){
			ll_load_progress.setVisibility(View.GONE);
		}
		if(iv_play != null){
			iv_play.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 恢复播放
	 */
	@Override
	public void stopLiveForHomeKeyOnResume(){
		// Restarts only after a recorded home-key stop. The flag is cleared so that one stop
		// allows one resume.
		if(isCanStart){
			mIsHomeKeyStop = false;
			startLive();
			isCanStart = false;
		}
	}
	
	/*******************操作*******************/
	private void stopLive(){
		// Leaves mIsSetData set, so a later startLive can restart the same source.
		if(mLiveView != null ){
			mIsOnLiving = false;
			mLiveView.endLive();
		}
	}
	
	public void startLive(){
		// Cleared even when the start is skipped for lack of a player or data.
		mIsHomeKeyStop = false;
		if(mLiveView != null && mIsSetData){
			mIsOnLiving = true;
			// Swaps the play icon for the spinner; playSuccess or playFail hides the spinner
			// again.
			iv_play.setVisibility(View.GONE);
			ll_load_progress.setVisibility(View.VISIBLE);
		    mLiveView.startLive();
		    lsdp_play_failed_img.setVisibility(View.GONE);
			if(!mineLiveHide){
			    showControlView(true);
			}
			mHandler.postDelayed(mRunnableNetSpeed, 1000);
		}
	}

	/**
	 * Keeps mIsOnLiving true, so screenshots stay allowed while paused.
	 */
	public void pauseLive(){
		mIsHomeKeyStop = false;
		if(mLiveView != null ){
			mIsOnLiving = true;
			mLiveView.pauseLive();
		}
	}
	/**
	 * Returns false when there is no player or nothing is living; otherwise the player's own
	 * result.
	 */
	public boolean screenShot(String filePath) {
		boolean flag = false;
		if(mLiveView != null && mIsOnLiving) {
			flag = mLiveView.getSnapshot(filePath);
		}
		return flag;
	}

	public Bitmap getScreentShot() {
		Bitmap bitmap = null;
		if(mLiveView != null && mIsOnLiving) {
		}
		return bitmap;
	}
	
	@Override
	public void screenCompletion(){
		// Forwarded only when the callback is the on-demand subtype; other callbacks miss this
		// event.
		if(mViewCallback instanceof IDemandPlayViewCallback){
		    ((IDemandPlayViewCallback)mViewCallback).screenCompletion();
		}
	}
	
	/*******************直播/回放设置数据*******************/
	/**
	 * 进入全屏状态才调用  
	 * @param params 播放参数
	 * @param type 直播类型
	 * @param isSupportBarrage 是否支持弹幕
	 * @param isSupportPlayBack 是否支持回放
	 * @param defaultImg 默认背景图
	 */
	public void setFullScreenData(FactoryParamDto params,LiveEnum.LiveType type,boolean isSupportBarrage,boolean isSupportPlayBack, String defaultImg){
		// Both flags are set, so back() and onKeyGoBack go straight to the callback instead of
		// shrinking the view.
		mIsInitFullScreen = true;
		mIsFullScreen = true;
		mIsSupportShare = false;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
		showFullScreenView();
		iv_full_screen.setVisibility(View.GONE);
		// Width and height are swapped for landscape: on a 1080x1920 portrait screen the root
		// becomes 1920 wide and 1080 high.
		p.height = ViewUtils.getScreenWidth(getContext());
		p.width = ViewUtils.getScreenHeight(getContext());
		rl_player_root.setLayoutParams(p);
		if(mLiveView != null){
			mLiveView.initViewSize(p.width, p.height);
		}
		// Passes the presenter's current shop app id and store name back in, so setData keeps
		// them. Auto play is forced on.
		setData(params,type, isSupportBarrage, isSupportPlayBack, defaultImg,mPresenter.getShopAppId(),mPresenter.getStoreName(),true);
	}
	/**
	 * Same as setFullScreenData, but it keeps the root's current layout size and also hides praise
	 * and report.
	 */
	public void setFullScreenDataNew(FactoryParamDto params,LiveEnum.LiveType type,boolean isSupportBarrage,boolean isSupportPlayBack, String defaultImg){
		mIsInitFullScreen = true;
		mIsFullScreen = true;
		mIsSupportShare = false;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
		showFullScreenView();
		iv_full_screen.setVisibility(View.GONE);
		iv_praise.setVisibility(View.GONE);
		lsdp_iv_report.setVisibility(View.GONE);
		rl_player_root.setLayoutParams(p);
		if(mLiveView != null){
			mLiveView.initViewSize(p.width, p.height);
		}
		setData(params,type, isSupportBarrage, isSupportPlayBack, defaultImg,mPresenter.getShopAppId(),mPresenter.getStoreName(),true);
		
	}
	/**
	 * 设置是否支持弹幕和回放
	 * @param isSupportBarrage 是否支持弹幕
	 * @param isSupportPlayBack 是否支持回放
	 */
	public void setBarrageAndPlayBack(boolean isSupportBarrage,boolean isSupportPlayBack){
		mIsSupportBarrage = isSupportBarrage;
		mIsSupportPlayBack = isSupportPlayBack;
	}
	
	/**
	 * The argument named storeId is stored as the shop app id and LiveState as the store name,
	 * while the presenter's store id is taken from params.
	 */
	public void setData(FactoryParamDto params, LiveEnum.LiveType type, boolean isSupportBarrage,
                        boolean isSupportPlayBack, String defaultImgUrl, String storeId, String LiveState, boolean isAutoPlay){
		mIsSetData = true;
		mIsSupportBarrage = isSupportBarrage;
		mIsSupportPlayBack = isSupportPlayBack;
		// params must not be null; it is used here before anything else.
		params.setiPlayQPResultCallBack(this);
		params.setiPlayResultCallBack(this);
		mPresenter.setStoreName(LiveState);
		mPresenter.setStoreId(params.getStoreId());
		mPresenter.setShopAppId(storeId);
		// Re-run after the ids are stored so the presenter works from the new values.
		mPresenter.initData();
		tv_top_title.setText(params.getLiveName());
		
		// The image in params takes priority over defaultImgUrl. Either one is ignored while
		// mIsOnLiving is true.
		if(params != null && !TextUtils.isEmpty(params.getDefImgUrl())){
		   setDefaultImg(params.getDefImgUrl());
		}else{
		   setDefaultImg(defaultImgUrl);	
		}
		
		mIsAutoPlay = isAutoPlay;
		if (mLiveView != null) {
			mLiveView.setAutoPlay(isAutoPlay);
			LivePlayerFactory.setLiveViewParams(mLiveView, type, params);
		}
		// startLive shows the bar with its auto-hide timer, but hideControlView(true) right after
		// hides it at once, so auto play starts with the bar hidden.
		if(isAutoPlay){
			startLive();
			hidePlayButtonView();
			hideControlView(true);
		}else{
			if(!mineLiveHide){
		        // For manual play the bar is shown with no auto-hide timer.
		        showControlView(false);
			}
		}
	}

	/**
	 * Seeks the player to selcttime on url. The spinner stays visible until a play callback hides
	 * it.
	 */
	public void selectTimtPlay(String url, int selcttime){
		Log.e("xxxxxxx", ""+selcttime);
		if(mLiveView != null){
			ll_load_progress.setVisibility(View.VISIBLE);
			mLiveView.demandSpecifiedTiem(url, true,selcttime);
		}
	}

	/**
	 * Same steps as selectTimtPlay.
	 */
	public void homeBackPlay(String url, int selcttime) {
		Log.e("xxxxxxx", ""+selcttime);
		if(mLiveView != null){
			ll_load_progress.setVisibility(View.VISIBLE);
			mLiveView.demandSpecifiedTiem(url, true,selcttime);
		}
	}
	/**
	 * Returns 0 when no player exists.
	 */
	public long getCurrentTime(){
		long time = 0;
		if(mLiveView != null){
			time = mLiveView.getCurrentPlayTime();
		}
		return time;
	}
	
	/**
	 * On-demand setup with barrage and playback support off. The demand flag given to setDemandUrl
	 * is copied from isPlayBack.
	 */
	public void demandPlay(int nWidth, int nHeight, String url, boolean isAutoPlay){
		mIsSetData = true;
		mIsSupportBarrage = false;
		mIsSupportPlayBack = false;
		isDemand = isPlayBack;
		setDemandDefaultImg();
		mIsAutoPlay = isAutoPlay;
		if (mLiveView != null) {
			mLiveView.setAutoPlay(isAutoPlay);
			// The size is applied only when either dimension is positive; (0, 0) keeps the
			// player's current size.
			if(nWidth > 0 || nHeight > 0){
				mLiveView.initViewSize(nWidth, nHeight);
			}
			mLiveView.setPlayResultCallBack(this);
			mLiveView.setDemandUrl(url,isDemand);
		}
		if(isAutoPlay){
			startLive();
			hidePlayButtonView();
			hideControlView(true);
		}else{
			if(!mineLiveHide){
		        showControlView(false);
			}
		}
	}
	
	/**
	 * Passing false only clears the flag; hidden buttons are not restored.
	 */
	public void mineLiveHideControlView(boolean isMineLive){
		mineLiveHide = isMineLive;
		if(isMineLive){
			iv_return.setVisibility(View.GONE);
		    hideAllButton();
		}
	}
	/**
	 * Unlike mineLiveHideControlView, this hides only the return button.
	 */
	public void mineLeaveLiveHideControlView(boolean isMineLive){
		mineLiveHide = isMineLive;
		if(isMineLive){
			iv_return.setVisibility(View.GONE);
		}
	}
	public void mineLiveHideControlView(boolean isMineLive, boolean isPlayBack){
		mineLiveHide = isMineLive;
		this.isPlayBack = isPlayBack;
		if(isMineLive){
			iv_return.setVisibility(View.GONE);
		    hideAllButton();
		    if(isPlayBack){
		    	// For playback the full-screen button comes back after hideAllButton.
		    	iv_full_screen.setVisibility(View.VISIBLE);
		    }
		}
	}
	/**
	 * true shows the no-file text. false hides it and marks the view as living, which also stops
	 * setDefaultImg from changing the cover.
	 */
	public void showFileState(boolean isOnline){
		ll_load_progress.setVisibility(View.GONE);
		if(isOnline){
         	lsdp_tv_nofile.setVisibility(View.VISIBLE);  
		}else{

			mIsOnLiving = true;
			lsdp_tv_nofile.setVisibility(View.GONE);
		}
	}
	/**
	 * Marks the view as living before the factory swaps the player's stream keys.
	 */
	public void changeLiveUrl(List<ResLiveKeysDto> resKeys,LiveEnum.LiveType type){
		mIsOnLiving = true;
		if(mLiveView != null){
			LivePlayerFactory.changeLiveUrl(mLiveView,type,resKeys);
		}
	}
	
	/**
	 * Only changes the cover while not living; a null url clears the image.
	 */
	public void setDefaultImg(String defaultImg){
		if(!mIsOnLiving){
			sdv_live_default_img.setVisibility(View.VISIBLE);
			sdv_live_default_img.setImageURI(defaultImg != null ? Uri.parse(defaultImg) :null);
		}
	}
	
	/*******************回调*******************/
	@Override
	public void setILivePlayerViewCallback(ILivePlayerViewNewCallback viewCallback){
		mViewCallback = viewCallback;
	}
	/*******************页面跳转事件*******************/
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Stops playback before the view leaves the window.
		stopLive();
		super.onDetachedFromWindow();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled by back() and reported as not consumed (false); other keys go to the
		// superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = false;
			back();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	/*******************直播相关点击事件*******************/
	@Override
	public void onClick(View v) {
		// The superclass handles its own clicks first; ids not matched below are ignored here.
		super.onClick(v);

		int i = v.getId();
		if (i == R.id.lsdp_iv_return) {
			back();
		} else if (i == R.id.rl_lsdp_player_root) {
			changeControlViewVisi();
		} else if (i == R.id.tv_barrage) {
			// 弹幕按钮在此不处理
		} else if (i == R.id.lsdp_iv_share) {
			if (mViewCallback != null) {
				DataCollectManager.collectData("0x0022", "0x0047", null);
				mViewCallback.onClickShare();
			}
		} else if (i == R.id.lsdp_iv_praise) {
			// The current praise state only decides which analytics event is logged; the presenter
			// then toggles the praise.
			String storeId = mPresenter.getStoreId();
			model=new LiveOperateNewModel(mPresenter);
			if(model.checkStoreIsPraise(storeId)){
				DataCollectManager.collectData("0x0022", "0x0049", null);//点赞按钮(取消点赞)
			}else {
				DataCollectManager.collectData("0x0022", "0x0048", null);//点赞按钮
			}
			mPresenter.liveStorePraise();
		} else if (i == R.id.lsdp_iv_full_screen) {
			DataCollectManager.collectData("0x0022", "0x0050", null);//全屏按钮
			changeFullScreen();
		} else if(i==R.id.lsdp_iv_play) {
			DataCollectManager.collectData("0x0022", "0x0046", null);//直播界面的播放按钮
			//如果集成直播组件
			if(LivePlayerFactory.isIntegrateLiveComponent(mPresenter.getLiveType())) {
			    mTryStartNum = 0;//从新计算
				if(mLiveView!=null){
					hidePlayButtonView();
				    startLive();
				}
			}else {
				//跳转H5进入直播详情做加载直播操作
				if(mViewCallback != null){
					mViewCallback.gotoH5DetailActivity();
				}
			}
			// Set on both branches, so any later playFail shows the offline message.
			mLeaveLive = true;
		} else if (i == R.id.lsdp_iv_report) {
			// Fetches report info for the shop app id; the result arrives on the callback below.
			HttpUtil.getHttpData(new  HttpUtil.RequstJuBao(mPresenter.getShopAppId()) , HttpUtils.getLiveStoreReportInfo(), new ICallBack<ResLiveStoreReport>() {
				@Override
				public void success(ResLiveStoreReport obj) {
					// Report details are stored, and the dialog is shown only when both the info
					// and the phone number are non-empty. A failed request shows a toast.
					if (obj.getIsSuccess()) {
						DataCollectManager.collectData("0x0022", "0x0052", null);//点击举报按钮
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
				public void fail(String err, boolean isNetWorkErr) {
					Toast.makeText(getContext(), TextUtils.isEmpty(err) ? "暂无举报信息" : err, Toast.LENGTH_SHORT).show();
				}
			}, ResLiveStoreReport.class);
		}
	}

	/**
	 * The message joins store name, report info and phone on separate lines. "拨打" dials the stored
	 * number and "取消" only closes the dialog.
	 */
	private void showNormalDialog() {
		final AlertDialog.Builder normalDialog =
				new AlertDialog.Builder(getContext());
		normalDialog.setMessage("举报餐厅："+mPresenter.getStoreName()+"\n"+ mPresenter.getReportInfo()+"\n"+mPresenter.getReportTel());
		normalDialog.setPositiveButton("拨打",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PhoneDialog.callMethods(getContext(),mPresenter.getReportTel());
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

	/*******************控件事件*******************/
	public  void clickFullScreen(boolean isfull){
		// Sets the state to switch from, then toggles: true leads to small screen with
		// mIsFullScreen false, and false leads to full screen.
		mIsFullScreen = isfull;
		changeFullScreen();
	}

	//改变全屏状态操作
	private void changeFullScreen() {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root.getLayoutParams();
		if (mIsFullScreen) {//全屏切换小屏
			hideFullScreenView();
			if(mIsSupportShare && !mIsCheckAuth){
                iv_share.setVisibility(View.GONE);
			}
			if(!mineLiveHide){
		      iv_full_screen.setVisibility(View.VISIBLE);
			}
			// In mine-live mode everything is hidden again after the button was restored, and for
			// playback only the full-screen button returns.
			if(mineLiveHide){
				 iv_return.setVisibility(View.GONE);
				 hideAllButton();
				 if(isPlayBack){
                     iv_full_screen.setVisibility(View.VISIBLE);
				 }
			 }
			p.width = mFirstWidth;
			p.height = mFirstHeight;
			// The watermark is re-oriented only when it exists and is visible.
			if(lawv_watermark != null && lawv_watermark.getVisibility() == View.VISIBLE){
				lawv_watermark.changeHV(false);
			}
		} else {//小屏切换全屏
			showFullScreenView();//小屏时隐藏
			iv_share.setVisibility(View.GONE);
			lsdp_iv_report.setVisibility(View.GONE);
			iv_full_screen.setVisibility(View.GONE);
			iv_praise.setVisibility(View.GONE);
			// Dimensions are swapped for landscape, as in setFullScreenData.
			p.height =  ViewUtils.getScreenWidth(getContext());
			p.width = ViewUtils.getScreenHeight(getContext());
			if(lawv_watermark != null && lawv_watermark.getVisibility() == View.VISIBLE){
				lawv_watermark.changeHV(true);
			}
			if(mineLiveHide){
				 v_top_bg.setVisibility(View.GONE);
				 tv_top_title.setVisibility(View.GONE);
				 if(isPlayBack){
	                iv_full_screen.setVisibility(View.GONE);
				 }
			 }
		}
		// The root is resized first, then the player is told the new size, then the callback is
		// notified.
		rl_player_root.setLayoutParams(p);
		if(mLiveView != null){
			mLiveView.initViewSize(p.width, p.height);
		}
		if(mViewCallback != null){
			mViewCallback.changeFullScreen(mIsFullScreen);
		}
		mIsFullScreen = !mIsFullScreen;
	}

	/**
	 * Full screen entered through the toggle shrinks back; otherwise, including a view opened in
	 * full screen, the callback leaves the player.
	 */
	private void back() {
		if(mIsFullScreen && !mIsInitFullScreen){
			DataCollectManager.collectData("0x0022", "0x0051", null);
			changeFullScreen();
		}else{
		    if(mViewCallback != null){
			   mViewCallback.goBackFromLivePlayer();
		     }
		}
	}
	
	//显示隐藏控制栏
	private void changeControlViewVisi() {
		if(!mineLiveHide){
		   if(isShow) {
				if (iv_return.getVisibility() == View.VISIBLE) {
					hideControlView(true);
				} else {
					showControlView(true);
				}
		   }
		}else{
			if(mIsFullScreen){
				if(isShow) {
					if (iv_return.getVisibility() == View.VISIBLE) {
						hideControlView(true);
					} else {
						iv_return.setVisibility(View.VISIBLE);
						iv_full_screen.setVisibility(View.VISIBLE);
						v_top_bg.setVisibility(View.VISIBLE);
						tv_top_title.setVisibility(View.VISIBLE);
					}
				}
				if(isPlayBack){
					iv_full_screen.setVisibility(View.GONE);
					v_top_bg.setVisibility(View.GONE);
					tv_top_title.setVisibility(View.GONE);
				}
			}else{
				// In mine-live small screen, a tap hides everything when the full-screen button is
				// showing; otherwise only playback gets that button back.
				if(isShow){
	                 if(iv_full_screen.getVisibility() == View.VISIBLE){
	                	 iv_play.setVisibility(View.GONE);
	                	 iv_return.setVisibility(View.GONE);
	     			     iv_praise.setVisibility(View.GONE);
	     				 lsdp_iv_report.setVisibility(View.GONE);
	     				 iv_full_screen.setVisibility(View.GONE);
	     				 hideFullScreenView();
	                 }else{
	                	 if(isPlayBack ){
	                         iv_full_screen.setVisibility(View.VISIBLE);	 
	                	 }
	                 }
				}
			}
		}
	}
	/*******************页面控制事件*******************/
	/**
	 * 显示控制View
	 * @param isRefresh 是否延时自动隐藏
	 */
	protected void showControlView(boolean isRefresh){
		LogUtil.println("showControlView--"+isContorReturn);
		// 需要控制返回键的显示隐藏,默认返回键展示
		if(!isContorReturn){
			iv_return.setVisibility(View.VISIBLE);
		}else if(!mIsFullScreen){
			iv_return.setVisibility(View.GONE);
		}else{
			iv_return.setVisibility(View.VISIBLE);
		}
		// The share, praise, report and full-screen buttons are shown only with auth.
		if(mIsHaveAuth){
		    if(!mIsFullScreen){

                if(mIsSupportShare && !mIsCheckAuth){
                    iv_share.setVisibility(View.GONE);
				}

                iv_praise.setVisibility(View.VISIBLE);
			}
			if(!mIsInitFullScreen){
				lsdp_iv_report.setVisibility(View.VISIBLE);

			}
			else{
				lsdp_iv_report.setVisibility(View.GONE);
			}
			// Decides the praise button last, overriding the earlier line: it hides whenever the
			// presenter has no store id.
			if(TextUtils.isEmpty(mPresenter.getStoreId())){
				iv_praise.setVisibility(View.GONE);
			}else{
				iv_praise.setVisibility(View.VISIBLE);
			}

			// In full screen the title bar shows and the full-screen button hides; otherwise the
			// button shows.
			if(mIsFullScreen){
				showFullScreenView();
				iv_full_screen.setVisibility(View.GONE);
			}else{
				iv_full_screen.setVisibility(View.VISIBLE);
			}
			
			if(isRefresh){
			     // The bar hides itself 5 seconds later. Earlier posts of the same runnable are
			     // removed first, so the hide always comes 5 seconds after the latest call.
			     mHandler.removeCallbacks(mRunnableHideControlView);
			     mHandler.postDelayed(mRunnableHideControlView, 5000);
			}
		}

	}
	
	/**
	 * 隐藏控制View
	 */
	protected void hideControlView(boolean isHideReturn){
		// The return and praise buttons double as the "control bar is showing" marker. If both are
		// already GONE, nothing is hidden, and isHideReturn is not read.
		if(iv_return.getVisibility() != View.GONE || iv_praise.getVisibility() != View.GONE){
			iv_return.setVisibility(View.GONE);
			iv_share.setVisibility(View.GONE);
			lsdp_iv_report.setVisibility(View.GONE);
			iv_praise.setVisibility(View.GONE);
			iv_full_screen.setVisibility(View.GONE);
			if(mIsFullScreen || mIsInitFullScreen){
				hideFullScreenView();
			}
		}
	}

	/**
	 * The cover and play button are shown only with auth, so unauthorised viewers never get a play
	 * control.
	 */
	private void showDefaultImage(){
		if(mIsHaveAuth){
		    sdv_live_default_img.setVisibility(View.VISIBLE);
		}
	}
	
	private void showPlayButtonView(){
		if(mIsHaveAuth){
		   iv_play.setVisibility(View.VISIBLE);
		}
	}
	
	private void hidePlayButtonView(){
		iv_play.setVisibility(View.GONE);
	}
	
	private void showFullScreenView(){
		v_top_bg.setVisibility(View.VISIBLE);
		tv_top_title.setVisibility(View.VISIBLE);
	}
	
	private void hideFullScreenView(){
		v_top_bg.setVisibility(View.GONE);
		tv_top_title.setVisibility(View.GONE);
	}
	
	/*******************点赞*******************/
	public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
		mPresenter.setPraiseCallBack(praiseCallBack);
	}
	/*******************直播播放回调*******************/
	@Override
	public void playSuccess() {
		// The overlays are cleared only when playback is still wanted. A success reported after a
		// stop ends the player again instead.
		if(!mIsHomeKeyStop && mIsOnLiving){
			mIsPlayFailed = false;
			sdv_live_default_img.setVisibility(View.GONE);
			lsdp_play_failed_img.setVisibility(View.GONE);
			ll_load_progress.setVisibility(View.GONE);
			hideControlView(true);
			hidePlayButtonView();
			if(mViewCallback != null){
				mViewCallback.playSuccess();
			}
		}else{
			if(mLiveView != null ){
				mLiveView.endLive();
			}
		}
	}

	@Override
	public void playFail(String errorMag) {
		// The cover returns and the view is marked not living, so setDefaultImg works again.
		sdv_live_default_img.setVisibility(View.VISIBLE);
		mIsOnLiving = false;
		mIsPlayFailed = true;
		// Only with a callback is a new live URL requested and the player ended.
		if(mViewCallback != null){
			   mViewCallback.getNewLiveUrl();
			   if(mLiveView != null ){
				    mLiveView.endLive();
			   }
		}
		ll_load_progress.setVisibility(View.GONE);
		// After a play-button click the failure is shown as offline, and the play button returns
		// with the other buttons hidden.
		if(mLeaveLive){
			Toast.makeText(getContext(),"离线状态，无法观看直播",Toast.LENGTH_SHORT).show();
			showPlayButton();
		}
		// Outside mine-live mode the play button and the bar with its auto-hide timer are shown.
		if(!mineLiveHide){
			showPlayButtonView();
			showControlView(true);
	
		}
	}

	@Override
	public void playCompletion() {
		if(mViewCallback instanceof IDemandPlayViewCallback){
		    ((IDemandPlayViewCallback)mViewCallback).playCompletion();
		}
	}
	

	@Override
	public void playCarlton() {
		if(mViewCallback instanceof IDemandPlayViewCallback){
		    ((IDemandPlayViewCallback)mViewCallback).playCarlton();
		}
	}

	@Override
	public void setQPSuccess() {
		
	}

	@Override
	public void setQPFail(String errorMag) {
		
	}

	@Override
	public void setPraiseResource(int isPraised) {
		// The int is used directly as a drawable resource id.
		iv_praise.setImageResource(isPraised);
	}
	public void setNoErrorImg(){
		sdv_live_default_img.setVisibility(View.GONE);
	}

	/**
	 * Shows the cover with the device placeholder drawable used for on-demand play.
	 */
	public void setDemandDefaultImg(){
		sdv_live_default_img.setVisibility(View.VISIBLE);
		sdv_live_default_img.getHierarchy().setPlaceholderImage(R.drawable.mine_device_default_photo);
	}
	/**
	 * isPlay is stored as isShow, so false also stops taps from toggling the bar. res is a
	 * drawable placeholder.
	 */
	public void setErrorImg(int res,boolean isPlay) {
		isShow = isPlay;
		sdv_live_default_img.setVisibility(View.VISIBLE);
		sdv_live_default_img.getHierarchy().setPlaceholderImage(res);
		showPlayButton();
	}

	/**
	 * The tag remembers the last loaded url: the same url only shows the image again, and an empty
	 * url does nothing.
	 */
	public void setPlayFailedImg(String imgurl){
		if(!TextUtils.isEmpty(imgurl)){
			  if(lsdp_play_failed_img.getTag() != null && lsdp_play_failed_img.getTag().toString().equals(imgurl)){
        		  lsdp_play_failed_img.setVisibility(View.VISIBLE);
        	  }else{
        		  Uri uri = imgurl != null ? Uri.parse(imgurl) :null;
					  if(uri != null){
						  lsdp_play_failed_img.setTag(imgurl);
						  lsdp_play_failed_img.setImageURI(uri);
						  lsdp_play_failed_img.setVisibility(View.VISIBLE);
					  }
        	  }
		}
	}
	

	
	/**
	 * Leaves the return button as it is.
	 */
	private void hideAllButton() {
		iv_share.setVisibility(View.GONE);
		iv_praise.setVisibility(View.GONE);
		iv_full_screen.setVisibility(View.GONE);
		iv_play.setVisibility(View.GONE);
		lsdp_iv_report.setVisibility(View.GONE);
	}
	
	/**
	 * Same as hideAllButton except that the play button is made visible.
	 */
	private void showPlayButton() {
		iv_share.setVisibility(View.GONE);
		iv_praise.setVisibility(View.GONE);
		iv_full_screen.setVisibility(View.GONE);
		iv_play.setVisibility(View.VISIBLE);
		lsdp_iv_report.setVisibility(View.GONE);
	}

	/**
	 * The report dialog needs both the report info and the phone number to be non-empty.
	 */
	private boolean isShowReport() {
		return !TextUtils.isEmpty(mPresenter.getReportInfo()) && !TextUtils.isEmpty(mPresenter.getReportTel());
	}

	@Override
	public void setPraiseNum(boolean ispraise) {
		// Forwards the praise state to the view callback, which is not null-checked here.
		if(ispraise){
			mViewCallback.setPraiseNum(true);
		}else{
			mViewCallback.setPraiseNum(false);
		}
	}

	/**
	 * The stored live type is what the play-button click checks to choose between playing here and
	 * opening the H5 page.
	 */
	public void setLiveTypeAndPlayType(int livetype,int paytype){
		mPresenter.setLiveType(livetype);
		mPresenter.setPlayType(paytype);
	}
	/**
	 * Called first in initControlView, before the presenter and handler exist; every player use
	 * null-checks mLiveView.
	 */
	public abstract void initLivePlayerView();

	@Override
	public void setData(FactoryParamDto param, LiveEnum.LiveType liveType, boolean supportBarrage, boolean supportPlayBack, String defaultImg, String declareInfos, String declareTel, String order, boolean AutoPlay) {
		// The three string arguments before AutoPlay are dropped; the default image is passed on,
		// and the current shop app id and store name are kept.
		setData(param,liveType, supportBarrage, supportPlayBack, defaultImg, mPresenter.getShopAppId(), mPresenter.getStoreName(), AutoPlay);
	}
}
