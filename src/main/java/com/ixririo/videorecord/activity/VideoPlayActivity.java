/*
 * Plays back a recorded video file with a seek bar, an elapsed-time label and a play/pause button,
 * and lets the user keep or discard the clip. The launching intent picks the mode: saved mode
 * autoplays and hides the re-record and save buttons, while unsaved mode starts paused and shows
 * them. The flags isPlaying, isOnPauseVideoPlay, isCompletion and isNoSaveFirstPlay, plus
 * currentPosition, are shared across the lifecycle callbacks, the prepared and completion
 * listeners, the click handler and the headset receiver. They carry playback state across pause
 * and resume. Saving either returns the path and length as the activity result or passes them to a
 * static listener.
 */
package com.ixririo.videorecord.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.videorecord.ui.VideoView;
import com.pelmedor.commonlib.R;

/**
 * 视频预览播放页面
 */
public class VideoPlayActivity extends MVPBaseActivity implements OnClickListener {

    public static final int ONE_SECOND_TO_M = 1000;
    public static final int ONE_MIN_TO_SECOND = 60;
    /**
     * Millisecond position used to show a frame while unsaved mode waits paused; the first press
     * of play rewinds from here to 0.
     */
    public static final int NORMAL_PAUSE_SEEKTO = 17;
    public static final int TITIL_HEIGHT_DP_L = 40;
    public static final int TITIL_HEIGHT_DP_P = 50;
    public static final int CONTROL_HEIGHT_DP_L = 80;
    public static final int CONTROL_HEIGHT_DP_P = 100;
    /**
     * Rounding term added before truncating to int in the dp/px conversions.
     */
    public static final float DP_AND_PX = 0.5f;


    public final static int PLAY_VIDEO_NO_SAVE = 0;            //没有保存之前回看
    public final static int PLAY_VIDEO_SAVED = 2;         //保留回看，直接播放

    public final static String KEY_VIDEO_POSITION = "key_video_position";
    public final static String KEY_VIDEO_IS_PAUSE = "key_video_is_pause";
    public final static String PLAY_VIDEO_TYPE = "play_video_type";


    private String filepath;

    private VideoView mVideoView;
    private ImageView btnStart;
    private SeekBar sBar;
    private TextView reRecoder;
    private TextView tvSave;
    private TextView tvTime;
    private boolean isPlaying = false;
    private boolean isOnPauseVideoPlay = false;
    /**
     * True until the first onResume finishes, so that resume leaves start/pause to the prepared
     * listener.
     */
    private boolean isOnceRun;
    /**
     * Set when unsaved mode parks the video at NORMAL_PAUSE_SEEKTO, so the next play press starts
     * from 0 instead.
     */
    private boolean isNoSaveFirstPlay = false;
    private LinearLayout controleLayout;
    private LinearLayout titleLayout;
    private int titleHeightL;
    private int titleHeightP;
    private int controlHeightL;
    private int controlHeightP;
    private int playType;
    /**
     * Last known position in milliseconds, written on pause and completion and read back by
     * onResume.
     */
    private int currentPosition = 0;
    private static final int PROGRESS_CHANGED = 0;
    private static final int HIDE_CONTROLER = 1;
    private static final int TIME = 6868;
    /**
     * Set on completion and cleared on play, so onResume seeks to the end rather than to the
     * stored position.
     */
    private boolean isCompletion = false;
    private ImageButton mTitleLeft;
    private TextView mTitletv;
    private BroadcastReceiver mReceiver = null;

