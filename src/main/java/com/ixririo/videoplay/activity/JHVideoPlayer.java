/*
 * Runs one video surface inside a fragment. It checks that the item may be played, shows the main
 * video between pre-roll and post-roll ad clips and a pause-image ad, and moves to previous, next
 * or series items. A load runs from startPlay or a navigation call into setVideoPath, then the
 * charge check, then setVideoPathTrue and setupVideoView. The VideoView then calls back through
 * onPrepared, onCompletion and onError, and these drive the ad state kept by
 * VideoAdvertiseController: IDLE, PRE_PLAYING, VIDEO_PLAYING, POST_PLAYING, then back to IDLE. The
 * host must forward lifecycle and key events, and call startPlay before the buffering views and
 * the traffic timer are used.
 */
package com.ixririo.videoplay.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.advertisement.manager.AdvertiseOperateManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.NetworkUtils;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.netapi.GetStoryAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.util.Bookmarker;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.controller.MediaController;
import com.ixririo.videoplay.controller.VideoAdvertiseController;
import com.ixririo.videoplay.controller.VideoPlayController;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.fragment.VideoPlayerFragment;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeForTrainingListener;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeListener;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.util.ShareMvpPreferenceUtils;
import com.ixririo.videoplay.widget.RatioLayout;
import com.ixririo.videoplay.widget.VideoView;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.constants.VideoPlayComponentType;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Video Controller
 * 视频控制器，处理所有和VideoView有关的调用逻辑
 *
 */

public class JHVideoPlayer implements IVideoPlayStatusChangeListener {
	/**
	 * Together with SERVICECMD and CMDNAME this builds the intent the constructor broadcasts, so a
	 * music service that listens on that action pauses its own playback.
	 */
	private static final String CMDPAUSE= "pause";
    private static final String SERVICECMD = "com.android.music.musicservicecommand";
    private static final String CMDNAME = "command";


    /**
     * Optional listener for completion, start and error events, set through
     * setVideoPlayStatusChangeListener; every use checks it for null first.
     */
    private IVideoPlayStatusChangeForTrainingListener statusChangeListener;
    // 视频广告可完全展现时间 mAdTotalDuration
    private int mAdTotalDuration = 0;
    private static final long BLACK_TIMEOUT = 500;
    /**
     * 3 * 60 * 1000 = 180000 ms; onResume pauses again when more than this has passed since
     * onPause.
     */
    private static final long RESUMEABLE_TIMEOUT = 3 * 60 * 1000;
    /**
     * Bundle keys written by onSaveInstanceState and read back by startPlay when the screen is
     * recreated.
     */
    private static final String KEY_VIDEO_POSITION = "video-position";
    private static final String KEY_RESUMEABLE_TIME = "resumeable-timeout";
    /**
     * Divisor that turns byte counters into KB in getUidRxBytes; integer division, so 1500 bytes
     * gives 1.
     */
    private static final int KB = 1024;
    /**
     * Second-based units used by generateTime: an hour is 3600 seconds, a minute 60, and SECONDS
     * would be 1000 ms.
     */
    private static final int ONE_HOUR =  60 * 60;//一小时
    private static final int ONE_MINUTE =  60;//一分钟
    private static final int SECONDS =  1000;//一秒钟
    /**
     * Keeps a resume position for each video path; onPause writes it and resumeBookmark reads it.
     */
    private final Bookmarker mBookmarker;
    /**
     * True after a failed load; the traffic timer stops reporting and a play click retries with
     * the third-party player forced.
     */
    private boolean isLoadFaild = false;
    /**
     * 1280 / 720 gives about 1.78, the width-to-height ratio given to the pause-ad container.
     */
    private static final float RATIO_WIDTH = 1280f;
    private static final float RATIO_HEIGHT = 720f;
    private static final float PAUSE_AD_RATIO = (float) RATIO_WIDTH / RATIO_HEIGHT;

    /**
     * Set only when the last item finishes with nothing after it; onPrepared clears it and shows
     * the controller once.
     */
    private boolean mNeedPause = false; // 控制条显示完成的回调

    /**
     * Milliseconds between traffic samples taken on the Timer thread.
     */
    private static final int TIMER_PERIOD  = 1000;  // 定时器启动频率
    private Timer mTimer;

    /**
     * Wall-clock deadline in ms; Long.MAX_VALUE means it never expires until onPause sets a real
     * deadline.
     */
    private long mResumeableTime = Long.MAX_VALUE;
    /**
     * Position captured in onPause and used by onResume; it is also saved in the Bundle across
     * rotation.
     */
    private int mVideoPosition = 0;
    /**
     * Non-zero only between a definition switch and the next setVideoPathTrue, which seeks to it
     * and resets it to 0.
     */
    private int mTempVideoPosition = 0;  //记录切换清晰度前播放的时间
    /**
     * onResume seeks and resumes only when this is true; it is set by onPause and by a restore
     * from saved state, and never cleared.
     */
    private boolean mHasPaused = false;

    /**
     * 1-based index into the fragment's URL list; onBufferingOutOfTime suggests a switch only when
     * it is not 1.
     */
    private int mDef = 1; // 清晰度

    private View mRootView;
    private VideoView mVideoView;
    private MediaController mMediaController;
    private ImageView mBufferFaild;
    private TextView mBufferText;
    /**
     * Looked up lazily in startPlay, so they are null until then; the first VideoView gets the
     * indicator as null.
     */
    private View mBufferingIndicator,mBufferingProgress;

    /**
     * Limits the pause-ad browse report to once per item; handleNextVideo resets it.
     */
    private boolean isAdPicShown = false;   // 统计：暂停广告图片是否展示完成

    /**
     * Current item; checkToPlay returns false while it is null, so nothing plays before setStory.
     */
    private MediaDTO mStory;
    // 视频广告容器
    private ViewGroup mAdVideoContainer;
    private TextView mAdDetail;
    private TextView mAdSurplus;
    /**
     * Orientation toggle shown over video ads; it is made invisible for the list component and
     * hidden in download mode.
     */
    private ImageView mAdPortraitScreen;

    // 暂停广告容器
    private RatioLayout mAdContainer;
    /**
     * Image and close button of the pause ad; the image is decoded once and reused until replaced.
     */
    private ImageView mAdPic;
    private ImageButton mAdPicClose;

    /**
     * Told after the ad handling in onCompletion and before the move to the next item.
     */
    private IVideoPlayComplete completeListener;

    private Context mContext;
    private final VideoPlayerFragment mVideoPlayerFragment;

    /**
     * Path of the main video only; ad URLs go straight to setVideoPath and never replace it.
     */
    private String mVideoPath;

    /**
     * Created on first need by the navigation and series methods.
     */
    private StoryDBService mStoryDBService;

    private RelativeLayout mVideoViewLayout;
    /**
     * Pay prompt shown whenever checkToPlay refuses and hidden when playback is allowed.
     */
    private LinearLayout video_play_pay_layout;

    /**
     * Owns the ad state, the ad URLs and the timing totals that the callbacks read.
     */
    private VideoAdvertiseController mAdvertiseController;

    // 视频组件信息
    private VideoPlayComponentType componentType = VideoPlayComponentType.other;

    // 监听控制条显示与消失
    private MediaController.OnShownListener mListener;

