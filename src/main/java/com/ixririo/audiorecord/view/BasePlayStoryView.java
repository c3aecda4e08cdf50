/*
 * An abstract LinearLayout that plays one audio file through a MediaPlayer and keeps a play
 * button, a seek bar and an elapsed-time label in step with it. A subclass calls setPlayStoryView,
 * and its initPlayStoryView and setViews must pass the widgets in through the setters before any
 * method that touches them runs. setDataUrl builds and prepares the player and works out
 * mAudioTime in whole seconds. Start, pause, continue and stop then drive the player while
 * mUpdateTimer reposts itself every 200 ms, working out elapsed time from the wall-clock origin
 * mSampleStart. Audio focus is requested before each start and abandoned before pause or stop, and
 * onClick hands non-play buttons to the PlayDeal callback.
 */
package com.ixririo.audiorecord.view;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixririo.publiccomponent.util.LogUtils;
import com.pelmedor.audiorecordinterface.interfaces.IPlayAudioView;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class BasePlayStoryView extends LinearLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, IPlayAudioView {
    private static final String TAG = "PlayStoryView";
    private Context mContext;
    private static final int MESSAGE_UPDATE_STORY = 30;
    private static final int MESSAGE_UPDATE_STORY_FAIL = 31;
    private static final int MESSAGE_PROGRESS_VOICE = 32;

    private AudioManager mAudioManager;
    private MediaPlayer mPlayer;
    /**
     * Wall-clock millis at which playback would have begun at position zero, so elapsed seconds
     * are now minus this value; seeks and pauses shift it.
     */
    private long mSampleStart = 0;
    /**
     * True from pauseStory until contiuePlayStory or stopStory, and used by onClick to choose
     * continuing over a fresh start.
     */
    private boolean bPlayerPause;
    /**
     * -1 means focus is not held, and AUDIOFOCUS_GAIN means it was granted and need not be
     * requested again.
     */
    private int mAudioFocusState = -1;
    /**
     * Holds the uptime at which playback paused, then is replaced by the length of the pause when
     * playback continues.
     */
    private long mPlayDelay;
    private String mTimerFormat;
    private static final int STATE_PLAYING = 11;
    private static final int STATE_PLAY_PAUSE = 22;
    private static final int STATE_PLAY_STOP = 33;

    private ImageView mPlayButton;
    private Button mBackButton;
    private Button mReRecordButton;
    private View reRecordSplit;
    private SeekBar mPlayProgess;
    private TextView mPlayTime;
    private Button mReUploadButton;
    private Button mCommitButton;
    private View reUploadSplit;

    private boolean mIsTracking;
    /**
     * Clip length in whole seconds, clamped to at least 1 by initOrigPlay so the divisions by it
     * below stay valid.
     */
    protected int mAudioTime;
    private ProgressDialog mProgressDialog;

    private DataSourseType dataSourseType;
    private String dataUrl;
    private PlayDeal playDeal;

    public BasePlayStoryView(Context context) {
        super(context);

        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    public BasePlayStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BasePlayStoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    /**
     * The view is inflated without a parent and is not added to this layout here, so
     * initPlayStoryView must place it and hand over the widgets before setViews runs.
     */
    public void setPlayStoryView(int resId) {
        View view = LayoutInflater.from(mContext).inflate(resId, null);
        view.setOnClickListener(this);
        initPlayStoryView(view);
        setViews();
    }

    /**
     * Both message cases are empty, so this handler's real work is running mUpdateTimer posted
     * through postDelayed.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPDATE_STORY:
                    break;
                case MESSAGE_UPDATE_STORY_FAIL:
                    break;
            }
        }
    };

    public abstract void initPlayStoryView(View rootView);

    public abstract void setViews();

    @Override
    public void onClick(View view) {
        // The play button toggles between three cases: playing pauses, paused continues, and
        // anything else starts. Nothing happens until setDataUrl has given a non-empty path.
        if (view.getId() == R.id.play_button) {
            if (!TextUtils.isEmpty(dataUrl)) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    pauseStory();
                } else if (bPlayerPause) {
                    contiuePlayStory();
                } else {
                    startPlayStory();
                }
            }
        } else if (view.getId() == R.id.back_record) {
            if (playDeal != null) {
                playDeal.back();
            }
        } else if (view.getId() == R.id.rerecording) {
            if (playDeal != null) {
                playDeal.reRecord();
            }
        } else if (view.getId() == R.id.reuploading) {
            if (playDeal != null) {
                playDeal.reUpload();
            }
        } else if (view.getId() == R.id.commit) {
            if (playDeal != null) {
                playDeal.save(mAudioTime);
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mIsTracking) {
            // Multiplication comes before the integer division, so for mAudioTime 90, max 100 and
            // progress 50 the label shows 45 seconds while dragging.
            int curTime = mAudioTime * progress / mPlayProgess.getMax();
            updateCurTime(curTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsTracking = true;
        // The timer is stopped so its reposts don't overwrite the label the user is dragging.
        mHandler.removeCallbacks(mUpdateTimer);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mIsTracking = false;
        if (tryToGainAudioFocus()) {
            if (mPlayer != null) {
                int progress = seekBar.getProgress();
                float progrossx = progress * 1.0f;
                // The bar position becomes milliseconds, so progress 50 of 100 on a 90 second clip
                // gives 45000; playback starts, then seeks, and resetmSampleStart restarts the
                // timer from that point.
                int position = (int) (mAudioTime * 1000L * progrossx / seekBar.getMax());
                mPlayer.start();
                updatePlayButton(STATE_PLAYING);
                mPlayer.seekTo(position);
                resetmSampleStart(position);
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtils.getInst().logD(TAG, "onAudioFousChange" + focusChange);
        // Transient and full focus loss both pause. Ducking and regaining focus are only logged,
        // so playback is not resumed when focus comes back.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            //暂时失去焦点
            audioChange();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            audioChange();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            LogUtils.getInst().logD(TAG, "focusChange = -3");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            LogUtils.getInst().logD(TAG, "focusChange = 1");
        }
    }

    private void audioChange() {
        pauseStory();// 暂停播放
    }

    private void resetmSampleStart(long curTime) {
        // For a seek to 45000 ms the origin moves 45 s into the past, so getProgress at once
        // returns 45.
        mSampleStart = System.currentTimeMillis() - curTime;
        updatePlayTimerView(false);
    }

    public void updateCurTime(int curTime) {
        String timeStr = getTimeStr(curTime);
        mPlayTime.setText(timeStr);
    }

    private void resetPlayProgress() {
        if (mPlayProgess != null) {
            mPlayProgess.setProgress(0);
        }
        if (mPlayTime != null) {
            mPlayTime.setText("");
        }
    }

    /**
     * Any earlier player is stopped and released before a new one is made. On an
     * IllegalStateException or IOException the new player is released and left null, and
     * mAudioTime keeps its old value before the clamp.
     */
    private void initOrigPlay() {
        int minTime = 1;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        try {
            if (TextUtils.isEmpty(dataUrl)) {
                mPlayer.setDataSource("/sdcard/new.wav");
            } else {
                File file = new File(dataUrl);
                // A missing file throws FileNotFoundException, which is an IOException and lands
                // in the second catch. The stream is closed once setDataSource has taken its
                // descriptor.
                FileInputStream fis = new FileInputStream(file);
                try {
                    mPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
            }
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
        } catch (IOException e) {
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer != null) {
            // Duration is integer-divided to seconds, so 2500 ms gives 2, and 800 ms gives 0,
            // which the next line raises to 1.
            mAudioTime = mPlayer.getDuration() / 1000;
        }
        mAudioTime = mAudioTime > minTime ? mAudioTime : minTime;
    }

    // 开始播放
    @Override
    public void startPlayStory() {
        if (tryToGainAudioFocus()) {
            if (mPlayer != null) {
                // Elapsed time restarts from zero, and resetPlayProgress clears the bar and label
                // before the timer loop is started.
                mSampleStart = System.currentTimeMillis();
                resetPlayProgress();
                mPlayer.start();
                updatePlayTimerView(false);
                updatePlayButton(STATE_PLAYING);
            }
        }
    }

    // 继续播放
    public void contiuePlayStory() {
        if (tryToGainAudioFocus()) {
            if (mPlayer != null) {
                mPlayer.start();
                bPlayerPause = false;
                // For a pause at uptime 10000 and a resume at 13000 this gives 3000, and
                // setPauseTime moves the origin 3 s later so the paused time is not counted.
                mPlayDelay = SystemClock.uptimeMillis() - mPlayDelay;
                setPauseTime(mPlayDelay);
                updatePlayTimerView(false);
                updatePlayButton(STATE_PLAYING);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        } else {
            return false;
        }
    }

    // 停止播放
    @Override
    public void stopStory() {
        // The player is torn down only when abandoning focus was granted. Pause state is cleared
        // so the next play click takes the start path.
        if (giveUpAudioFocus()) {
            if (mPlayer != null) {
                mPlayer.stop();
                // The player is released and the reference dropped. A later start needs
                // setDataUrl() to build a fresh player.
                mPlayer.release();
                mPlayer = null;
                if (bPlayerPause) {
                    bPlayerPause = false;
                    mPlayDelay = 0;
                }
                mHandler.removeCallbacks(mUpdateTimer);
                updatePlayButton(STATE_PLAY_STOP);
                resetPlayProgress();
            }
        }
    }

    // 暂停播放
    @Override
    public void pauseStory() {
        // Pausing happens only when abandoning focus was granted. The uptime is saved so
        // contiuePlayStory can measure the pause.
        if (giveUpAudioFocus()) {
            if (mPlayer != null) {
                mPlayer.pause();
                bPlayerPause = true;
                mPlayDelay = SystemClock.uptimeMillis();
                mHandler.removeCallbacks(mUpdateTimer);
                updatePlayButton(STATE_PLAY_PAUSE);
            }
        }
    }

    // 更新时间
    protected Runnable mUpdateTimer = new Runnable() {
        public void run() {
            updatePlayTimerView(false);
        }
    };

    // update the time
    public void updatePlayTimerView(boolean end) {
        int progress = getProgress();

        // Set up timer view
        if (end || mAudioTime == 1) {
            progress = mAudioTime;
        }

        String timeStr = getTimeStr(progress);
        mPlayTime.setText(timeStr);
        int barProgress = 0; // avoid dividing by zero when the duration is 0
        if (mAudioTime != 0) {
            // For max 100, progress 30 and mAudioTime 90 the bar gets 33. A progress past the
            // duration is clamped by SeekBar to its max.
            barProgress = mPlayProgess.getMax() * progress / mAudioTime;
        }

        mPlayProgess.setProgress(barProgress);
        // refresh the timer view every 200 ms
        if (!end) {
            // Each run posts the next one, so the loop continues until pause, stop, completion or
            // touch tracking removes the callback.
            mHandler.postDelayed(mUpdateTimer, 200L);
        }
    }

    // 获取当前播放的时间
    public int getProgress() {
        // Whole seconds since the origin, truncated, so 1999 ms reads as 1.
        return (int) ((System.currentTimeMillis() - mSampleStart) / 1000);
    }

    // 按钮的显示图标
    public void updatePlayButton(int state) {
        // Pause and stop both show the start image. Calls are ignored until setmPlayButton has
        // been called.
        if (mPlayButton != null) {
            if (state == STATE_PLAY_PAUSE) {
                // 暂停状态图停
                setPlayButtonStartImageResource();
            } else if (state == STATE_PLAYING) {
                // 播放状态图暂
                setPlayButtonPauseImageResource();
            } else {
                setPlayButtonStartImageResource();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is kept after completion, so the next play click, with bPlayerPause false,
        // goes through startPlayStory.
        mHandler.removeCallbacks(mUpdateTimer);
        updatePlayButton(STATE_PLAY_STOP);
    }

    // 设置暂停时间
    private void setPauseTime(long pauseTime) {
        // Moves the origin later by the pause length, so elapsed time skips the paused span.
        mSampleStart += pauseTime;
    }

    public void hideProgessDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showSaveStoryDialog() {
        LogUtils.getInst().logD(TAG, "showSaveStoryDialog");
        // The dialog is kept so hideProgessDialog can dismiss it; showing again replaces the
        // stored reference.
        mProgressDialog = ProgressDialog.show(mContext, "",
                getResources().getString(R.string.save_story_processing));
    }

    @Override
    public void setPlayDeal(PlayDeal playDeal) {
        this.playDeal = playDeal;
    }

    @Override
    public void setDataSourseType(DataSourseType dataSourseType) {
        this.dataSourseType = dataSourseType;
        // A null type throws on equals, and the button and split widgets must already be set. The
        // preplay case hides the three buttons but leaves both splits as they were.
        if (dataSourseType.equals(DataSourseType.record)) {
            mReUploadButton.setVisibility(View.GONE);
            mReRecordButton.setVisibility(View.VISIBLE);
            mCommitButton.setVisibility(View.VISIBLE);
            reUploadSplit.setVisibility(View.GONE);
        } else if (dataSourseType.equals(DataSourseType.upload)) {
            mReRecordButton.setVisibility(View.GONE);
            mReUploadButton.setVisibility(View.VISIBLE);
            mCommitButton.setVisibility(View.VISIBLE);
            reRecordSplit.setVisibility(View.GONE);
        } else if (dataSourseType.equals(DataSourseType.preplay)) {
            mReUploadButton.setVisibility(View.GONE);
            mReRecordButton.setVisibility(View.GONE);
            mCommitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAudioTime() {
        return mAudioTime;
    }

    @Override
    public void initAudioPlayingTime() {
    }

    @Override
    public void initAudioLastTime() {
    }

    @Override
    public void setDataUrl(String originUrl) {
        this.dataUrl = originUrl;
        // Every new path rebuilds and synchronously prepares the player, which also updates
        // mAudioTime.
        initOrigPlay();
    }

    /**
     * Try to gain audio focus
     */
    private boolean tryToGainAudioFocus() {
        // Starting at 1, the granted code, makes the method return true without a new request
        // while focus is already held.
        int result = 1;
        if (mAudioFocusState != AudioManager.AUDIOFOCUS_GAIN) {
            result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            // The state is set to gained only when the request was granted, so a refused request
            // is made again on the next call.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocusState = AudioManager.AUDIOFOCUS_GAIN;
            }
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Try to give up audio focus
     */
    private boolean giveUpAudioFocus() {
        // Focus state is reset whatever the result, but the return value still decides whether
        // pauseStory and stopStory act.
        int result = mAudioManager.abandonAudioFocus(this);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocusState = -1;
        } else {
            mAudioFocusState = -1;
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void hideReRecording() {
        mReRecordButton.setVisibility(GONE);
        reRecordSplit.setVisibility(GONE);
    }

    public String getTimeStr(int time) {
        // For 3725 seconds, 62 minutes and 5 seconds are split first, then 1 hour and 2 minutes,
        // and the three values are passed to mTimerFormat in that order.
        long second = time;
        long minute = 0L;
        long hour = 0L;
        if (second > 59) {
            minute = second / 60L;
            second = second % 60L;
        }
        if (minute > 59) {
            hour = minute / 60L;
            minute = minute % 60L;
        }
        String timeStr = String.format(mTimerFormat, hour, minute, second);
        return timeStr;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is reset, released and dropped, so setDataUrl is needed before playing again.
        // Returning false lets MediaPlayer go on to call onCompletion, which stops the timer and
        // resets the button.
        mp.reset();
        mp.release();
        mPlayer = null;
        return false;
    }

    /**
     * These setters are how a subclass hands its inflated widgets over during initPlayStoryView.
     */
    public void setmPlayButton(ImageView mPlayButton) {
        this.mPlayButton = mPlayButton;
    }

    public void setmBackButton(Button mBackButton) {
        this.mBackButton = mBackButton;
    }

    public void setmReRecordButton(Button mReRecordButton) {
        this.mReRecordButton = mReRecordButton;
    }

    public void setReRecordSplit(View reRecordSplit) {
        this.reRecordSplit = reRecordSplit;
    }

    public void setmPlayProgess(SeekBar mPlayProgess) {
        this.mPlayProgess = mPlayProgess;
    }

    public void setmPlayTime(TextView mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public void setmCommitButton(Button mCommitButton) {
        this.mCommitButton = mCommitButton;
    }

    public void setmReUploadButton(Button mReUploadButton) {
        this.mReUploadButton = mReUploadButton;
    }

    public void setReUploadSplit(View reUploadSplit) {
        this.reUploadSplit = reUploadSplit;
    }

    /**
     * Used by updatePlayButton for the pause and stop states, and needs mPlayButton to be set.
     */
    public void setPlayButtonStartImageResource() {
        mPlayButton.setImageResource(R.drawable.recorder_play_pause);
    }

    /**
     * Used by updatePlayButton for the playing state.
     */
    public void setPlayButtonPauseImageResource() {
        mPlayButton.setImageResource(R.drawable.recorder_play_button);
    }
}
