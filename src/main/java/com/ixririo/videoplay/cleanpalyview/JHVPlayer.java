/*
 * Wraps a VideoView into a screen-level player driven by a host fragment and its activity's
 * lifecycle calls. The constructor wires the media controller, creates a first VideoView,
 * registers a noisy-audio receiver and asks music apps to pause. setVideoPath rebuilds or reuses
 * the VideoView and loads the path, and startPlay then either restores saved state or seeks to a
 * stored bookmark. onPause, onResume, onSaveInstanceState and onDestroy save and restore the
 * position and release the timer and receiver. Player callbacks handle errors by retrying once
 * with the third-party player before showing a failure state, while a one-second timer shows the
 * download rate during buffering.
 */
package com.ixririo.videoplay.cleanpalyview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixririo.publiccomponent.util.Bookmarker;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeListener;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.commonlib.R;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;

import java.util.Timer;
import java.util.TimerTask;

public class JHVPlayer implements IVideoPlayStatusChangeListener {
    private static final String SERVICECMD = "com.android.music.musicservicecommand";
    private static final String CMDNAME = "command";
    private static final String CMDPAUSE = "pause";
    private VideoView mVideoView;
    private RelativeLayout mVideoViewLayout;
    private JHMediaController mMediaController;
    private View mBufferingIndicator;
    private IVPlayerFragment mPlayerFragment;
    private static final String KEY_VIDEO_POSITION = "video-position";
    private static final String KEY_RESUMEABLE_TIME = "resumeable-timeout";
    /**
     * Window after onPause during which onResume may keep playing; once it has passed, onResume
     * resumes and then pauses again.
     */
    private static final long RESUMEABLE_TIMEOUT = 3 * 60 * 1000; // 3 mins
    private static final long BLACK_TIMEOUT = 500;
    private int mAdTotalDuration = 0;
    private Context mContext;
    private final View mRootView;
    /**
     * Long.MAX_VALUE means no deadline: the check in onResume can never be true until onPause or a
     * restored bundle sets a real time.
     */
    private long mResumeableTime = Long.MAX_VALUE;
    private int mVideoPosition = 0;
    private int mTempVideoPosition = 0;
    /**
     * Set by onPause and by a restored startPlay; only when true does onResume seek back to
     * mVideoPosition.
     */
    private boolean mHasPaused = false;
    private final Bookmarker mBookmarker;
    private String mVideoPath;
    private static final int SECONDS = 1000;// 秒转毫秒
    private static final int KB = 1024;
    private Timer mTimer;
    private TextView mBufferText;
    private View mBufferingProgress;
    private ImageView mBufferFaild;
    /**
     * Created on the constructing thread, so handleMessage runs there. The timer thread in
     * initFlowBytes posts Long kilobyte deltas here so the buffering text is changed off the timer
     * thread.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Long flowBytes = (Long) msg.obj;
            String content = String.format(mContext.getString(R.string.video_loading_msg), String.valueOf(flowBytes));
            mBufferText.setText(content);
        }

    };
    private final AudioBecomingNoisyReceiver mAudioBecomingNoisyReceiver;
    /**
     * True while the failure image is shown; stops the rate timer from reporting and makes
     * onStartClick retry playback.
     */
    private boolean isLoadFaild = false;
    private IVInteractionChangeListener interactionChangeListener = new IVInteractionChangeListener() {
        
        @Override
        public void onScreenChange() {
            mPlayerFragment.changeOrientation();
        }
        
        @Override
        public void onProgressUpdate(int position, int duration) {
            
        }
        
        @Override
        public void onPauseClick() {
            
        }
        
        // After a load failure, pressing start retries the same path with the third-party player
        // forced, then resumes from the stored bookmark.
        @Override
        public void onStartClick() {
            if(isLoadFaild){
                mVideoView.setForceThirdPlayer(true);
                setVideoPath(mVideoPath);
                resumeBookmark(mVideoPath);
            }
        }
    };
    /**
     * Casts the found views directly, so the root view must contain video_view as a RelativeLayout
     * and media_controller as a JHMediaController. The context must be an Activity because
     * isClosed casts it.
     */
    public JHVPlayer(Context context , View rootView, IVPlayerFragment videoPlayerFragment){
        mPlayerFragment = videoPlayerFragment;
        mContext = context;
        mRootView = rootView;
        mBookmarker = new Bookmarker(context);
        mVideoViewLayout = (RelativeLayout) mRootView.findViewById(R.id.video_view);
        mMediaController = (JHMediaController) mRootView.findViewById(R.id.media_controller);
        mMediaController.setAnchorView(mRootView);
        mMediaController.setInteractionChangeListener(interactionChangeListener);
        // 延时0.5秒才显示视频图像,减轻切换时视屏闪动现象
        if (mVideoView != null) {
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoView.setVisibility(View.VISIBLE);
                }
            }, BLACK_TIMEOUT);
        }
        // The first VideoView is built here with no buffering indicator, because the indicator
        // views are only looked up later by startPlay or showLoadFaild.
        initVideoView();
        mAudioBecomingNoisyReceiver = new AudioBecomingNoisyReceiver();
        mAudioBecomingNoisyReceiver.register(); 
        // Broadcasts the music-service "pause" command so a music player listening for that action
        // stops before the video plays.
        Intent i = new Intent(SERVICECMD);
        i.putExtra(CMDNAME, CMDPAUSE);
        mContext.sendBroadcast(i);
    }

    /**
     * Bookmarks are in milliseconds; the toast shows whole seconds, so a bookmark of 90500 formats
     * 90. Without a bookmark playback simply starts at zero.
     */
    private void resumeBookmark(String video) {
        Integer bookmark = mBookmarker.getBookmark(video);
        if (bookmark != null) {
            String message = String.format(mContext.getString(
                    R.string.resume_playing_message),
                    Utils.formatDuration(mContext, bookmark / 1000));
            Toast.makeText(mContext, message,
                    Toast.LENGTH_LONG).show();
            mVideoView.seekTo(bookmark);
            mVideoView.start();
        } else {
            mVideoView.start();
        }
    }
    public VideoView getVideoView(){
        return mVideoView;
    }
    /**
     * Decides whether the current VideoView can be reused. It stays only when a URI is already
     * loaded and either the third-party player is forced and isLastPlayerLocal() is 1, or it is
     * not forced and the path's local/remote kind matches isLastPlayerLocal() (local with 0,
     * remote with 1). Every other case, including a null view, an empty path, or forced with a
     * value other than 1, builds a fresh view.
     */
    private void setupVideoView(String videoPath) {
        Uri tempUri = null;
        if(mVideoView != null){
            tempUri = mVideoView.getVideoURI();
            // Playback is stopped before the check, so even a reused view must be given the path
            // again by setVideoPath.
            mVideoView.stopPlayback();
        }
        boolean reset = true;
        boolean tempForceThirdPlayer = false;
        int tempLastPlayerLocal = -1;
        if(mVideoView != null){
            tempForceThirdPlayer = mVideoView.isForceThirdPlayer();
            tempLastPlayerLocal = mVideoView.isLastPlayerLocal();
        }
        if(mVideoView == null){
            reset = true;
        }else if(tempUri == null){ 
            reset = true;
        }else if(tempForceThirdPlayer && mVideoView.isLastPlayerLocal()==1){//强制使用三方上次使用的是本地播放器  
            Logger.td("run isForceThirdPlayer");
            reset = false;
        }else if(!tempForceThirdPlayer && !TextUtils.isEmpty(videoPath)){
            boolean isLocalFile = Utils.isLocalFile(Uri.parse(videoPath));
                    // Example: not forced, Utils.isLocalFile reports the path as local and
                    // isLastPlayerLocal() returned 0, so the view is kept; the same path with 1
                    // would rebuild it.
                    if((isLocalFile && tempLastPlayerLocal==0)||(!isLocalFile && tempLastPlayerLocal==1)){
                        Logger.td("run isLocalFile==");
                        reset = false;
                    }else{
                        reset = true; 
                    }
        }
        if (reset) {
            Logger.d("Tang", "run reset VideoView");
            mVideoView = new VideoView(mContext);
            mVideoViewLayout.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoViewLayout.addView(mVideoView, layoutParams);
            // The new view inherits the forced flag and last-player value read from the old one,
            // so a switch made in onError survives the rebuild.
            mVideoView.setForceThirdPlayer(tempForceThirdPlayer);
            mVideoView.setLastPlayerLocal(tempLastPlayerLocal);
            mVideoView.setMediaController(mMediaController);
            mVideoView.setMediaBufferingIndicator(mBufferingIndicator);
            mVideoView.setViewPlayStatusChangeListener(this);
        }
    }
    
    /**
     * Only acts when no VideoView exists yet, and builds it with the default player flags: not
     * forced and -1.
     */
    public void initVideoView() {
        if (mVideoView == null) {
            boolean tempForceThirdPlayer = false;
            int tempLastPlayerLocal = -1;
            mVideoView = new VideoView(mContext);
            mVideoViewLayout.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoViewLayout.addView(mVideoView, layoutParams);
            mVideoView.setForceThirdPlayer(tempForceThirdPlayer);
            mVideoView.setLastPlayerLocal(tempLastPlayerLocal);
            mVideoView.setMediaController(mMediaController);
            mVideoView.setMediaBufferingIndicator(mBufferingIndicator);
            mVideoView.setViewPlayStatusChangeListener(this);
        }
    }
    
    @Override
    public void onBufferingOutOfTime() {
        if(isClosed())return;
    }
    /**
     * Treats a missing fragment or context, or a finishing activity, as closed.
     */
    private boolean isClosed() {
        if(mPlayerFragment == null || mContext == null || ((Activity)mContext).isFinishing()){
            return true;
        }
        return false;
    }
    /**
     * 初始化流量统计
     */
    private void initFlowBytes() {
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {

            private long oldBytes = 0;

            @Override
            public void run() {
                long x = 0;
                if(mBufferingIndicator.getVisibility() == View.VISIBLE && !isLoadFaild){
                    long newBytes = getUidRxBytes();
                    if (oldBytes != 0) {
                        x = newBytes - oldBytes;
                    }
                    oldBytes = newBytes;
                    Message.obtain(mHandler, 0, Long.valueOf(x))
                    .sendToTarget();
                }else{
                    oldBytes = 0;
                }
            }

        };
        mTimer.schedule(mTimerTask, 0, 1 * SECONDS);
    }
    /**
     * Reports 0 when per-UID accounting is unsupported for this app's UID or the package lookup
     * fails; otherwise returns the device-wide received total divided by 1024 (kilobytes).
     */
    public long getUidRxBytes(){
        PackageManager pm = mContext.getPackageManager();
        long mTotalRxBytes = 0;
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(mContext.getPackageName(), 1);
            if(ai != null){
                if (TrafficStats.getUidRxBytes(ai.uid) == TrafficStats.UNSUPPORTED){
                    mTotalRxBytes = 0;
                } else {
                    mTotalRxBytes = (TrafficStats.getTotalRxBytes()/ KB);//转为KB
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mTotalRxBytes;
    }
    /**
     * Below API 14 this does nothing. The layout flags always let content extend under the bars,
     * and hiding adds the flags that dim and hide the status and navigation bars.
     */
    @SuppressLint({ "InlinedApi", "NewApi" })
    public void showSystemUi(boolean visible) {
        if (Build.VERSION.SDK_INT < 14) { // lower api
            return;
        } else {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (!visible) {
                flag |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            mVideoView.setSystemUiVisibility(flag);
        }
    }
    private IVideoPlayComplete completeListener;
    @Override
    public void onCompletion() {
        if(completeListener != null) {
            completeListener.onComplete();
        }
    }
    /**
     * When isLastPlayerLocal() is 0, the error triggers one retry on the forced third-party player
     * and returns false. Any other value shows a toast and the failure state, stops playback, and
     * returns true.
     */
    @Override
    public boolean onError(int what, int extra) {
        boolean keepGoing = false;
        // Drops any pending buffering-rate messages so stale text does not overwrite the failure
        // message.
        mHandler.removeCallbacksAndMessages(null);
        int messageId;
        if(mVideoView.isLastPlayerLocal()==0){//系统播放器进行播放的错误，自动切换为三方进行播放
            mVideoView.setForceThirdPlayer(true);
            setVideoPath(mVideoPath);
        }else{
            if (what == 200) {
                messageId = R.string.vitamio_videoview_error_text_invalid_progressive_playback;
            } else {
                messageId = R.string.vitamio_videoview_error_text_unknown;
            }
            Utils.showToast(mContext, Integer.valueOf(messageId), 0);
            showLoadFaild(true);
            mVideoView.stopPlayback();
            mMediaController.setEnabled(true);
            keepGoing = true;
        }
        return keepGoing;
    }
    /**
     * Looks up the buffering views and starts the rate timer on first use; startPlay does the
     * same, and the null check keeps the timer from being started twice.
     */
    private void showLoadFaild(boolean isLoadFaild){
        if(mBufferingIndicator == null){
            mBufferingIndicator = mRootView.findViewById(R.id.buffering_indicator);
            mBufferingProgress = mRootView.findViewById(R.id.buffering_progress);
            mBufferFaild = (ImageView) mRootView.findViewById(R.id.buffering_faild);
            mBufferText = (TextView) mRootView.findViewById(R.id.buffering_msg);
            initFlowBytes();//初始化流量统计
        }
        this.isLoadFaild = isLoadFaild;
        // Failure swaps the progress spinner for the failure image; clearing it swaps them back.
        mBufferingProgress.setVisibility(isLoadFaild?View.GONE:View.VISIBLE);
        mBufferFaild.setVisibility(isLoadFaild?View.VISIBLE:View.GONE);
        if(isLoadFaild){
            mBufferText.setText("视频加载失败！");
        }
    }
    /**
     * Plays the path set earlier by setVideoPath. A restored bundle starts playback and marks the
     * player paused, so the next onResume seeks to the saved position. A fresh start resumes from
     * the bookmark.
     */
    public void startPlay(Bundle savedInstance) {
        if(mBufferingIndicator == null){
            mBufferingIndicator = mRootView.findViewById(R.id.buffering_indicator);
            mBufferingProgress = mRootView.findViewById(R.id.buffering_progress);
            mBufferFaild = (ImageView) mRootView.findViewById(R.id.buffering_faild);
            mBufferText = (TextView) mRootView.findViewById(R.id.buffering_msg);
            initFlowBytes();//初始化流量统计
        }
        setVideoPath(mVideoPath);
        if (savedInstance != null) {
            mVideoPosition = savedInstance.getInt(KEY_VIDEO_POSITION, 0);
            mResumeableTime = savedInstance.getLong(KEY_RESUMEABLE_TIME,
                    Long.MAX_VALUE);
            mVideoView.requestFocus();
            mVideoView.start();
            mHasPaused = true;
            Logger.td("ad:onCreate");
        } else {
            resumeBookmark(mVideoPath);
        }
    }

    /**
     * Records the position, stores it as the bookmark for this path with its duration, pauses, and
     * starts the resume window.
     */
    public void onPause() {
        if (mVideoView != null) {
            mHasPaused = true;
            mHandler.removeCallbacksAndMessages(null);
            mVideoPosition = mVideoView.getCurrentPosition();
            mBookmarker.setBookmark(mVideoPath, mVideoPosition, mVideoView.getDuration());
            pauseVideo();
            mResumeableTime = System.currentTimeMillis() + RESUMEABLE_TIMEOUT;
        }
    }

    public void playVideo() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    private void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void onResume() {
        Logger.td("ad: onResume: mHasPaused " + mHasPaused + " mVideoPosition:"
                + mVideoPosition);
        // Seeks before resuming. If resume() reports false, playback is started instead, and it is
        // paused again when the window set by onPause has already passed.
        if (mHasPaused) {
            mVideoView.seekTo(mVideoPosition);
            if(!mVideoView.resume())
                mVideoView.start();
            if(System.currentTimeMillis() > mResumeableTime) {
                pauseVideo();
            }
        }
    }

    /**
     * Stores the position and deadline under the keys startPlay reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_VIDEO_POSITION, mVideoPosition);
        outState.putLong(KEY_RESUMEABLE_TIME, mResumeableTime);
    }

    /**
     * Must be called once to pair with the registration made in the constructor. A second
     * unregister of the same receiver throws IllegalArgumentException.
     */
    public void onDestroy() {
        if (mVideoView != null)
            mVideoView.stopPlayback();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mAudioBecomingNoisyReceiver.unregister();
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated presses are consumed only for media keys, so holding play/pause does not toggle
        // it again and again.
        if (event.getRepeatCount() > 0) {
            return isMediaKey(keyCode);
        }
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_HEADSETHOOK:
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            if (mVideoView.isPlaying()) {
                pauseVideo();
            } else {
                playVideo();
            }
            handled = true;
            break;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
            if (!mVideoView.isPlaying()) {
                playVideo();
            }
            handled = true;
            break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
            if (mVideoView.isPlaying()) {
                pauseVideo();
            }
            handled = true;
            break;
        // Next and previous are consumed without any action.
        case KeyEvent.KEYCODE_MEDIA_NEXT:
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            handled = true;
            break;
        }
        return handled;
    }

    /**
     * Claims the key-up of every media key whose key-down was handled above.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return isMediaKey(keyCode);
    }
    
    @SuppressLint("InlinedApi")
	private static boolean isMediaKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
    }

    /**
     * Receives AudioManager's becoming-noisy broadcast, sent when audio output is about to switch
     * to the speaker, and pauses playing video so it does not suddenly play aloud.
     */
    private class AudioBecomingNoisyReceiver extends BroadcastReceiver {

        public void register() {
            mContext.registerReceiver(this, new IntentFilter(
                    AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }

        public void unregister() {
            mContext.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mVideoView.isPlaying())
                pauseVideo();
        }

    }
    /**
     * showLoadFaild runs first so the buffering indicator exists before setupVideoView hands it to
     * a rebuilt VideoView. An empty path still rebuilds the view but loads nothing and keeps the
     * old mVideoPath.
     */
    public void setVideoPath(String path) {
        showLoadFaild(false);
        pauseVideo();
        setupVideoView(path);
        if (!TextUtils.isEmpty(path))
        {
            mVideoPath = path;
            mVideoView.setVideoPath(path);
            // A non-zero pending position is applied to the newly loaded path once and then
            // cleared.
            if (mTempVideoPosition != 0) {
                mVideoView.seekTo(mTempVideoPosition);
                mVideoView.resume();
                mTempVideoPosition = 0;
            }
        }
    }
    private boolean mNeedPause = false;

    /**
     * The controller is re-enabled when media is ready; a pending request is shown once and then
     * cleared.
     */
    @Override
    public void onPrepared() {
        mMediaController.setEnabled(true);
        if (mNeedPause) {
            mNeedPause = false;
            mMediaController.show();
        }
    }
    public void changeControllerOrder(boolean isShow){
        mMediaController.changeControllerStyle(isShow); 
    }
    public void setControllerShowListener(IControllerShowListener mListener) {
        mMediaController.setControllerShowListener(mListener);
    }
    public void showController(boolean isShow){
        if(isShow){
            mMediaController.show();
        }else{
            mMediaController.hide();
        }
    }
    @Override
    public boolean onVideoStart() {
        return false;
    }
    /**
     * Delegates the timed hide to the controller.
     */
    public void dismissControllerDelayed(){
        mMediaController.dismissControllerDelayed();
    }
    
    @Override
    public void onBufferingUpdate(int percent) {
        
    }
    public int getAdTotalDuration() {
        return mAdTotalDuration;
    }
    public void setAdTotalDuration(int adTotalDuration) {
        mAdTotalDuration = adTotalDuration;
    }
    /**
     * Only one completion listener is held; setting another replaces it, and null stops
     * onCompletion from forwarding.
     */
    public void setVideoPlayCompleteListener(IVideoPlayComplete vpc) {
        this.completeListener = vpc;
    }
}
