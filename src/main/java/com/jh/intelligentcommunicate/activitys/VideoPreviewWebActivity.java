/*
 * Plays a video from the URL passed in the "filePath" intent extra on a SurfaceView, with a play
 * button, a tap-to-pause surface and a countdown label. When the surface is created, the
 * MediaPlayer is built and play() resets it, sets the source and prepares it asynchronously. The
 * prepared listener then starts playback and calls setPlayState(VIDEO_PLAY), which starts a
 * once-a-second countdown on the sendTime handler. Completion, pausing and going to the background
 * switch between the play button and an enabled surface, and isPlayComple decides whether the
 * button resumes playback or prepares the video again. The player exists only after
 * surfaceCreated, and the lifecycle and click methods use it directly.
 */
package com.jh.intelligentcommunicate.activitys;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

/**
 * 类名称：VideoPreviewWebActivity
 * 类描述：视频预览页面（网址）
 */
public class VideoPreviewWebActivity extends JHFragmentActivity implements SurfaceHolder.Callback, View.OnClickListener, MediaPlayer.OnCompletionListener {

    private String mFileName;                      // 视频播放地址   网址
    private TitleBar titleBar; // 标题控件
    private SurfaceHolder mSurfaceHolder;          // SurfaceHolder 是Android内部的接口
    private MediaPlayer mMediaPlayer;              // MediaPlayer   媒体播放对象
    private SurfaceView mVideoView;                // SurfaceView   媒体播放存放界面
    private int mTotalTime;                        // 视频总时间
    private Button mBtnPlay;                       // 播放按钮
    private TextView mTvShowTime;                  // 视频播放时间
    private boolean isForeBack;                    // 播放器是否切换到后台