    private boolean isFromMVP = true;
    private int recordType;
    private int fileSecond;
    /**
     * Static, so it outlives any single instance; it must be set before a moduleType 20 launch for
     * save to report anything.
     */
    private static OnEditRecordListener onEditRecordListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        if (getIntent() != null) {
            isFromMVP = getIntent().getBooleanExtra("isFromMVP", true);
        }
        isOnceRun = true;
        Intent intent = getIntent();
        filepath = intent.getStringExtra("video_path");
        Log.d("tag", "filepath:" + filepath);
        // Without an explicit type the activity behaves as saved playback and autoplays once
        // prepared.
        playType = intent.getIntExtra(PLAY_VIDEO_TYPE, PLAY_VIDEO_SAVED);
        // 调用活动类型moduleType
        recordType = intent.getIntExtra("moduleType", 10);
        fileSecond = intent.getIntExtra("second", 0);
        initView();
        mTitleLeft.setVisibility(View.VISIBLE);
        if (playType == PLAY_VIDEO_SAVED) {
            reRecoder.setVisibility(View.INVISIBLE);
            tvSave.setVisibility(View.INVISIBLE);
            // isPlaying here is the intent to autoplay, which the prepared listener reads once the
            // file is loaded.
            isPlaying = true;
        } else if (playType == PLAY_VIDEO_NO_SAVE) {
            reRecoder.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            isPlaying = false;
        }
        mTitletv.setText(R.string.title_preview);
        mTitleLeft.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        reRecoder.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        if (savedInstanceState != null) {
            // Restores the position saved by onSaveInstanceState; onResume then seeks the view to
            // it.
            currentPosition = (Integer) savedInstanceState
                    .get(KEY_VIDEO_POSITION);
        }

