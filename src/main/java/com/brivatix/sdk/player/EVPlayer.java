/*
 * Resolves a program id into a playable stream address and drives an EVPlayerBase that does the
 * actual playback. Setters, listeners and lifecycle calls are forwarded to that base player.
 * watchStart asks the locate API for the program and takes the first returned address, recording
 * its lid (or its fid when the lid is empty). It follows non-direct addresses through
 * liveShowRedirect hop by hop until a direct one reaches startPlay. Every request's duration and
 * outcome is reported to QualityMonitor, and failures reach the error listener through a
 * main-looper Handler.
 */
package com.brivatix.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brivatix.sdk.core.bean.AddrEntity;
import com.brivatix.sdk.core.bean.LocateInfoEntity;
import com.brivatix.sdk.core.net.ApiHelper;
import com.brivatix.sdk.core.net.MyRequestCallBack;
import com.brivatix.sdk.core.stats.QualityMonitor;
import com.brivatix.sdk.player.base.EVPlayerBase;
import com.brivatix.sdk.player.base.EVPlayerParameter;
import com.brivatix.sdk.player.base.EVVideoView;
import com.brivatix.sdk.player.base.IMediaController;

import java.util.List;

public class EVPlayer {

	private static final String TAG = EVPlayer.class.getSimpleName();

	private EVPlayerBase mBasePlayer;

	private EVPlayerBase.OnPreparedListener mOnPreparedListener;

	private EVPlayerBase.OnCompletionListener mOnCompletionListener;

	EVPlayerBase.OnInfoListener mOnInfoListener;

	EVPlayerBase.OnErrorListener mOnErrorListener;

	private EVPlayerBase.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	/**
	 * Bound to the main looper, so error callbacks posted from network callbacks run on the UI
	 * thread.
	 */
	private Handler mHandler;

	/**
	 * Set only by a locate response: its lid, else its fid, else the earlier value is kept.
	 * Redirect hops do not touch it, so the locate value is what startPlay passes on.
	 */
	String mLid;

	private long mBufferingStartTime;

	private long mStartPlayTime;

	private Context mContext;

	/**
	 * The context must be non-null: it builds the base player and the Handler, and it is reused
	 * for every ApiHelper lookup.
	 */
	public EVPlayer(Context mContext) {
		this.mContext = mContext;
		mBasePlayer = new EVPlayerBase(mContext);
		mHandler = new Handler(mContext.getMainLooper());
	}

	public void setParameter(EVPlayerParameter parameter) {
		mBasePlayer.setParameter(parameter);
	}

	public void setVideoView(EVVideoView videoView) {
		mBasePlayer.setVideoView(videoView);
	}

	public void setOnPreparedListener(EVPlayerBase.OnPreparedListener listener) {
		mOnPreparedListener = listener;
		mBasePlayer.setOnPreparedListener(listener);
	}

	public void setOnCompletionListener(EVPlayerBase.OnCompletionListener listener) {
		mOnCompletionListener = listener;
		mBasePlayer.setOnCompletionListener(listener);
	}

	public void setOnInfoListener(EVPlayerBase.OnInfoListener listener) {
		mOnInfoListener = listener;
		mBasePlayer.setOnInfoListener(listener);
	}

	/**
	 * Kept locally as well as forwarded, because notifyErrorListener reads this field for resource
	 * and URL errors raised here.
	 */
	public void setOnErrorListener(EVPlayerBase.OnErrorListener listener) {
		mOnErrorListener = listener;
		mBasePlayer.setOnErrorListener(listener);
	}

	public void setOnVideoSizeChangedListener(EVPlayerBase.OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
		mBasePlayer.setOnVideoSizeChangedListener(listener);
	}

	public void setMediaController(IMediaController mediaController) {
		mBasePlayer.setMediaController(mediaController);
	}