    // 刷新流量消耗的Handler
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the KB difference posted by the timer; the handler runs on the looper of
            // the thread that built this object, so the text update happens there and not on the
            // Timer thread.
            Long bytes = (Long) msg.obj;
            String format = String.format(mContext.getString(R.string.video_loading_msg), String.valueOf(bytes));
            mBufferText.setText(format);
        }
    };

    public MediaDTO getStory() {
        return mStory;
    }

    /**
     * Acts only when no item is set yet or the id differs, so setting the same item again keeps
     * the path and sends no second play statistic. It rebuilds mVideoPath from the URL and file
     * name, refreshes the fragment, and reports event value 1, which pairs with value 2 from
     * notifyPlayEnd.
     */
    public void setStory(MediaDTO story) {
        if (mStory == null || !TextUtils.equals(mStory.getId(), story.getId())) {
            if (story != null) {
                mStory = story;
                mVideoPath = Utils.getMediaPath(mStory.getMediaUrl(),mStory.getMediaFileName());
                mVideoPlayerFragment.loadData();
                mVideoPlayerFragment.updateTitle(story.getName());
                mVideoPlayerFragment.updateInteractionView();
                // 统计播放的视频
                StoryOperateUtils.statisticStoryPlay(story.getId(), 1, System.currentTimeMillis(), 0, 0);
            }
        }
    }

    public int getDefinition() {
        return mDef;
    }

    /**
     * Any call turns ads off, whatever type is passed, and then gives the type to the controller
     * so it can change its layout.
     */
    public void setComponentType(VideoPlayComponentType type) {
        this.componentType = type;
        if (mAdvertiseController != null)
            mAdvertiseController.setADNeeded(false);
        if (mMediaController != null) {
            mMediaController.setComponentType(componentType);
        }
    }

    /**
     * Returns 0 when there is no controller.
     */
    public int getCurrentTimeNum() {
        return mMediaController != null ? mMediaController.getCurrentTimeNum() : 0;
    }


	/**
     * 初始化视频控制器
     *
     * @param rootView
     *            整个Fragment的根布局
     * @param videoPlayerFragment
     *            控制器和Fragment的关联
     * @param savedInstance
     *            保存值
     */
    public JHVideoPlayer(View rootView, VideoPlayerFragment videoPlayerFragment, String url,Bundle savedInstance,LinearLayout mvideo_play_pay_layout) {
        // Order matters: the media controller is looked up before initVideoView, which hands it to
        // the new VideoView. The url argument becomes the main path used by startPlay.
        mVideoPlayerFragment = videoPlayerFragment;
        mContext = videoPlayerFragment.getActivity();
        mRootView = rootView;
        mVideoPath = url;
        video_play_pay_layout = mvideo_play_pay_layout;
        mBookmarker = new Bookmarker(videoPlayerFragment.getActivity());

        // Container that setupVideoView and initVideoView empty and refill with each new
        // VideoView.
        mVideoViewLayout = (RelativeLayout)mRootView.findViewById(R.id.video_view);

        // 广告相关初始化
        initAdvertise();

        mMediaController = (MediaController) mRootView.findViewById(R.id.media_controller);
        mMediaController.setAnchorView(mRootView);
        // The controller asks for the current item each time instead of keeping a copy, so it sees
        // later setStory changes.
        mMediaController.setGetStory(new MediaController.GetStory() {
            @Override
            public MediaDTO getCurPlayStory() {
                return getStory();
            }
        });
        // mDef is still 1 here, so the button starts on the first definition.
        mMediaController.updateDefinitionButton(mDef); // 控制器设置默认播放清晰度
        mMediaController.setOnVideoChangeListener(mVideoChangeListener);
        mMediaController.setComponentType(componentType);
        // 延迟一定时间再显示VideoView
        if (this.mVideoView != null) {
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoView.setVisibility(View.VISIBLE);
                }
            }, BLACK_TIMEOUT);
        }

        initVideoView();
        // 当音频断开时自动暂停
        mAudioBecomingNoisyReceiver = new AudioBecomingNoisyReceiver();
        // Registered once here; onDestroy unregisters it, so onDestroy must run once for each
        // construction.
        mAudioBecomingNoisyReceiver.register();

        // Broadcast on the activity, not the application, before any video starts.
        Intent intent = new Intent(SERVICECMD);
        intent.putExtra(CMDNAME, CMDPAUSE);
        videoPlayerFragment.getActivity().sendBroadcast(intent);
    }

    /**
     * Creates the ad controller with mAdLoadResultListener and finds the pause-ad and video-ad
     * widgets. Every clickable ad view shares mClickListener, which tells them apart by view id.
     */
    private void initAdvertise() {
        mAdvertiseController = new VideoAdvertiseController(mContext, mAdLoadResultListener);
        if (componentType != VideoPlayComponentType.other) {
            mAdvertiseController.setADNeeded(false);
        }

        mAdContainer = (RatioLayout) mRootView.findViewById(R.id.rl_ad_container);
        // Keeps the pause-ad container at the 1280:720 shape.
        mAdContainer.setRatio(PAUSE_AD_RATIO);
        mAdPic = (ImageView) mRootView.findViewById(R.id.iv_ad);
        mAdPic.setOnClickListener(mClickListener);
        mAdPicClose = (ImageButton) mRootView.findViewById(R.id.ib_ad_close);
        mAdPicClose.setOnClickListener(mClickListener);

        mAdVideoContainer = (ViewGroup) mRootView.findViewById(R.id.rl_ad_video_container);
        mAdSurplus = (TextView) mRootView.findViewById(R.id.tv_ad_surplus);
        mAdDetail = (TextView) mRootView.findViewById(R.id.tv_ad_detail);
        mAdDetail.setOnClickListener(mClickListener);
        mAdPortraitScreen = (ImageView) mRootView.findViewById(R.id.iv_portrait_screen);

        if (componentType == VideoPlayComponentType.list) {
        	mAdPortraitScreen.setVisibility(View.INVISIBLE);
        }

        mAdPortraitScreen.setOnClickListener(mClickListener);
    }

    /**
     * Debug line with the ad id, type code, label and URLs; dto must not be null, so every caller
     * checks first.
     */
    private void logAD(int type, String content, AdvertiseResponseDTO dto) {
        Logger.d("AD", "adver: ID: " + dto.getADId() + " 类型: " + type + content + " 地址: " + dto.getImageUrl() + " 点击地址：" + dto.getURL());
    }

    /**
     * When a bookmark exists for the path, it shows the position in seconds (95000 ms gives 95)
     * and seeks before starting. Both branches end in startVideo, which can still refuse under the
     * charge check.
     */
    private void resumeBookmark(String path) {
        Integer bookmark = mBookmarker.getBookmark(path);
        if (bookmark != null) {
            String msg = String.format(mContext.getString(R.string.resume_playing_message), Utils.formatDuration(mContext, bookmark / 1000));
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            mVideoView.seekTo(bookmark);
            startVideo();
        } else {
            startVideo();
        }
    }


    /**
     * Starts a pre-roll clip only when the controller has a non-empty pre-ad URL. PRE_PLAYING is
     * set before setVideoPath so that onPrepared and onCompletion see the ad state. It returns
     * false and leaves the state alone when there is no URL, so the caller can play the main
     * video.
     */
    private boolean playPreAdvertise() {
        boolean handled = false;
        String preADUrl = mAdvertiseController.getPreADUrl();
        if (!TextUtils.isEmpty(preADUrl)) {
            mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.PRE_PLAYING);
            mAdVideoContainer.setVisibility(View.VISIBLE);
            if (VideoPlayComponentType.list == componentType) {
            	mAdPortraitScreen.setVisibility(View.INVISIBLE);
			}else {
	            mAdPortraitScreen.setVisibility(mVideoPlayerFragment.getPlayMode() == VideoPlayMode.DOWNLOAD ? View.GONE : View.VISIBLE);
	            mAdPortraitScreen.setImageResource(Utils.isLand(mContext) ? R.drawable.ic_window : R.drawable.ic_window_fullscreen);
			}
            setVideoPath(preADUrl);
            handled = true;
        }
        return handled;
    }

    /**
     * Same as playPreAdvertise for the post-roll clip, but it first asks the controller to load
     * the post video and sets POST_PLAYING; on false the caller moves the state on itself.
     */
    private boolean playPostAdvertise() {
        boolean handled = false;
        if (mAdvertiseController.loadPostVideo()) {
            String postADUrl = mAdvertiseController.getPostADUrl();
            if (!TextUtils.isEmpty(postADUrl)) {
                mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.POST_PLAYING);
                mAdVideoContainer.setVisibility(View.VISIBLE);

                if (VideoPlayComponentType.list == componentType) {
                	mAdPortraitScreen.setVisibility(View.INVISIBLE);
				}else {
	                mAdPortraitScreen.setVisibility(mVideoPlayerFragment.getPlayMode() == VideoPlayMode.DOWNLOAD ? View.GONE
	                        : View.VISIBLE);
	                mAdPortraitScreen.setImageResource(Utils.isLand(mContext) ? R.drawable.ic_window : R.drawable.ic_window_fullscreen);
				}

                setVideoPath(postADUrl);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Sets the pause image only when ads are needed and the file exists and is not empty; if
     * decoding fails, the earlier drawable stays.
     */
    private void setAdImageBitmap(String path) {
        if (mAdvertiseController.isADNeeded()) {
            if (!TextUtils.isEmpty(path)) {
                File mImage = new File(path);
                if (mImage != null && mImage.exists() && mImage.length() > 0) {
                    Bitmap compressImageFromFile = Utils.compressImageFromFile(mImage
                            .getAbsolutePath());
                    if (compressImageFromFile != null) {
                        mAdPic.setImageBitmap(compressImageFromFile);
                    }
                }
            }
        }
    }

    /**
     * Splits milliseconds into parts and picks the widest format. 3725000 ms gives 3725 s, so 5 s,
     * minutes (3725 / 60) % 60 = 2, hours 1, and the hour format is used. 125000 ms uses the
     * minute format with 2 and 5. 45000 ms uses the seconds-only format.
     */
    private static String generateTime(long time, Context mContext) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % ONE_MINUTE;
        int minutes = (totalSeconds / ONE_MINUTE) % ONE_MINUTE;
        int hours = totalSeconds / ONE_HOUR;

        return hours > 0 ? String.format(mContext.getString(R.string.hour_minute_second), hours,
                minutes, seconds).toString() : minutes > 0 ? String.format(mContext.getString(R.string.minute_second),minutes, seconds).toString()
                : String.format(mContext.getString(R.string.second),  seconds).toString();
    }

    /**
     * Decodes the image only when none is set, so later pauses reuse the first picture. The
     * container appears only once a drawable exists, and the browse is reported once per item as
     * type 21.
     */
    private void showAdPic() {
        String pauseUrl = mAdvertiseController.getPauseUrl();
        if(mAdPic.getDrawable() == null){
            setAdImageBitmap(pauseUrl);
        }
        if (mAdPic.getDrawable() != null) { // 防止空白图片也显示
            mAdContainer.setVisibility(View.VISIBLE);
            // 暂停广告仅统计展示一次
            if (!isAdPicShown) {
                isAdPicShown = true;
                AdvertiseResponseDTO adsDto = mAdvertiseController.getCurrentBean();
                if (adsDto != null) {
                    logAD(21, "图片广告展示", adsDto);
                    AdvertiseOperateManager.getInstance().browseAdvertise(mContext, adsDto, 21);
                }
            }
        }
    }

    public VideoView getVideoView() {
        return mVideoView;
    }

    /**
     * Stops current playback, then decides whether the existing VideoView can load the next URL or
     * must be replaced. A replacement keeps the forced-third-player flag and the last-player-local
     * value of the old view, so an earlier fallback stays in force.
     */
    private void setupVideoView(String url) {
        Uri videoURI = null;
        if (mVideoView != null) {
        	// The URI is read before stopPlayback, so the reuse test below sees the previous
        	// source.
        	videoURI = mVideoView.getVideoURI();
        	mVideoView.stopPlayback();
		}

        boolean needResetVideoView = true;
        boolean isForceThirdPlayer = false;
        // -1 is passed to a brand-new view when there was no earlier view to copy from.
        int isLastPlayerLocal = -1;
        
        // 获取上一次播放器的使用类型以及Local的状态
        if (mVideoView != null) {
			isForceThirdPlayer = mVideoView.isForceThirdPlayer();
			isLastPlayerLocal = mVideoView.isLastPlayerLocal();
		}

        // Decision table: no view or no previous URI means replace; forced third player with
        // last-player-local 1 means reuse. Without forcing, a local file is reused when the value
        // is 0 and a remote one when it is 1. Every other case, including an empty URL, means
        // replace.
        if (mVideoView == null) {
            needResetVideoView = true;
        } else if (videoURI==null){
            needResetVideoView = true;
        } else if (isForceThirdPlayer && mVideoView.isLastPlayerLocal() == 1) {
        	Logger.td("run isForceThirdPlayer");
            needResetVideoView = false;
        } else if (!isForceThirdPlayer && !TextUtils.isEmpty(url)) {
        	boolean isLocalFile = Utils.isLocalFile(Uri.parse(url));
        	if ((isLocalFile && isLastPlayerLocal == 0) || 
        		(!isLocalFile && isLastPlayerLocal == 1)) {
        		Logger.td("run isLocalFile==");
                needResetVideoView = false;
        	}
        }

        // A new view removes every child of the container, so only one VideoView is ever attached;
        // it is wired to the controller, the buffering indicator and this object's callbacks.
        if (needResetVideoView) {
        	Logger.d("Tang", "run reset VideoView");
            mVideoView = new VideoView(mContext);
            mVideoViewLayout.removeAllViews();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoViewLayout.addView(mVideoView,lp);
            mVideoView.setForceThirdPlayer(isForceThirdPlayer);
            mVideoView.setLastPlayerLocal(isLastPlayerLocal);
            mVideoView.setMediaController(mMediaController);
            mVideoView.setMediaBufferingIndicator(mBufferingIndicator);
            mVideoView.setViewPlayStatusChangeListener(this);
        }
    }

    /**
     * 初始化VideoView
     */
    public void initVideoView() {
        // Builds the first VideoView only when none exists, with forcing off and last-player-local
        // -1; later replacements go through setupVideoView.
        if (mVideoView == null) {
        	ViewGroup.LayoutParams lp;
        	boolean isForceThirdPlayer = false;
            int isLastPlayerLocal = -1;
            mVideoView = new VideoView(mContext);
            mVideoViewLayout.removeAllViews();
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoViewLayout.addView(mVideoView,lp);
            mVideoView.setForceThirdPlayer(isForceThirdPlayer);
            mVideoView.setLastPlayerLocal(isLastPlayerLocal);
            mVideoView.setMediaController(mMediaController);
            mVideoView.setMediaBufferingIndicator(mBufferingIndicator);
            mVideoView.setViewPlayStatusChangeListener(this);
		}
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * Ignored once the fragment is closed. While ads are on and the state is not VIDEO_PLAYING it
     * stays quiet. Otherwise it suggests switching only when the current definition is not the
     * first one.
     */
    @Override
    public void onBufferingOutOfTime() {
        if (!isClosed()) {
            if (mAdvertiseController.isADNeeded() && mAdvertiseController.getAdState() != VideoAdvertiseController.VideoAdState.VIDEO_PLAYING) {
                // 广告播放期间，不做切换清晰度提醒
                return;
            }
            if (getDefinition() != 1) {
                // 只有在非标清状态下，才提示切换到标清播放
                Utils.showToast(mContext, R.string.video_toast_suggest_switch_flow, true);
            }
        }
    }

    // Activity销毁（切换屏幕方向）、销毁时Fragment不再关联Activity
    private boolean isClosed() {
        // Late callbacks, such as network responses and buffering warnings, check this before they
        // touch views or the activity.
        return mVideoPlayerFragment == null || mVideoPlayerFragment.getActivity() == null
                || mVideoPlayerFragment.getActivity().isFinishing() || mVideoPlayerFragment.isDetached();
    }

    /**
     * Called once from startPlay, because that call is guarded by the null buffering indicator;
     * onDestroy cancels the timer.
     */
    private void initFlowBytes() {
    	mTimer = new Timer();
    	TimerTask timerTask = new TimerTask() {  

			// Per-task sample memory; 0 means no baseline, so the first sample after a reset
			// reports 0.
			private long oldBytes = 0;
			
    		public void run() {  
    			// Samples only while the buffering indicator is visible and no load has failed.
    			// Example: readings 5000 then 5120 post 0 and then 120; hiding the indicator
    			// resets the baseline.
    			if (mBufferingIndicator.getVisibility() == View.VISIBLE && !isLoadFaild) {
    				long totalBytes = getUidRxBytes();
    				long diffBytes = oldBytes != 0 ? totalBytes - oldBytes : 0;
    				oldBytes = totalBytes;
    				Message obtain = Message.obtain(mHandler, 0, diffBytes);
    				obtain.sendToTarget();
    			} else {
                    oldBytes = 0;
                }
    		}  
    	};

    	// First run is immediate, then one run every TIMER_PERIOD ms on the Timer's own thread.
    	mTimer.schedule(timerTask, 0, TIMER_PERIOD);
    }

    /**
     * Returns 0 when the package lookup fails or the per-uid counter is TrafficStats.UNSUPPORTED.
     * Otherwise it returns the device-wide received total divided by 1024; 2097152 bytes gives
     * 2048.
     */
    public long getUidRxBytes() {
    	long mTotalRxBytes = 0;
    	PackageManager pm = mContext.getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (ai != null) {
				mTotalRxBytes = TrafficStats.getUidRxBytes(ai.uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes()/KB);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
    	return mTotalRxBytes;
    }
    /**
     * Does nothing below API 14. Above it the layout-stable and fullscreen layout flags are always
     * kept, and hiding adds the status bar, navigation and fullscreen flags; mVideoView must
     * exist.
     */
    @TargetApi(11)
	public void showSystemUi(boolean visible) {
        if (Build.VERSION.SDK_INT >= 14) {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!visible) {
                flag |= View.STATUS_BAR_HIDDEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            mVideoView.setSystemUiVisibility(flag);
        }
    }

    @Override
    public void onCompletion() {
        // 视频播放完毕回调
        if (statusChangeListener != null) {
            statusChangeListener.onCompletion();
        }
        // The status listener above is told of every completion, ad clips included. After that the
        // current ad state picks the next step.
        if (mAdvertiseController.isADNeeded()) {
            VideoAdvertiseController.VideoAdState mAdState = mAdvertiseController.getAdState();
            // The ad overlay is hidden first, so a following ad shows it again through
            // playPreAdvertise or playPostAdvertise.
            mAdVideoContainer.setVisibility(View.GONE);
            if (mAdState == VideoAdvertiseController.VideoAdState.PRE_PLAYING) {
                AdvertiseResponseDTO adsDto = mAdvertiseController.getCurrentBean();
                if (adsDto != null) {
                    logAD(19, "前广告展示", adsDto);
                    AdvertiseOperateManager.getInstance().browseAdvertise(mContext, adsDto, 19);
                }

                // Plays any further queued pre-roll clip before the main video. The early return
                // also skips completeListener and the move to the next item.
                if (mAdvertiseController.playSurplusAdvertisePre()) {
                    if (playPreAdvertise()) {
                        return;
                    }
                }

                setAdTotalDuration(0);
                // The state must be VIDEO_PLAYING before setVideoPath, because setVideoPathTrue
                // starts ad loading only in IDLE.
                mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.VIDEO_PLAYING);
                setVideoPath(mVideoPath);

                resumeBookmark(mVideoPath);
                Utils.showToast(mContext, R.string.video_play_start, 2);
                return;
            } else if (mAdState == VideoAdvertiseController.VideoAdState.VIDEO_PLAYING) {
                // The main video ended: a post-roll clip takes over if one loads; otherwise IDLE
                // lets the next item fetch its own ads.
                if (playPostAdvertise()) {
                    return;
                } else {
                    mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.IDLE);
                }
            } else if (mAdState == VideoAdvertiseController.VideoAdState.POST_PLAYING) {
                AdvertiseResponseDTO adsDto = mAdvertiseController.getCurrentBean();
                if (adsDto != null) {
                    logAD(20, "后广告展示", adsDto);
                    AdvertiseOperateManager.getInstance().browseAdvertise(mContext, adsDto, 20);
                }
                mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.IDLE);
            }
        }

        // Reached after the main video with no post-roll, after a post-roll ends, or whenever ads
        // are off.
        if (completeListener != null) {
            completeListener.onComplete();
        }

        handleNextVideo();
    }

    /**
     * Reports event value 2 with the duration passed twice; it is skipped when there is no item or
     * view.
     */
    private void notifyPlayEnd() {
        if(mStory != null && mVideoView != null) {
            StoryOperateUtils.statisticStoryPlay(mStory.getId(), 2, System.currentTimeMillis(), mVideoView.getDuration(), mVideoView.getDuration());
        }
    }

    // 返回当前是否是广告播放
    public boolean isAdPlaying() {
        // Only the two ad states count; IDLE and VIDEO_PLAYING both return false.
        VideoAdvertiseController.VideoAdState mAdState = mAdvertiseController.getAdState();
        return mAdState == VideoAdvertiseController.VideoAdState.PRE_PLAYING || mAdState == VideoAdvertiseController.VideoAdState.POST_PLAYING;
    }

    /**
     * Reports the end of the current item, then does nothing in SIMPLE mode. In DOWNLOAD mode, or
     * when series handling declines, it takes the previous item from the VideoPlayController
     * singleton.
     */
    private void handlePreviousVideo() {
        notifyPlayEnd();
        VideoPlayMode playMode = mVideoPlayerFragment.getPlayMode();
        if (playMode == VideoPlayMode.SIMPLE) {
            return;
        }
        // 下载视频不按系列处理
        if (playMode == VideoPlayMode.DOWNLOAD || !handleSeriesBorder(false)) {
            MediaDTO previous = VideoPlayController.getInstance().previous();
            if (previous != null) {
                Utils.showToast(mContext, mContext.getString(R.string.video_play_previous) + previous.getName(), Toast.LENGTH_SHORT);
                // 保存以播放列表中，下面被播放的视频信息
                if (mStoryDBService == null) {
                    mStoryDBService = new StoryDBService(mContext);
                }
                MediaDTO dto = previous;
                // When the current item has an empty URL, the new item gets an empty URL and the
                // current item's file name before it is loaded.
                if (TextUtils.isEmpty(mStory.getMediaUrl())) { // 如果是离线缓存的视频
                    dto.setMediaUrl("");
                    dto.setMediaFileName(mStory.getMediaFileName());
                }
                updateStory(dto);
            } else {
                Utils.showToast(mContext, R.string.video_no_previous, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Same flow as handlePreviousVideo, used by the Next button and by onCompletion, with the
     * extra reset of the pause-ad report flag.
     */
    private void handleNextVideo() {
        notifyPlayEnd();
        VideoPlayMode playMode = mVideoPlayerFragment.getPlayMode();
        if (playMode == VideoPlayMode.SIMPLE) {
            return;
        }
        isAdPicShown = false; // 已播放完，可以进行新一轮广告展示
        // 下载视频不按系列处理
        if (playMode == VideoPlayMode.DOWNLOAD || !handleSeriesBorder(true)) {
            MediaDTO next = VideoPlayController.getInstance().next();
            if (next != null) {
                Utils.showToast(mContext, mContext.getString(R.string.video_play_next) + next.getName(), Toast.LENGTH_SHORT);
                // 保存以播放列表中，下面被播放的视频信息
                if (mStoryDBService == null) {
                    mStoryDBService = new StoryDBService(mContext);
                }
                MediaDTO dto = next;
                if (TextUtils.isEmpty(mStory.getMediaUrl())) { // 如果是离线缓存的视频
                    dto.setMediaUrl("");
                    dto.setMediaFileName(mStory.getMediaFileName());
                }
                updateStory(dto);
            } else {
                // 视频自动播放完，重置状态，避免屏幕退出时又播放视频广告
                mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.VIDEO_PLAYING);
                // No next item: the state stays VIDEO_PLAYING so no pre-roll is fetched again, and
                // the same path is reloaded so that onPrepared shows the controller.
                mNeedPause = true; // 控制条显示完成时暂停视频回调
                setVideoPath(mVideoPath);
            }
        }
    }

    // 处理系列视频中的上一个、下一个，返回是否已处理
    private boolean handleSeriesBorder(boolean isNext) {
        // Returns true without acting when the item has both a store id and a study schedule.
        // Otherwise series logic runs only when the fragment's id list has more than one entry.
        boolean handled = true;
        if (mStory == null || TextUtils.isEmpty(mStory.getStoreId()) || TextUtils.isEmpty(mStory.getStudySchedule())) {
            List<String> mStoryIdList = mVideoPlayerFragment.getStoryIdList();
            boolean isSeries = mStoryIdList != null && mStoryIdList.size() > 1; // 是否是系列课程
            if (isSeries) {
                int index = mStoryIdList.indexOf(getStory().getId());
                // With 3 ids at index 2, next gives 3, which wraps to 0. Previous from index 0
                // gives -1: a toast, but it still returns true. An id not in the list gives
                // indexOf -1, so next lands on 0.
                int border = isNext ? index + 1 : index - 1;
                if (border < 0) {
                    Utils.showToast(mContext, R.string.video_no_previous, Toast.LENGTH_SHORT);
                } else {
                    if (border >= mStoryIdList.size()) {
                        border = 0;
                    }
                    String nextId = mStoryIdList.get(border);
                    playSeries(nextId);
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Reports the end of the current item, then tries the local database first. It falls back to
     * an asynchronous GetStoryAPI request only when the network is available.
     */
    public void playToSeries(String nextId) {
        notifyPlayEnd();
        if (mStoryDBService == null) {
            mStoryDBService = new StoryDBService(mContext);
        }
        // A cached record is converted and played at once, with no network call.
        StoryExpandDTO queryVideoStory = mStoryDBService.queryVideoStory(nextId);
        if (queryVideoStory != null) {
            MediaDTO mQueryStory = changeDto(queryVideoStory);
            Utils.showToast(mContext, mContext.getString(R.string.video_play_series) + mQueryStory.getName(), Toast.LENGTH_SHORT);
            updateStory(mQueryStory);
        } else {
            if (!NetworkUtils.isNetworkAvaliable(mContext)) {
                Utils.showToast(mContext, R.string.errcode_network_unavailable);
            } else {
                // 调用故事详细信息接口
                final String failedId = nextId;
                // The response arrives later on a callback, so the current item may have changed
                // before it runs.
                GetStoryAPI api = new GetStoryAPI(AppSystem.getInstance().getAppId(), nextId);
                new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
                    private MediaDTO story;
                    private StoryExpandDTO dto;

                    @Override
                    public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                        // Dropped once the activity or fragment is gone, so a late reply cannot
                        // play into a closed screen.
                        if (isClosed()) {// Activity销毁、销毁时Fragment关联
                            return;
                        }
                        boolean isHandle = false;
                        // Success needs a GetStoryResponse that changeDto turns into a non-null
                        // item; that item is played and then saved under the last user id.
                        if (response != null && response instanceof GetStoryAPI.GetStoryResponse) {
                            GetStoryAPI.GetStoryResponse mResponse = (GetStoryAPI.GetStoryResponse) response;
                            dto = mResponse.getStory();
                            story = changeDto(dto);
                            if (story != null) {
                                isHandle = true;
                                Utils.showToast(mContext, mContext.getString(R.string.video_play_series) + story.getName(), Toast.LENGTH_SHORT);
                                updateStory(story);
                            }
                        }
                        if (isHandle) {
                            if (story != null) {
                                    // 保存以播放列表中，下面被播放的视频信息
                                    mStoryDBService.updateStory(ILoginService.getIntance().getLastUserId(), dto);
                            }
                        } else {
                            // 请求失败，显示提示信息
                            Utils.showToast(mContext, R.string.video_server_busy);
                            // 数据获取失败，进行下一个，避免卡死
                            List<String> idList = mVideoPlayerFragment.getStoryIdList();
                            // On failure it moves one step past the failed id, unless that step is
                            // the current item. With [a, b, c], a failed b plays c. A failed c
                            // stops, because index + 1 equals the size.
                            int failedIndex = idList != null ? idList.indexOf(failedId) : -1;
                            if (failedIndex >= 0 && failedIndex + 1 < idList.size()
                                    && (mStory == null || !TextUtils.equals(idList.get(failedIndex + 1), mStory.getId()))) {
                                playSeries(idList.get(failedIndex + 1));
                            }
                        }
                    }
                });
                BBStoryRestClient.execute(api);
            }
        }
    }

    /**
     * Copies each listed field into a new MediaDTO; fields not set here, such as store id and
     * study schedule, keep the MediaDTO defaults that handleSeriesBorder checks.
     */
    private MediaDTO changeDto(StoryExpandDTO dto) {
        MediaDTO mediaDTO = new MediaDTO();
        mediaDTO.setCategoryId(dto.getCategoryId());
        mediaDTO.setCollectCount(dto.getCollectCount());
        mediaDTO.setCommentCount(dto.getCommentCount());
        mediaDTO.setCoverUrl(dto.getCoverUrl());
        mediaDTO.setDownloadCount(dto.getDownloadCount());
        mediaDTO.setHasCollected(dto.isHasCollected());
        mediaDTO.setHasPraised(dto.isHasPraised());
        mediaDTO.setHtml(dto.getHtml());
        mediaDTO.setId(dto.getId());
        mediaDTO.setMediaFileName(dto.getMediaFileName());
        mediaDTO.setMediaType(dto.getMediaType());
        mediaDTO.setMediaUrl(dto.getMediaUrl());
        mediaDTO.setName(dto.getName());
        mediaDTO.setPlayCount(dto.getPlayCount());
        mediaDTO.setPlayingCount(dto.getPlayingCount());
        mediaDTO.setPraiseCount(dto.getPraiseCount());
        mediaDTO.setReportCount(dto.getReportCount());
        mediaDTO.setShareCount(dto.getShareCount());
        mediaDTO.setStatus(dto.getStatus());
        return mediaDTO;
    }

    /**
     * Stops the old picture, swaps the item, then loads the new path.
     */
    private void updateStory(MediaDTO data) {
        mVideoView.stopPlayback();// 防止上一个视频残留画面
        setStory(data); // 设置上一个，下一个的视频信息
        // IDLE lets setVideoPathTrue load fresh pre-roll ads for the new item.
        mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.IDLE);
        setVideoPath(mVideoPath);
    }

    @Override
    public boolean onError(int errorCode, int bufferSize) {
        // Clears pending traffic-text messages before any error handling.
        mHandler.removeCallbacksAndMessages(null);
        // 视频广告异常，跳过
        if (mAdvertiseController.getAdState() == VideoAdvertiseController.VideoAdState.PRE_PLAYING || mAdvertiseController.getAdState() == VideoAdvertiseController.VideoAdState.POST_PLAYING) {
            // A failing ad clip is treated as finished, so playback moves on through the normal
            // completion path.
            onCompletion();
            return true;
        }

        // When last-player-local is 0, one retry is made with the third-party player forced; the
        // state is set to VIDEO_PLAYING first so the retry does not fetch ads again.
        if (mVideoView.isLastPlayerLocal() == 0) { // 本地播放错误，尝试第三方播放器
            Logger.td("play error: " + mContext.getString(R.string.video_try_third_player));
        	mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.VIDEO_PLAYING);
            mVideoView.setForceThirdPlayer(true);
            setVideoPath(mVideoPath);
            return false;
        }
        // Error code 200 picks the progressive-playback message; any other code picks the generic
        // one.
        int messageId = errorCode == 200 ? R.string.vitamio_videoview_error_text_invalid_progressive_playback : R.string.vitamio_videoview_error_text_unknown;
        Utils.showToast(mContext, messageId, Toast.LENGTH_SHORT);
        showLoadFaild(true);
        mVideoView.stopPlayback();
        mAdVideoContainer.setVisibility(View.GONE); // 防止视频广告出现异常时Container的残留显示
        mAdContainer.setVisibility(View.GONE); // 防止暂停广告的残留显示
        mMediaController.setEnabled(true);
        notifyPlayEnd();
        if (statusChangeListener != null) {
            statusChangeListener.onTrainPlayError(errorCode, bufferSize);
        }
        return true;
    }

    
    /**
     * 视频加载失败
     * @param isLoadFaild
     */
    private void showLoadFaild(boolean isLoadFaild) {
        // The timer and onStartClick also read this flag. Failure text is set only on failure, so
        // clearing it leaves the old text until the next traffic update.
        this.isLoadFaild = isLoadFaild;
        mBufferingProgress.setVisibility(isLoadFaild ? View.GONE : View.VISIBLE);
        mBufferFaild.setVisibility(isLoadFaild ? View.VISIBLE : View.GONE);
        if (isLoadFaild) {
        	mBufferText.setText("视频加载失败！");
		}
    }

    /**
     * Call once the fragment's views exist. It finds the buffering views, loads the current path,
     * then either restores rotation state or resumes from a bookmark.
     */
    public void startPlay(Bundle savedInstanceState) {
        // The null check makes the lookup and the traffic timer happen once, even if startPlay is
        // called again.
        if (mBufferingIndicator == null) {
            mBufferingIndicator = mRootView.findViewById(R.id.buffering_indicator);
            mBufferingProgress = mRootView.findViewById(R.id.buffering_progress);
            mBufferFaild = (ImageView)mRootView.findViewById(R.id.buffering_faild);
            mBufferText = (TextView)mRootView.findViewById(R.id.buffering_msg);
            initFlowBytes();// 初始化流量计算
        }

        // Loading comes before the Bundle restore, so the seek in onResume applies to the loaded
        // source.
        setVideoPath(mVideoPath);

        // 如果Bundle里存在数据，则说明为屏幕旋转的状态
        if (savedInstanceState != null) {
            // Restored values: the position falls back to 0 and the deadline to never expired;
            // mHasPaused makes onResume seek.
            mVideoPosition = savedInstanceState.getInt(KEY_VIDEO_POSITION, 0);
            mResumeableTime = savedInstanceState.getLong(KEY_RESUMEABLE_TIME, Long.MAX_VALUE);
            mVideoView.requestFocus();
            startVideo();
            mHasPaused = true; // 用来区分是否是屏幕切换
            Logger.td("ad:onCreate");
        } else {
            // 非屏幕切换的情形，直接断点续播
            if (!mAdvertiseController.isADNeeded()) {
                // With ads on, the bookmark is applied later by onCompletion or the ad load
                // listener, after the pre-roll flow.
                resumeBookmark(mVideoPath);
            }
        }
    }

    /**
     * Playback starts only when checkToPlay allows it; otherwise the pay layout is shown. The
     * status listener is handed to the VideoView on every successful start.
     */
    private void startVideo() {
    	System.out.println("执行了");
        if (checkToPlay()) {
        	video_play_pay_layout.setVisibility(View.GONE);
			mVideoView.start();
			if (statusChangeListener != null) {
				mVideoView.setVideoPlayStatusChangeListener(statusChangeListener);
			}
			if (statusChangeListener != null) {
				statusChangeListener.onVideoStart();
			}
		}else {
			if (null != video_play_pay_layout) {
				video_play_pay_layout.setVisibility(View.VISIBLE);
			}
		}
    }

    /**
     * 设置播放路径
     * @param path
     */
    public void setVideoPath(String path) {
    	// Returns without action if the fragment has no activity. With no charge data yet, it asks
    	// the hosting VideoNewStyleActivity to load it and loads nothing in this call. Any
    	// exception from that cast or call is only printed.
    	List<MvpCharge> chargeList = MvpChargeListUtils.getInstance().getChargeList();
    	if (null == mVideoPlayerFragment || null == mVideoPlayerFragment.getActivity()) {
			return;
		}
        if (null == chargeList || chargeList.size() < 1) {
        	try {
        		((VideoNewStyleActivity)mVideoPlayerFragment.getActivity()).loadVideoChargeData();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }else {
        	// Charge data is present: the path is loaded only when the item is playable; otherwise
        	// the pay prompt stays visible.
        	if (checkToPlay()) {
    			video_play_pay_layout.setVisibility(View.GONE);
                setVideoPathTrue(path);
    		}else {
    			if (null != video_play_pay_layout) {
    				video_play_pay_layout.setVisibility(View.VISIBLE);
    			}
    		}
		}
    }


    /**
     * Result rule: false with no item; true when the VIP preference for the item's category is
     * "true". Otherwise each charge entry with this item's id decides, and later matches override
     * earlier ones. No matching entry means true.
     */
    public boolean checkToPlay() {//true为可播放，false为不可播放
    	Boolean play = true;
    	if (null == mStory) {
			return false;
		}
    	String string = ShareMvpPreferenceUtils.getInstance().getPlayerUserVip(mStory.getCategoryId());
    	if ("true".equals(string)) {
			play = true;
		}else {
			List<MvpCharge> chargeList = MvpChargeListUtils.getInstance().getChargeList();
			for (MvpCharge mvpCharge : chargeList) {
				if (mvpCharge.getStoryId().equals(mStory.getId())) {
					// An entry whose commodity id equals this fixed constant is playable whatever
					// its charge flag says.
					if ("00000000-0000-0000-0000-000000000000".equals(mvpCharge.getCommodityId())) {//免费视频
						play = true;
					}else {
						// Only a charge of "false", in any letter case, blocks playback; any other
						// value allows it.
						if ("false".equalsIgnoreCase(mvpCharge.getCharge())) {
							play = false;
						}else {
							play = true;
						}
					}
				}
			}
		}
    	return play;
    }

    /**
     * 播放系列中的其他视频
     */
    public void playSeries(String storyId) {
    	playToSeries(storyId);
    }


    /**
     * Does nothing without a view. It saves the position and bookmark with the duration, pauses,
     * sets the resume deadline, and reports the end of play.
     */
    public void onPause() {
    	if (null == mVideoView) {
			return;
		}
        mHasPaused = true;
        // Pending traffic-text messages are dropped so they do not update the screen while it is
        // paused.
        mHandler.removeCallbacksAndMessages(null);
        mVideoPosition = mVideoView.getCurrentPosition();
        mBookmarker.setBookmark(mVideoPath, mVideoPosition, mVideoView.getDuration());
        pauseVideo();
        // Example: a pause at time T makes the deadline T + 180000 ms.
        mResumeableTime = System.currentTimeMillis() + RESUMEABLE_TIMEOUT;
        notifyPlayEnd(); // 统计结束播放事件
    }

    /**
     * Only when a view exists, and still subject to the charge check in startVideo.
     */
    public void playVideo() {
        if (mVideoView != null) {
			startVideo();
		}
    }

    private void pauseVideo() {
        if (mVideoView != null) {
        	mVideoView.pause();
		}
    }

    public void onResume() {
        Logger.td("ad: onResume: mHasPaused " + mHasPaused + " mVideoPosition:" + mVideoPosition);
        // If the VideoView cannot resume in place, a fresh start is tried. If the deadline has
        // passed (more than 3 minutes since onPause), it is paused again at the restored position.
        if (mHasPaused) {
            mVideoView.seekTo(mVideoPosition);
            if (!mVideoView.resume()) {
                startVideo();
            }
            if (System.currentTimeMillis() > mResumeableTime)
            	pauseVideo();
        }
    }

    /**
     * Saves the values captured in onPause; the position is 0 if onPause never ran.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_VIDEO_POSITION, mVideoPosition);
        outState.putLong(KEY_RESUMEABLE_TIME, mResumeableTime);
    }

    /**
     * Stops the video, releases the ad controller and cancels the traffic timer.
     */
    public void onDestroy() {
        if (mVideoView != null) {
        	mVideoView.stopPlayback();
		}
        // Android throws when a receiver that is not registered is unregistered, so this must run
        // once for each registration.
        mAudioBecomingNoisyReceiver.unregister();
        mAdvertiseController.release();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats are consumed for media keys but cause no action, so holding a key does not
        // toggle playback over and over.
        if (event.getRepeatCount() > 0) {
            return isMediaKey(keyCode);
        }
        switch (keyCode) {
        	//处理媒体按键
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            	if (mVideoView.isPlaying()) {
            		pauseVideo();
				}else {
					playVideo();
				}
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!mVideoView.isPlaying()) {
                    playVideo();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (mVideoView.isPlaying()) {
					pauseVideo();
				}
                break;
            // Next and previous keys are consumed but do nothing here.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Consumes the up event for the same media keys that onKeyDown handles.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return isMediaKey(keyCode);
    }

    // 判断是否是系统中媒体播放的按键
    private static boolean isMediaKey(int keyCode) {
        // The same six key codes that onKeyDown handles.
        return keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
    }

    /**
     * Created and registered in the constructor, unregistered in onDestroy.
     */
    private AudioBecomingNoisyReceiver mAudioBecomingNoisyReceiver;

    /**
     * Listens for AudioManager.ACTION_AUDIO_BECOMING_NOISY, which the platform sends when audio
     * output is about to move to the speaker, such as when headphones are unplugged.
     */
    private class AudioBecomingNoisyReceiver extends BroadcastReceiver {

        public void register() {
            mContext.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }

        public void unregister() {
            mContext.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses only when playing, so a paused video stays as it is.
            if (mVideoView.isPlaying()) {
				pauseVideo();
			}
        }
    }

    /**
     * Runs for ad clips and the main video alike and sets up the overlay for whichever one just
     * became ready.
     */
    @Override
    public void onPrepared() {
        boolean isShowAdVideo = isAdPlaying();
        if (isShowAdVideo) {
            mMediaController.hide();
            if(mListener != null) {
                mListener.onShown(false);
            }
        }
        // 视频广告播放时，把控制器设为不可点击
        mMediaController.setEnabled(!isShowAdVideo);
        // The ad overlay is visible only while an ad clip is prepared; the controller is disabled
        // for that time and the pause ad is hidden.
        mAdVideoContainer.setVisibility(isShowAdVideo ? View.VISIBLE : View.GONE);
        boolean isShow = mVideoPlayerFragment.getPlayMode() != VideoPlayMode.DOWNLOAD;
        if (VideoPlayComponentType.list == componentType) {
        	mAdPortraitScreen.setVisibility(View.INVISIBLE);
		}else {
	        mAdPortraitScreen.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
        if (isShowAdVideo) {
            mAdContainer.setVisibility(View.GONE);
        }

        // 播放完毕后显示控制条
        if (mNeedPause) {
            // The flag is cleared before show so the controller appears only once after the final
            // reload in handleNextVideo.
            mNeedPause = false;

            mMediaController.show();
        }
    }

    /**
     * Restyles the controller for the orientation and swaps the toggle icon as playPreAdvertise
     * does.
     */
    public void changeControllerOrder(boolean isLand) {
        mMediaController.changeControllerStyle(isLand);
        mAdPortraitScreen.setImageResource(isLand ? R.drawable.ic_window : R.drawable.ic_window_fullscreen);
    }

    /**
     * Kept locally as well, so onPrepared can report that the controller was hidden for an ad.
     */
    public void setOnShownListener(MediaController.OnShownListener listener) {
        this.mListener = listener;
        mMediaController.setOnShownListener(listener);
    }

    public void showController(boolean isShow) {
        if (isShow) {
            mMediaController.show();
        } else {
            mMediaController.hide();
        }
    }

    /**
     * Returns true only if the pause ad was showing and is now hidden.
     */
    @Override
    public boolean onVideoStart() {
        boolean handled = false;
        if (mAdContainer.getVisibility() != View.GONE) {
            mAdContainer.setVisibility(View.GONE);
            handled = true;
        }
        return handled;
    }

    public void dismissControllerDelayed() {
        mMediaController.dismissControllerDelayed();
    }

    /**
     * Dispatches by view id. The close button only hides the pause ad. The image reports a type-21
     * click and hides it. The detail text reports a click for the current ad clip. The toggle asks
     * the fragment to change orientation.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.ib_ad_close) {
                mAdContainer.setVisibility(View.GONE);
                return;
            } else if (v.getId() == R.id.iv_ad) {
                AdvertiseResponseDTO dto = mAdvertiseController.getCurrentBean();
                if (dto == null) {
                    return;
                }
                logAD(21, "图片广告点击", dto);
                AdvertiseOperateManager.getInstance().clickAdvertise(mVideoPlayerFragment.getActivity(), dto, 21);
                mAdContainer.setVisibility(View.GONE);
            }

            // Detail clicks report type 19 during pre-roll and 20 during post-roll; in any other
            // state no click is sent.
            if (v.getId() == R.id.tv_ad_detail) {
                AdvertiseResponseDTO dto = mAdvertiseController.getCurrentBean();
                if (dto == null) {
                    return;
                }
                VideoAdvertiseController.VideoAdState state = mAdvertiseController.getAdState();
                int type = -1;
                switch (state) {
                    case PRE_PLAYING:
                        logAD(19, "前广告点击", dto);
                        type = 19;
                        break;
                    case POST_PLAYING:
                        logAD(20, "后广告点击", dto);
                        type = 20;
                        break;
                }
                if (type != -1) {
                    AdvertiseOperateManager instance = AdvertiseOperateManager.getInstance();
                    instance.clickAdvertise(mVideoPlayerFragment.getActivity(), dto, type);
                }
            }
            
            if (v.getId() == R.id.iv_portrait_screen) { // 全屏按钮事件
				mVideoPlayerFragment.changeOrientation();
			}
        }
    };

    /**
     * Handles ad load results by type: 19 is the pre-roll info and 21 the pause image; other types
     * are ignored.
     */
    private VideoAdvertiseController.OnLoadResultListener mAdLoadResultListener = new VideoAdvertiseController.OnLoadResultListener() {
        @Override
        public void onAdLoadResult(int type, boolean success, String result) {
            switch (type) {
                case 19:// 广告加载完成，若没有广告跳过广告，否则继续播原视频
                    Logger.d("Tag", "isSuccess: " + success + " AdState: " + mAdvertiseController.getAdState());
                    boolean handled = false;
	                // A pre-roll plays only if the load succeeded, ads are still wanted, and the
	                // state is still IDLE.
	                if (success && mAdvertiseController.isADNeeded() && mAdvertiseController.getAdState() == VideoAdvertiseController.VideoAdState.IDLE) {
	                    handled = playPreAdvertise();
	                }
                    // When no pre-roll started, the main video is loaded with its bookmark. The
                    // VIDEO_PLAYING test stops a late result from restarting a main video that is
                    // already running.
                    if (!handled && mAdvertiseController.getAdState() != VideoAdvertiseController.VideoAdState.VIDEO_PLAYING){
                        // 没有广告，直接播放原视频，不用执行onCompletion
                        mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.VIDEO_PLAYING);
                        setVideoPath(mVideoPath);

                        resumeBookmark(mVideoPath);
                    }
                    break;
                // A successful type-21 result hides the pause-ad container.
                case 21:
                    if (success) {
                        mAdContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks from MediaController: orientation, definition changes, play and pause clicks,
     * navigation, and progress for the ad countdown.
     */
    private MediaController.OnVideoChangeListener mVideoChangeListener = new MediaController.OnVideoChangeListener() {
        @Override
        public void onScreenChange() {
            //改变界面上显示的信息
            mVideoPlayerFragment.changeOrientation();
        }

        @Override
        public VideoPlayMode getPlayMode() {
            return mVideoPlayerFragment.getPlayMode();
        }

        @Override
        public void onDefinitionSelected(int def) {
            // def is 1-based: def 2 picks list index 1. mDef takes the new value even when the
            // list has no usable entry; only the button update waits for success.
            if (mDef == def) {
				return;
			}
            mDef = def;

            boolean isSuccess = false;
            List<String> urlList = mVideoPlayerFragment.getUrlList();
            if (urlList != null && def >= 1 && def <= urlList.size()) {
                String videoPath = urlList.get(def - 1);
                if (!TextUtils.isEmpty(videoPath)) {
                    isSuccess = true;
                    // The current position is captured before the reload so that setVideoPathTrue
                    // can seek back to it.
                    mTempVideoPosition = mVideoView.getCurrentPosition();
                    mVideoPath = Utils.getMediaPath(videoPath , null);
                    setVideoPath(mVideoPath);
                }
            }
            if (isSuccess) {
                mMediaController.updateDefinitionButton(def);
            }
        }

        @Override
        public void onPauseClick() {
            // 暂停视频广告图片展示
            showAdPic();
        }

        @Override
        public void onStartClick() {
            // 开始播放，隐藏广告图片
            mAdContainer.setVisibility(View.GONE);
            // After a load failure, a play click retries with the third-party player forced,
            // resuming from the bookmark.
            if (isLoadFaild) {
				mAdvertiseController.setAdState(VideoAdvertiseController.VideoAdState.VIDEO_PLAYING);
				mVideoView.setForceThirdPlayer(true);
				setVideoPath(mVideoPath);
				resumeBookmark(mVideoPath);
			}
        }

        @Override
        public void onPreviousClick() {
            // 点击上一个，进行上一个视频播放
            handlePreviousVideo();
        }

        @Override
        public void onNextClick() {
            // 点击下一个，进行下一个视频播放
            handleNextVideo();
        }

        @Override
        public boolean isVideoAdPlaying() {
            return isAdPlaying();
        }

        @Override
        public void onProgressUpdate(int pos, int duration) {
            // The countdown is shown only while an ad clip plays; the main video's progress is
            // ignored here.
            if (isAdPlaying()) {
            	int exceptTime;
                VideoAdvertiseController.VideoAdState adState = mAdvertiseController.getAdState();
                if(adState == VideoAdvertiseController.VideoAdState.PRE_PLAYING){
                    // Example: total 30000, base 15000, duration 15000 and pos 5000 give 15000 +
                    // 10000 = 25000, shown as 25 seconds; negative results become 0.
                    int pre = getAdTotalDuration()  - mAdvertiseController.getBaseDuration() + (duration - pos);
                    exceptTime = pre < 0 ? 0 : pre;
                    mAdSurplus.setText(generateTime(exceptTime, mContext));
                }else {
                    // Post-roll shows only the time left in the current clip, clamped at 0.
                    exceptTime = (duration - pos);
                    exceptTime = exceptTime < 0 ? 0 : exceptTime;
                    mAdSurplus.setText(generateTime(exceptTime, mContext));
                }
            }
        }
    };

    public void setAdTotalDuration(int mAdTotalDuration) {
        this.mAdTotalDuration = mAdTotalDuration;
    }

    public int getAdTotalDuration() {
        return mAdTotalDuration;
    }

    public void setVideoPlayCompleteListener(IVideoPlayComplete listener){
        this.completeListener = listener;
    }

    public void setVideoPlayStatusChangeListener(IVideoPlayStatusChangeForTrainingListener listener) {
        this.statusChangeListener = listener;
    }

    /**
     * Clears the failure state, pauses, and prepares a VideoView, replacing it when needed. It
     * then either starts a pre-roll or loads the given path directly.
     */
    public void setVideoPathTrue(String path) {
        showLoadFaild(false);
        pauseVideo();
        setupVideoView(path);

        // Ads are fetched only when wanted, the state is IDLE and the network is available; the
        // buffering indicator shows while they load.
        if (mAdvertiseController.isADNeeded() && mAdvertiseController.getAdState() == VideoAdvertiseController.VideoAdState.IDLE && NetworkUtils.isNetworkAvaliable(mContext)) {
            mBufferingIndicator.setVisibility(View.VISIBLE);
            mAdvertiseController.loadAdvertiseInfos();
            boolean loadPreVideo = mAdvertiseController.loadPreVideo();
            // The ad total is reset to 0 first, so a missing pre-video leaves no stale countdown
            // total for onProgressUpdate.
            setAdTotalDuration(0);
            if(loadPreVideo) {
                setAdTotalDuration(mAdvertiseController.getTotalDuration());
                boolean preAdStarted = playPreAdvertise();
                // When a pre-roll starts, the method returns without loading the main path;
                // onCompletion loads it after the ad.
                if(preAdStarted) {
                    // 需要展现视频广告
                    mMediaController.hide(); // 广告播放期间，控制条不予展现
                    return;
                }
            }
        }

        if (!TextUtils.isEmpty(path)) {
        	mVideoView.setVideoPath(path);
        	// Applies a position left by a definition switch once, then clears it so later loads
        	// start normally; an empty path loads nothing.
        	if (mTempVideoPosition != 0) {
        		mVideoView.seekTo(mTempVideoPosition);
        		mVideoView.resume();
        		mTempVideoPosition = 0;
        	}
		}
    }
}