        // Listeners have to be attached before the path is set, so the prepared callback is in
        // place when loading finishes.
        confirmPlayVideo();

    }

    @Override
    protected void onResume() {
        // Music players have to be told to pause before the video view's audio starts.
        pauseAudioPlayback();
        if (isCompletion) {
            // After completion this parks playback at the end instead of at a stale position.
            mVideoView.seekTo(mVideoView.getDuration());
        } else {
            mVideoView.seekTo(currentPosition);
        }
        // Skipped on the first resume, because the video is not prepared yet and onPrepared
        // decides whether to play; on later resumes playback resumes only if onPause found it
        // playing.
        if (!isOnceRun) {
            if (isOnPauseVideoPlay) {
                mVideoView.start();
                isPlaying = true;
                btnStart.setImageResource(R.drawable.btn_ic_video_pause);
            } else {
                mVideoView.pause();
                isPlaying = false;
                btnStart.setImageResource(R.drawable.btn_ic_video_play);
            }
        }
        isOnceRun = false;
        // Registered on every resume and unregistered in onPause, so the noisy-audio receiver is
        // active only while the activity is in front.
        registerHeadsetPlugReceiver();
        cancelNotification();
        super.onResume();
    }

    private void cancelNotification() {
    }

    private void initView() {
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        controleLayout = (LinearLayout) findViewById(R.id.control_layout);
        mTitleLeft = (ImageButton) findViewById(R.id.title_left);
        mTitletv = (TextView) findViewById(R.id.title_text);
        mVideoView = (VideoView) findViewById(R.id.videoView);// 界面上的videoView控件
        btnStart = (ImageView) findViewById(R.id.start);// 开始播放
        reRecoder = (TextView) findViewById(R.id.reRecoder);// 重新录取
        tvSave = (TextView) findViewById(R.id.save);// 保存
        tvTime = (TextView) findViewById(R.id.play_time);// 时间
        sBar = (SeekBar) findViewById(R.id.sb);// 滚动条
        getTitleControlWH();
        // Runs after getTitleControlWH, since it reads the pixel heights that method fills in.
        changeOrientationLayout();

    }

    private void getTitleControlWH() {
        // At density 2.0, 50 dp gives 50 * 2.0 + 0.5 = 100.5, truncated to 100 px.
        titleHeightP = dipTopx(TITIL_HEIGHT_DP_P);
        titleHeightL = dipTopx(TITIL_HEIGHT_DP_L);
        controlHeightP = dipTopx(CONTROL_HEIGHT_DP_P);
        controlHeightL = dipTopx(CONTROL_HEIGHT_DP_L);
    }

    private void confirmPlayVideo() {
        // 视频加载完成后的回调 进行播放
        mVideoView.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // The seek bar max is the duration in milliseconds, so progress values are
                // positions that seekTo can take directly.
                int i = mVideoView.getDuration();
                Log.d("onCompletion", i + "");
                sBar.setMax(i);
                myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
                if (isPlaying) {
                    mVideoView.start();// 开始播放
                    isPlaying = true;
                    btnStart.setImageResource(R.drawable.btn_ic_video_pause);
                } else {
                    // Unsaved mode shows a frame without playing by seeking a few milliseconds in
                    // and pausing.
                    mVideoView.seekTo(NORMAL_PAUSE_SEEKTO);
                    mVideoView.pause();
                    isPlaying = false;
                    isNoSaveFirstPlay = true;
                    btnStart.setImageResource(R.drawable.btn_ic_video_play);
                }
                // Starts the self-reposting progress loop in myHandler.
                myHandler.sendEmptyMessage(PROGRESS_CHANGED);// 改变进度条

            }
        });

        /**
         * 监听视频播放完毕的事件
         */
        mVideoView.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Stored so onResume can restore it; isCompletion makes onResume seek to the end
                // instead.
                currentPosition = mp.getCurrentPosition();
                isPlaying = false;
                isOnPauseVideoPlay = false;
                btnStart.setImageResource(R.drawable.btn_ic_video_play);
                isCompletion = true;

            }
        });

        sBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            // 滑动结束时重新发送延时消息
            public void onStopTrackingTouch(SeekBar seekBar) {
                myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
            }

            // 滑动条开始滑动的时候调用该方法
            public void onStartTrackingTouch(SeekBar seekBar) {
                myHandler.removeMessages(HIDE_CONTROLER);

            }

            /*
             * 滑动条的进度已经改变的时候调用该函数
             */
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only drags by the user seek; updates pushed by the handler loop would otherwise
                // seek the video to where it already is.
                if (fromUser) {
                    mVideoView.seekTo(progress);

                }

            }

        });
        // 当视频播放路径不为空的时候，设置视频路径
        if (null != filepath) {
            // A non-zero height means a video is already loaded in the view, so the path is not
            // set again.
            if (mVideoView.getVideoHeight() == 0) {
                mVideoView.setVideoPath(filepath);
            }
        } else {
            // With no path nothing is prepared, so the button stays on the play icon.
            isPlaying = false;
            btnStart.setImageResource(R.drawable.btn_ic_video_play);
        }

    }

    // 刷新进度条和播放时间
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case PROGRESS_CHANGED:

                    // Each PROGRESS_CHANGED message copies the position into the seek bar and the
                    // label, then posts itself again with no delay, so the loop runs until
                    // onDestroy removes it.
                    int i = mVideoView.getCurrentPosition();// 毫秒
                    sBar.setProgress(i);
                    i = i / 1000;// 秒数
                    int minute = i / ONE_MIN_TO_SECOND;// 分钟
                    // Example: 3,725,000 ms gives 3725 s, minute 62, hour 1, second 5, then minute
                    // 62 % 60 = 2, shown as 01:02:05.
                    int hour = minute / ONE_MIN_TO_SECOND;// 小时
                    int second = i % ONE_MIN_TO_SECOND;
                    minute %= ONE_MIN_TO_SECOND;
                    tvTime.setText(String.format("%02d:%02d:%02d", hour, minute,
                            second));
                    sendEmptyMessage(PROGRESS_CHANGED);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void pause() {
        // Saving the position first lets onResume restore it after the activity comes back.
        currentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
        btnStart.setImageResource(R.drawable.btn_ic_video_play);
        isPlaying = false;
    }

    private void stop() {
        isPlaying = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            if (isPlaying) { // 如果正在播放中
                pause();

            } else {
                // Rewinds from the parked NORMAL_PAUSE_SEEKTO frame so the first real playback
                // starts at the beginning.
                if (isNoSaveFirstPlay) {
                    mVideoView.seekTo(0);
                    isNoSaveFirstPlay = false;
                }
                mVideoView.start();
                // Clearing this lets onResume seek to the stored position again rather than to the
                // end.
                isCompletion = false;
                isPlaying = true;
                btnStart.setImageResource(R.drawable.btn_ic_video_pause);
            }

        } else if (v.getId() == R.id.reRecoder) {

            // Goes through onBackPressed so unsaved mode asks for confirmation before leaving.
            onBackPressed();

        } else if (v.getId() == R.id.save) {

            switch (recordType) {
                case 10:
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    // Sent as a long under "fileSecond", so the receiver must read it as a long.
                    intent.putExtra("fileSecond", (long) fileSecond);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                case 20:
                    // The activity finishes whether or not a listener has been set.
                    if (onEditRecordListener != null) {
                        onEditRecordListener.onEditRecord(filepath, fileSecond);
                    }
                    finish();
                    break;

            }

        } else if (v.getId() == R.id.title_left) {

            onBackPressed();
        }

    }

    private void pauseAudioPlayback() {
        // Broadcasts a pause command to music players that listen for this action.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        sendBroadcast(i);
    }

    @Override
    protected void onPause() {
        // Remembers whether playback was running so onResume can restart it.
        if (isPlaying) {
            pause();
            isOnPauseVideoPlay = true;
        } else {
            isOnPauseVideoPlay = false;

        }
        super.onPause();
        // Cleared after unregistering, so a later onPause does not unregister the same receiver
        // twice.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the pending messages are removed; the progress loop then no longer
        // reads a stopped view.
        mVideoView.stopPlayback();
        myHandler.removeMessages(PROGRESS_CHANGED);
        myHandler.removeMessages(HIDE_CONTROLER);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Unsaved mode asks before leaving, since backing out discards the recording; playback
        // pauses while the dialog is up.
        if (playType == PLAY_VIDEO_NO_SAVE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity.this);
            builder.setTitle(R.string.record_back_prop_title);
            builder.setMessage(getString(R.string.video_record_back_prop_msg));
            builder.setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    stop();
                    // Calls the superclass back handler directly, because calling onBackPressed
                    // here would show the dialog again.
                    VideoPlayActivity.super.onBackPressed();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            pause();

        } else {
            stop();
            super.onBackPressed();
        }
    }

    /**
     * Launches saved-mode playback that starts on its own; no moduleType is passed, so save would
     * use the default of 10.
     */
    public static void startPlayerActivityByMyAdd(Context context,
                                                  String videoLocalUrl, boolean isFromMVP) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video_path", videoLocalUrl);
        intent.putExtra(VideoPlayActivity.PLAY_VIDEO_TYPE,
                VideoPlayActivity.PLAY_VIDEO_SAVED);
        intent.putExtra("isFromMVP", isFromMVP);
        context.startActivity(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position in milliseconds, restored in onCreate into currentPosition.
        outState.putInt(KEY_VIDEO_POSITION, mVideoView.getCurrentPosition());
        outState.putBoolean(KEY_VIDEO_IS_PAUSE, !isPlaying);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Title and control bar heights switch between the landscape and portrait sizes without
        // recreating the activity.
        changeOrientationLayout();
    }

    private void changeOrientationLayout() {
        LayoutParams titleLp = null;
        LayoutParams controlLp = null;
        // Orientations that are neither landscape nor portrait leave both params null, and the
        // current layout params stay in place.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlLp = new LayoutParams(LayoutParams.MATCH_PARENT, controlHeightL);
            titleLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    titleHeightL);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            controlLp = new LayoutParams(LayoutParams.MATCH_PARENT, controlHeightP);
            titleLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    titleHeightP);
        }
        if (null != titleLp) {
            // The title bar is pinned to the top and the control bar to the bottom of the
            // enclosing RelativeLayout.
            titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleLayout.setLayoutParams(titleLp);
        }
        if (null != controlLp) {
            controlLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controleLayout.setLayoutParams(controlLp);
        }
    }

    private void registerHeadsetPlugReceiver() {
        mReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Raised when audio output is about to switch to the speaker, for example when headphones
        // are unplugged.
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mReceiver, intentFilter);
    }

    public int pxTodip(float pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        // At density 2.0, 101 px gives 101 / 2.0 + 0.5 = 51.0, so 51 dp.
        return (int) (pxValue / scale + DP_AND_PX); // +0.5 四舍五入
    }

    public int dipTopx(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale
                + DP_AND_PX);// +0.5 四舍五入
    }

    /**
     * 描述:插拔耳机监听器
     */
    private class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses only when playing and updates the button icon, so that pressing play again
            // resumes.
            if (isPlaying) {
                mVideoView.pause();
                isPlaying = false;
                btnStart.setImageResource(R.drawable.btn_ic_video_play);
            }

        }

    }

    /**
     * 描述:编辑成功回调接口
     */
    public interface OnEditRecordListener {
        /**
         * Receives the saved file path and its length in seconds when save is pressed with
         * moduleType 20.
         */
        void onEditRecord(String filepath, int second);
    }

    public static void setonEditRecordListener(OnEditRecordListener mOnEditRecordListener) {
        // Overwrites any earlier listener; the static field keeps this reference after the
        // activity finishes.
        onEditRecordListener = mOnEditRecordListener;

    }

}