	public void watchStart(String programId) {
		// Captured before the request so the reported cost covers the whole round trip, including
		// callback dispatch.
		final long reqTime = System.currentTimeMillis();
		ApiHelper.getInstance(mContext).videoLocate(programId, new MyRequestCallBack() {
			@Override
			public void onSuccess(String url, LocateInfoEntity locateInfoEntity) {
				// Only the first address is used. An empty list is reported as
				// EV_PLAYER_ERROR_GET_RESOURCE (-3001).
				if (locateInfoEntity.getAddrs().size() > 0) {
					AddrEntity addrEntity = locateInfoEntity.getAddrs().get(0);
					if (!TextUtils.isEmpty(addrEntity.getLid())) {
						mLid = addrEntity.getLid();
					} else if (!TextUtils.isEmpty(addrEntity.getFid())) {
						mLid = addrEntity.getFid();
					}
					// A non-direct address is not played; it is resolved again with its extra
					// headers through the redirect endpoint.
					if (!addrEntity.isDirect()) {
						liveShowRedirect(addrEntity.getAddr(), addrEntity.getAdd_headers());
					} else {
						startPlay(addrEntity.getAddr());
					}
				} else {
					notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_RESOURCE, 0);
				}
				// Reported as success with code 0 whenever onSuccess runs, even when the address
				// list was empty.
				reportLiveShow(url, (int) (System.currentTimeMillis() - reqTime), 0, "", true);
			}

			@Override
			public void onError(String url, int errorCode, String message) {
				notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_RESOURCE, 0);
				reportLiveShow(url, (int) (System.currentTimeMillis() - reqTime), errorCode, message, false);
				// The superclass handling runs only after the error has been posted and reported.
				super.onError(url, errorCode, message);
			}

			public void onFailure(String url, String errorMsg) {
				notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_RESOURCE, 0);
				// A transport failure has no server code, so -1 is reported, alongside the failure
				// message.
				reportLiveShow(url, (int) (System.currentTimeMillis() - reqTime), -1, errorMsg, false);
			}
		});
	}

	public void watchStop() {
	}

	public void onCreate() {
		mBasePlayer.onCreate();
	}

	public void onStart() {
		mBasePlayer.onStart();
	}

	public void onResume() {
		mBasePlayer.onResume();
	}

	public void onPause() {
		mBasePlayer.onPause();
	}

	public void onStop() {
		mBasePlayer.onStop();
	}

	public void onDestroy() {
		mBasePlayer.onDestroy();
	}

	/**
	 * The listener is read when the posted Runnable runs, not when this is called, so a listener
	 * set or cleared in between is the one used.
	 */
	final void notifyErrorListener(final int what, final int extra) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(what, extra);
				}
			}
		});
	}

	private void notifyInfoListener(final int what, final int extra) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mOnInfoListener != null) {
					mOnInfoListener.onInfo(what, extra);
				}
			}
		});
	}

	/**
	 * Recurses through the callback: each hop issues a new request, gets its own start time, and
	 * is reported as a separate redirect entry.
	 */
	final void liveShowRedirect(String redirectUrl, List headers) {
		final long reqTime = System.currentTimeMillis();
		ApiHelper.getInstance(mContext).liveShowRedirect(redirectUrl, headers, new MyRequestCallBack() {
			@Override
			public void onSuccess(String url, LocateInfoEntity locateInfoEntity) {
				if (locateInfoEntity.getAddrs().size() > 0) {
					AddrEntity addrEntity = locateInfoEntity.getAddrs().get(0);
					if (!addrEntity.isDirect()) {
						liveShowRedirect(addrEntity.getAddr(), addrEntity.getAdd_headers());
					} else {
						startPlay(addrEntity.getAddr());
					}
				} else {
					// Redirect failures use EV_PLAYER_ERROR_GET_URL (-3002), which keeps them
					// apart from locate failures (-3001).
					notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_URL, 0);
				}
				reportRedirect(url, (int) (System.currentTimeMillis() - reqTime), 0, "", true);
			}

			@Override
			public void onError(String url, int errorCode, String message) {
				notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_URL, 0);
				reportRedirect(url, (int) (System.currentTimeMillis() - reqTime), errorCode, message, false);
				super.onError(url, errorCode, message);
			}

			public void onFailure(String url, String errorMsg) {
				notifyErrorListener(PlayerConstants.EV_PLAYER_ERROR_GET_URL, 0);
				reportRedirect(url, (int) (System.currentTimeMillis() - reqTime), -1, errorMsg, false);
			}
		});
	}

	/**
	 * The lid and URL must be set before watchStart, because the base player starts with whatever
	 * values it holds at that call.
	 */
	final void startPlay(String url) {
		if (mBasePlayer != null) {
			mBasePlayer.setLid(mLid);
			mBasePlayer.setPlayUrl(url);
			mBasePlayer.watchStart();
		}
	}

	/**
	 * 对 302 进行监控
	 */
	final void reportRedirect(String url, int costTime, int errorCode, String errorMsg, boolean success) {
		QualityMonitor.addInterfaceRequest(url, costTime, errorCode, errorMsg, success, "livewatchsched", "redirect");
	}

	/**
	 * Shares the livewatchsched category with reportRedirect and differs only in the liveshow tag,
	 * so the two request kinds can be told apart.
	 */
	final void reportLiveShow(String url, int costTime, int errorCode, String errorMsg, boolean success) {
		QualityMonitor.addInterfaceRequest(url, costTime, errorCode, errorMsg, success, "livewatchsched", "liveshow");
	}
}