    //显示的时间
    private Handler sendTime;
    //消息类型
    private final int VIDEO_PLAY = 2008,VIDEO_PAUSE = 2009, VIDEO_COMPLE = 2010;
    //播放是否完成
    private boolean isPlayComple = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        initView();
        initData();
        // Runs after initView because getHolder needs mVideoView to have been looked up already.
        initSurfaceHolder();
        UmengUtils.onEvent(this, UmengConstant.intelligent_communicate_task, UmengConstant.intelligent_communicate_video_preview);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mBtnPlay = (Button) findViewById(R.id.btn_play);
        mVideoView = (SurfaceView) findViewById(R.id.surfaceview);
        mTvShowTime = (TextView) findViewById(R.id.tv_time);
        titleBar.setTitle("视频预览");
        mBtnPlay.setOnClickListener(this);
        mVideoView.setOnClickListener(this);

        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Set by the static startActivity below; if the extra is absent this is null and play()
        // fails inside its try block.
        mFileName = getIntent().getStringExtra("filePath"); // 获取视频地址
    }

    private void initSurfaceHolder() {
        mSurfaceHolder = mVideoView.getHolder();           // SurfaceHolder SurfaceView管理者
        mSurfaceHolder.addCallback(this);                  // addCallback 来绑定自带回调方法
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage may update mTvShowTime directly.
     */
    public VideoPreviewWebActivity(){
        sendTime = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // 0xffff is the same value as the 65535 that setPlayState sends and removes,
                    // so both refer to this countdown message.
                    case 0xffff:
                        if(mMediaPlayer !=null) {
                            try {
                                //拿到当前剩余的时长
                                int time = mTotalTime - mMediaPlayer.getCurrentPosition();
                                // Worked example: a 125000 ms video at position 5000 ms leaves
                                // 120000 ms, which is 120 s, giving minute 2 and second 0 and the
                                // label "02:00".
                                time = time / 1000;
                                int minute = time / 60;
                                int second = time % 60;
                                // Hours are dropped, so 3700 s remaining gives 61 minutes, which
                                // wraps to 1 and shows "01:40".
                                minute %= 60;
                                mTvShowTime.setText(String.format("%02d:%02d", minute, second));
                                // Reposts itself each second; the loop ends only when VIDEO_COMPLE
                                // removes the pending message.
                                sendEmptyMessageDelayed(0xffff, 1000);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 设置播放状态
     */
    private void setPlayState(int state){
        // Switches the controls between playing, paused and finished, and starts or stops the
        // countdown loop to match.
        switch (state){
            case VIDEO_PLAY:
                mBtnPlay.setVisibility(View.GONE);
                mVideoView.setEnabled(true);
                // Posts one countdown tick right away, and that tick then reschedules itself.
                sendTime.sendEmptyMessage(65535);
                break;
            case VIDEO_PAUSE:
                mBtnPlay.setVisibility(View.VISIBLE);
                mVideoView.setEnabled(false);
                // Pausing leaves the countdown running, so the label keeps showing the same
                // remaining time until playback resumes.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                break;
            case VIDEO_COMPLE:
                mBtnPlay.setVisibility(View.VISIBLE);
                mVideoView.setEnabled(false);
                // Cancels the pending tick so the label stops updating once the video has ended.
                sendTime.removeMessages(65535);
                // Makes the next play-button click call play(0), which prepares the player again
                // instead of calling start on the stopped player.
                isPlayComple = true;
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                break;
        }
    }

    /*
    *  OnResume 生命周期回调方法
    */
    @Override
    protected void onResume() {
        // Only after a return from onPause: shows the play button and disables the surface, so the
        // user taps play to continue.
        if (isForeBack) {
            isForeBack = false;
            mBtnPlay.setVisibility(View.VISIBLE);
            mVideoView.setEnabled(false);
        }
        super.onResume();
    }

    /*
    *  OnPause
    */
    @Override
    protected void onPause() {
        try {
            isForeBack = true;
            // The try block also catches the case where the player has not been created yet
            // because the surface never appeared.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /*
    *  OnDestory
    */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendTime.sendEmptyMessage(1);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Releases the player's resources; the activity does not use it after this.
        mMediaPlayer.release();
    }

    /*
    *  重写接口，当SurfaceView大小发生改变时
    */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /*
    *  重写接口，当SurfaceView 被创建时。
    */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this); // 播放完成回调事件
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频类型
         mMediaPlayer.setDisplay(mSurfaceHolder); // 设置用于显示的SurfaceView
        play(0);
    }

    /*
    *  重写接口，当SurfaceView 被销毁时
    */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity closes when its surface goes away, so no new player is ever built for a
        // later surface.
        finish();
    }

    /*
    *  重写接口，处理点击事件
    */
    @Override
    public void onClick(View v) {
        // The button resumes a paused video with start, or prepares it again after completion; a
        // tap on the video pauses it.
        if (v == mBtnPlay) {
            if(!isPlayComple) {
                mMediaPlayer.start();
                setPlayState(VIDEO_PLAY);
            }else{
                play(0);
            }
        } else if (v == mVideoView) {
            setPlayState(VIDEO_PAUSE);
        }
    }

    /*
    *  重写接口，处理播放完成事件
    */
    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(VIDEO_COMPLE);
    }

    private void play(int msec) {
        try { // 处理异常
            isPlayComple = false;
            // reset puts the player back in the idle state, where setDataSource is allowed, both
            // on the first play and on a replay after stop.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mFileName); // 设置应用数据源
            // Preparation finishes later through preparedListener, which starts playback; the
            // listeners are attached right after this call.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(preparedListener);
            mMediaPlayer.setOnErrorListener(errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // getDuration gives milliseconds; the raw value shown here is replaced at once by the
            // first countdown tick that setPlayState posts.
            mTotalTime = mMediaPlayer.getDuration(); // 获得视频总时长
            mTvShowTime.setText(mTotalTime + "");
            mMediaPlayer.start();
            mMediaPlayer.seekTo(0);
            setPlayState(VIDEO_PLAY);
        }
    };

    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            BaseToastV.getInstance(VideoPreviewWebActivity.this).showToastShort("播放失败");
            // Returning false makes MediaPlayer also call onCompletion, so after an error the
            // controls go to the finished state and the play button retries from scratch.
            return false;
        }
    };

    /**
     * Launches this screen for the given video URL under the extra key that initData reads.
     */
    public static void startActivity(Context context, String filePath){
        Intent intent = new Intent(context, VideoPreviewWebActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }
}
