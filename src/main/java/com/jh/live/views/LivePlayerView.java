/*
 * Hosts a live-stream player in a 16:9 frame and drives its controls, full-screen switching,
 * retries and watermark from player, authorization and key events. A subclass implements
 * initLivePlayerView. mLiveView carries every player call and is not assigned in this class, so
 * playback does nothing until it is set. setData hands the stream parameters to the player and
 * calls startLive. startLive shows the load indicator and starts a one-second speed poll.
 * playSuccess hides the overlays, while playFail retries and then shows a play button. Controls
 * hide five seconds after being shown, and one Handler runs both the speed task and the hide task.
 */
package com.jh.live.views;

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
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.personals.LiveOperatePresenter;
import com.jh.live.personals.callbacks.ILiveOperateCallback;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum.LiveType;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewCallback;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Receives play results from the player and praise updates from LiveOperatePresenter through the
 * implemented interfaces. setData registers this view as the play callbacks on the parameters.
 */
public abstract class LivePlayerView extends LivePlayerViewBase implements
		View.OnClickListener, IPlayQPResultCallBack, IPlayResultCallBack,
		ILiveOperateCallback {
	protected RelativeLayout rl_live_player;
	private View v_top_bg;
	private TextView tv_top_title;
	private ImageView iv_return;
	private ImageView iv_share;
	private LinearLayout ll_praise_load_speed;
	private ImageView iv_praise;
	private TextView tv_load_speed;
	private ImageView iv_full_screen;
	private ImageView iv_play;

	private ILivePlayerViewCallback mViewCallback;
	private boolean mIsSupportBarrage = false; // 是否支持弹幕
	private boolean mIsSupportPlayBack = false; // 是否支持回放
	private boolean mIsSupportShare = true; // 是否支持分享

	private boolean mIsInitFullScreen = false; // 是否初始化就是全屏
	private boolean mIsFullScreen = false;
	/**
	 * Inline player height, computed once in initView as 9/16 of the screen width and restored
	 * when leaving full screen.
	 */
	private int mFirstHeight;

	// 是否按下了home键，导致停止直播。
	private boolean mIsHomeKeyStop = false;
	// true代表在直播，false代表没有打开直播
	private boolean mIsOnLiving = false;
	/**
	 * Set by playFail and cleared by playSuccess; while it is set, the speed poll stops.
	 */
	private boolean mIsPlayFailed = false;

	private Runnable mRunnableNetSpeed;
	private Runnable mRunnableHideControlView;
	private Handler mHandler;
	private LiveOperatePresenter mPresenter;

	private LinearLayout ll_live_pic_bg;
	private TextView tv_app_name;
	private RelativeLayout rl_live_default_pic;
	private SimpleDraweeView sdv_live_default_img;
	private LinearLayout ll_load_progress;

	/**
	 * Becomes true on the first setData and is never reset; startLive does nothing before then.
	 */
	private boolean mIsSetData = false;
	/**
	 * Counts automatic restarts after consecutive failures. It resets on success and when the play
	 * button is tapped.
	 */
	private int mTryStartNum = 0;

	private boolean mIsAutoPlay = false;// 是否可以自动播放视频
	/**
	 * Set only by this class's auth callbacks, and resuming after the home key restarts only when
	 * it is true. showControlView, showLiveSpeed and showPlayButtonView check mIsHaveAuth instead.
	 */
	private boolean isHaveAuth=false;//是否获取过直播权限
	private LinearLayout ll_watermark;
	private LiveAuthWatermarkView lawv_watermark;
	protected ILiveView mLiveView;

	public LivePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LivePlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LivePlayerView(Context context, LiveType liveType) {
		super(context, liveType);
	}

	@Override
	protected void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_player, this, true);
		rl_player_root = (RelativeLayout) mView.findViewById(R.id.rl_player_root);
		ll_live_pic_bg = (LinearLayout) mView.findViewById(R.id.ll_live_pic_bg);
		tv_app_name = (TextView) mView.findViewById(R.id.tv_app_name);
		rl_live_default_pic = (RelativeLayout) mView
				.findViewById(R.id.rl_live_default_pic);
		sdv_live_default_img = (SimpleDraweeView) mView
				.findViewById(R.id.sdv_live_default_img);
		rl_live_player = (RelativeLayout) mView
				.findViewById(R.id.rl_live_player);
		v_top_bg = mView.findViewById(R.id.v_top_bg);
		tv_top_title = (TextView) mView.findViewById(R.id.tv_top_title);
		iv_return = (ImageView) mView.findViewById(R.id.iv_return);
		iv_share = (ImageView) mView.findViewById(R.id.iv_share);
		ll_praise_load_speed = (LinearLayout) mView
				.findViewById(R.id.ll_praise_load_speed);
		iv_praise = (ImageView) mView.findViewById(R.id.iv_praise);
		tv_load_speed = (TextView) mView.findViewById(R.id.tv_load_speed);
		iv_full_screen = (ImageView) mView.findViewById(R.id.iv_full_screen);
		iv_play = (ImageView) mView.findViewById(R.id.iv_play);
		ll_load_progress = (LinearLayout) mView.findViewById(R.id.ll_load_progress);
		ll_watermark=(LinearLayout) mView.findViewById(R.id.ll_watermark);
		int height;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root
				.getLayoutParams();
		int width = ViewUtils.getScreenWidth(context);
		// Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 9720 / 16 = 607, with
		// the .5 dropped.
		height = width * 9 / 16;
		mFirstHeight = height;
		p.height = mFirstHeight;
		rl_player_root.setLayoutParams(p);
		initControlView();
	}

	/**
	 * 初始化控件控制视图
	 */
	public void initControlView() {
		// The hide steps only change visibility, so they can run before initData creates
		// mPresenter and mHandler. Listeners attach last because click handling reaches the
		// presenter and showControlView.
		initLivePlayerView();
		hideControlView();
		hideLiveSpeed();
		hidePlayButtonView();
		initData();
		initListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle = false;
		// Back is reported as handled once it has been acted on here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			isHandle = true;
		} else {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	private void initListener() {
		rl_player_root.setOnClickListener(this);
		iv_return.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		iv_praise.setOnClickListener(this);
		iv_full_screen.setOnClickListener(this);
		iv_play.setOnClickListener(this);
	}

	private void initData() {
		tv_app_name.setText(AppSystem.getInstance().getAPPName());
		// Created once here; setData later gives the same presenter a live id and runs initData
		// again.
		mPresenter = new LiveOperatePresenter(getContext(), this);
		mPresenter.initData();
		mHandler = new Handler();
		mRunnableNetSpeed = new Runnable() {

			@Override
			public void run() {
				// Polling stops once playback is reported (the load progress is hidden), stopped
				// or has failed; otherwise the speed refreshes every 1000 ms until one of these
				// happens.
				if (!mIsOnLiving || mIsPlayFailed
						|| ll_load_progress.getVisibility() != View.VISIBLE) {
					return;
				}
				showLiveSpeed();
				mHandler.postDelayed(mRunnableNetSpeed, 1000);
			}
		};
		mRunnableHideControlView = new Runnable() {

			@Override
			public void run() {
				hideControlView();
			}
		};
	}

	/**
	 * 发现返回键的时候退出全屏
	 * 
	 * @return 是否处理了返回键
	 */
	public boolean onKeyGoBack() {
		boolean isHandle = false;
		// Returns true only for a full screen the user entered. A view started full screen through
		// setFullScreenData is left as is, so the caller handles back itself.
		if (mIsFullScreen && !mIsInitFullScreen) {
			changeFullScreen();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 权限验证成功时回调
	 */
	@Override
	protected void onHaveAuth() {
		isHaveAuth=true;
		// Playback starts here only with auto play on, and startLive still waits for setData.
		if (mLiveView != null && mIsAutoPlay) {
			startLive();
		}
		if (mIsCheckAuth) {// 要校验权限
			// The watermark view is built once, showing the logged-in account, and is reused on
			// later successful checks.
			if (lawv_watermark == null) {
				lawv_watermark = new LiveAuthWatermarkView(getContext());
				lawv_watermark.setWaterMarkContent(ILoginService
						.getIntance().getAccount());
				ll_watermark.addView(lawv_watermark);
			}
			ll_watermark.setVisibility(View.VISIBLE);
		} else {
			ll_watermark.setVisibility(View.GONE);
		}
		showControlView();
	}

	/**
	 * 无权限时回调
	 */
	@Override
	protected void onNoAuth() {
		// Clears isHaveAuth, ends any playback and hides the buttons; onNoLogin and onAuthError do
		// the same.
		isHaveAuth=false;
		stopLive();
		hideAllButton();
	}

	/**
	 * 未登录时回调
	 */
	@Override
	protected void onNoLogin() {
		isHaveAuth=false;
		stopLive();
		hideAllButton();
	}

	/**
	 * 权限验证出错时回调
	 */
	@Override
	protected void onAuthError() {
		isHaveAuth=false;
		stopLive();
		hideAllButton();
	}

	/**
	 * 当按下home键或者其他事件，停止直播
	 */
	public void stopLiveForHomeKey() {
		// The flag makes playSuccess end a stream that reports success after this stop.
		mIsHomeKeyStop = true;
		stopLive();
	}

	/**
	 * 当直播页面重新显示的时候，重新直播。主要应用在HomeKey之后。 应该在页面的onResume方法中调用
	 */
	public void stopLiveForHomeKeyOnResume() {
		mIsHomeKeyStop = false;
		// Playback resumes only if a successful authorization check was recorded.
		if(isHaveAuth){
			startLive();
		}
	}

	private void stopLive() {
		if (mLiveView != null) {
			// Clearing the flag makes a later playSuccess end the stream, and the speed poll stops
			// on its next run.
			mIsOnLiving = false;
			mLiveView.endLive();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Playback is ended whenever the view leaves the window.
		stopLive();
		super.onDetachedFromWindow();
	}

	/**
	 * 在可以直播的形式下，开始进行直播。
	 */
	public void startLive() {
		mIsHomeKeyStop = false;
		// Without a player or data this does nothing. Otherwise it marks the stream live, which
		// also freezes the default picture. It then shows the load indicator and controls and
		// starts the speed poll one second later.
		if (mLiveView != null && mIsSetData) {
			mIsOnLiving = true;
			ll_load_progress.setVisibility(View.VISIBLE);
			mLiveView.startLive();
			showControlView();
			mHandler.postDelayed(mRunnableNetSpeed, 1000);
		}
	}

	/**
	 * 设置全屏数据
	 * 
	 * @param params
	 * @param type
	 * @param isSupportBarrage
	 * @param mIsSupportPlayBack
	 */
	public void setFullScreenData(FactoryParamDto params, LiveType type,
			boolean isSupportBarrage, boolean mIsSupportPlayBack,
			String defImgUrl) {
		// Starting full screen disables sharing and the full-screen button. Back then goes
		// straight to the callback instead of shrinking the player.
		mIsInitFullScreen = true;
		mIsFullScreen = true;
		mIsSupportShare = false;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root
				.getLayoutParams();
		showFullScreenView();
		iv_full_screen.setVisibility(View.GONE);
		// The screen width becomes the height and the screen height the width, the same swap
		// changeFullScreen uses.
		p.height = ViewUtils.getScreenWidth(getContext());
		p.width = ViewUtils.getScreenHeight(getContext());
		rl_player_root.setLayoutParams(p);
		if (mLiveView != null) {
			mLiveView.initViewSize(p.width, p.height);
		}
		// Sizing happens first, so the player is already full size when setData starts it.
		this.setData(params, type, isSupportBarrage, mIsSupportPlayBack,
				defImgUrl);
	}

	/**
	 * 设置是否支持弹幕和是否支持回放
	 * 
	 * @param isSupportBarrage
	 * @param mIsSupportPlayBack
	 */
	public void setBarrageAndPlayBack(boolean isSupportBarrage,
			boolean mIsSupportPlayBack) {
		this.mIsSupportBarrage = isSupportBarrage;
		this.mIsSupportPlayBack = mIsSupportPlayBack;
	}

	/**
	 * 设置直播的数据
	 * 
	 * @param params
	 *            直播需要的参数
	 * @param type
	 *            直播类型
	 * @param isSupportBarrage
	 *            是否支持弹幕
	 * @param isSupportPlayBack
	 *            是否支持回放
	 */
	public void setData(FactoryParamDto params, LiveType type,
			boolean isSupportBarrage, boolean isSupportPlayBack, String defImgUrl) {
		mIsSetData = true;
		mIsSupportBarrage = isSupportBarrage;
		mIsSupportPlayBack = isSupportPlayBack;
		// This view becomes the play-result receiver before the parameters reach the player.
		params.setiPlayQPResultCallBack(this);
		params.setiPlayResultCallBack(this);
		mPresenter.setLiveId(params.getLiveId());
		mPresenter.initData();
		tv_top_title.setText(params.getLiveName());
		// The image URL inside the parameters wins; defImgUrl is used only when that one is empty.
		if (params != null && !TextUtils.isEmpty(params.getDefImgUrl())) {
			setDefaultImg(params.getDefImgUrl());
		} else {
			setDefaultImg(defImgUrl);
		}
		if (mLiveView != null) {
			LivePlayerFactory.setLiveViewParams(mLiveView, type, params);
		}
		// Playback starts as soon as data is set, because startLive checks only for the player and
		// data.
		startLive();
	}

	/**
	 * 切换播放地址
	 * 
	 * @param resKeys
	 * @param type
	 */
	public void changeLiveUrl(List<ResLiveKeysDto> resKeys, LiveType type) {
		// Marking the stream live here also stops setDefaultImg from replacing the picture.
		mIsOnLiving = true;
		if (mLiveView != null) {
			LivePlayerFactory.changeLiveUrl(mLiveView, type, resKeys);
		}
	}

	/**
	 * 设置默认图
	 * 
	 * @param url
	 */
	public void setDefaultImg(String url) {
		// Once a stream is marked live the picture is left untouched; an empty URL hides the
		// picture area.
		if (!mIsOnLiving) {
			if (TextUtils.isEmpty(url)) {
				rl_live_default_pic.setVisibility(View.GONE);
			} else {
				rl_live_default_pic.setVisibility(View.VISIBLE);
				String imageThumbnail = url;
				Uri uri = null;
				if (imageThumbnail != null) {
					uri = Uri.parse(imageThumbnail);
				}
				sdv_live_default_img.setImageURI(uri);
			}
		}
	}

	/**
	 * 设置VIEW操作回调
	 * 
	 * @param callback
	 */
	public void setILivePlayerViewCallback(ILivePlayerViewCallback callback) {
		mViewCallback = callback;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vId = v.getId();
		// The clicked view's id picks the action, and tapping the root frame toggles the controls.
		if (vId == R.id.iv_return) {
			back();
		} else if (vId == R.id.rl_player_root) {
			changeControlViewVisi();
		} else if (vId == R.id.tv_barrage) {

		} else if (vId == R.id.iv_share) {
			if (mViewCallback != null) {
				mViewCallback.onClickShare();
			}
		} else if (vId == R.id.iv_praise) {
			mPresenter.livePraise();
		} else if (vId == R.id.iv_full_screen) {
			changeFullScreen();
		} else if (vId == R.id.iv_play) {
			// A manual start resets the retry count, so the next failures get three automatic
			// retries again.
			mTryStartNum = 0;
			if (mLiveView != null) {
				hidePlayButtonView();
				startLive();
			}
		}
	}

	/**
	 * 切换全屏和非全屏
	 */
	private void changeFullScreen() {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_player_root
				.getLayoutParams();
		// Leaving full screen restores the screen width and the 16:9 height; entering swaps screen
		// width and height. Share comes back only when sharing is supported and no auth check
		// applies.
		if (mIsFullScreen) {
			hideFullScreenView();
			if (mIsSupportShare && !mIsCheckAuth) {
				iv_share.setVisibility(View.VISIBLE);
			}
			iv_full_screen.setVisibility(View.VISIBLE);
			p.width = ViewUtils.getScreenWidth(getContext());
			p.height = mFirstHeight;
			if (lawv_watermark != null
					&& lawv_watermark.getVisibility() == View.VISIBLE) {
				lawv_watermark.changeHV(false);
			}
		} else {
			showFullScreenView();
			iv_share.setVisibility(View.GONE);
			iv_full_screen.setVisibility(View.GONE);
			p.height = ViewUtils.getScreenWidth(getContext());
			p.width = ViewUtils.getScreenHeight(getContext());
			if (lawv_watermark != null
					&& lawv_watermark.getVisibility() == View.VISIBLE) {
				lawv_watermark.changeHV(true);
			}
		}
		rl_player_root.setLayoutParams(p);
		if (mLiveView != null) {
			mLiveView.initViewSize(p.width, p.height);
		}
		// The callback gets the state before the switch, so true means the player is leaving full
		// screen.
		if (mViewCallback != null) {
			mViewCallback.changeFullScreen(mIsFullScreen);
		}
		// The flag flips last, after the layout, the player size and the callback.
		mIsFullScreen = !mIsFullScreen;
	}

	/**
	 * 显示网速
	 */
	private void showLiveSpeed() {
		// Each poll calls showControlView, which does nothing while controls are visible. It then
		// shows the speed text that showControlView itself hides.
		if (mLiveView != null&&mIsHaveAuth) {
			String netSpeed = mLiveView.getNetSpeed();
			showControlView();
			tv_load_speed.setVisibility(View.VISIBLE);
			tv_load_speed.setText(netSpeed);
		}
	}

	private void hideLiveSpeed() {
		tv_load_speed.setVisibility(View.GONE);
	}

	@Override
	protected void onBackClick() {
		back();
	}

	private void back() {
		// Back first leaves a user-entered full screen. Otherwise, including a view started full
		// screen, it goes to the callback.
		if (mIsFullScreen && !mIsInitFullScreen) {
			changeFullScreen();
		} else {
			if (mViewCallback != null) {
				mViewCallback.goBackFromLivePlayer();
			}
		}
	}

	private void changeControlViewVisi() {
		// The return button's visibility stands for the whole control set.
		if (iv_return.getVisibility() == View.VISIBLE) {
			hideControlView();
		} else {
			showControlView();
		}
	}

	/**
	 * 显示控制视图,根据不同情况隐藏的视图
	 */
	private void showControlView() {
		// Does nothing when the controls are already shown or mIsHaveAuth is false. Praise shows
		// only when the presenter has a live id.
		if (iv_return.getVisibility() != View.VISIBLE&&mIsHaveAuth) {
			iv_return.setVisibility(View.VISIBLE);
			if (mIsSupportShare && !mIsFullScreen && !mIsCheckAuth) {
				iv_share.setVisibility(View.VISIBLE);
			}
			ll_praise_load_speed.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(mPresenter.getLiveId())) {
				iv_praise.setVisibility(View.GONE);
			} else {
				iv_praise.setVisibility(View.VISIBLE);
			}
			tv_load_speed.setVisibility(View.GONE);
			if (mIsFullScreen) {
				showFullScreenView();
				iv_full_screen.setVisibility(View.GONE);
			} else {
				iv_full_screen.setVisibility(View.VISIBLE);
			}
			// Earlier hide tasks are removed, so the controls close 5 seconds after this show.
			mHandler.removeCallbacks(mRunnableHideControlView);
			mHandler.postDelayed(mRunnableHideControlView, 5 * 1000);
		}
	}

	private void hideControlView() {
		if (iv_return.getVisibility() != View.GONE) {
			iv_return.setVisibility(View.GONE);
			iv_share.setVisibility(View.GONE);
			ll_praise_load_speed.setVisibility(View.GONE);
			iv_full_screen.setVisibility(View.GONE);
			// The top bar and title count as controls only in full screen, so they hide along with
			// them.
			if (mIsFullScreen || mIsInitFullScreen) {
				hideFullScreenView();
			}
		}
	}

	private void hideAllButton() {
		iv_share.setVisibility(View.GONE);
		iv_praise.setVisibility(View.GONE);
		iv_full_screen.setVisibility(View.GONE);
		iv_play.setVisibility(View.GONE);
		ll_praise_load_speed.setVisibility(View.GONE);
		if (mIsFullScreen || mIsInitFullScreen) {
			hideFullScreenView();
		}
	}

	private void showPlayButtonView() {
		if(mIsHaveAuth){
			iv_play.setVisibility(View.VISIBLE);
		}
	}

	private void hidePlayButtonView() {
		iv_play.setVisibility(View.GONE);
	}

	private void showFullScreenView() {
		v_top_bg.setVisibility(View.VISIBLE);
		tv_top_title.setVisibility(View.VISIBLE);
	}

	private void hideFullScreenView() {
		v_top_bg.setVisibility(View.GONE);
		tv_top_title.setVisibility(View.GONE);
	}

	public abstract void initLivePlayerView();

	@Override
	public void playSuccess() {
		// A success that arrives after any stop, from the home key or stopLive, is ended at once
		// instead of shown.
		if (mIsHomeKeyStop || !mIsOnLiving) {
			mLiveView.endLive();
			return;
		}
		mIsPlayFailed = false;
		mTryStartNum = 0;
		ll_live_pic_bg.setVisibility(View.GONE);
		rl_live_default_pic.setVisibility(View.GONE);
		ll_load_progress.setVisibility(View.GONE);
		hideControlView();
		hideLiveSpeed();
		hidePlayButtonView();
		if (mViewCallback != null) {
			mViewCallback.playSuccess();
		}
	}

	@Override
	public void playFail(String errorMag) {
		mIsOnLiving = false;
		mIsPlayFailed = true;
		// Failures one to three raise the count (0→1, 1→2, 2→3) and restart. The fourth sees 3 and
		// gives up: it asks the callback for a new URL and shows the play button and controls.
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
			showControlView();
		}
	}

	@Override
	public void setQPSuccess() {
	}

	@Override
	public void setQPFail(String errorMag) {

	}

	/**
	 * 设置对外的点赞回调
	 * 
	 * @param praiseCallBack
	 */
	public void setPraiseCallBack(ILivePraiseCallback praiseCallBack) {
		mPresenter.setPraiseCallBack(praiseCallBack);
	}

	@Override
	public void setPraiseResource(int resource) {
		iv_praise.setImageResource(resource);
	}

	@Override
	public void setPraiseNum(boolean praiseNum) {

	}

	/**
	 * 设置是否可以自动播放
	 * 
	 * @param isAuto
	 *            是否可以自动播放
	 */
	public void setAutoPlay(boolean isAuto) {
		mIsAutoPlay = isAuto;
		// The flag is stored even without a player so onHaveAuth can use it later; the player is
		// told only if it exists.
		if (mLiveView != null) {
			mLiveView.setAutoPlay(isAuto);
		}
	}

}
