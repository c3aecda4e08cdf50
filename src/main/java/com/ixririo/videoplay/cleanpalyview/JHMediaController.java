package com.ixririo.videoplay.cleanpalyview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixririo.videoplay.interfaces.IVideoControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;

import java.util.Locale;

/**
 * The playback control bar laid over the video: play/pause, elapsed time, seek bar, duration and
 * the full-screen button. It shows for a few seconds after each touch and then hides itself.
 */
public class JHMediaController extends FrameLayout implements IVideoControl {
    protected static final int DEFAULT_TIMEOUT = 3000;
    private static final int PROGRESS_PERIOD = 1000;

    protected IMediaPlayerControl mPlayer;
    protected final LinearLayout mBar;
    protected final ImageButton mPauseButton;
    protected final ImageButton mScreenButton;
    private final TextView mCurrentTime;
    private final TextView mEndTime;
    private final SeekBar mProgress;
    private final Handler mHandler = new Handler();
    private View mAnchor;
    private boolean mShowing;
    private boolean mDragging;
    private IVInteractionChangeListener mInteractionListener;
    private IControllerShowListener mShowListener;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (!mDragging && mShowing && mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_PERIOD - (pos % PROGRESS_PERIOD));
            }
        }
    };

    public JHMediaController(Context context) {
        this(context, null);
    }

    public JHMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x99000000);
        mPauseButton = new ImageButton(context);
        mPauseButton.setBackgroundColor(Color.TRANSPARENT);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
            }
        });
        mCurrentTime = newTimeView(context);
        mEndTime = newTimeView(context);
        mProgress = new SeekBar(context);
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mScreenButton = new ImageButton(context);
        mScreenButton.setBackgroundColor(Color.TRANSPARENT);
        mScreenButton.setImageResource(R.drawable.ic_window_fullscreen);
        mScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInteractionListener != null) {
                    mInteractionListener.onScreenChange();
                }
            }
        });
        mBar.addView(mPauseButton);
        mBar.addView(mCurrentTime);
        mBar.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBar.addView(mEndTime);
        mBar.addView(mScreenButton);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updatePausePlay();
        setVisibility(View.GONE);
    }

    private static TextView newTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(8, 0, 8, 0);
        view.setText(stringForTime(0));
        return view;
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
    }

    public View getAnchorView() {
        return mAnchor;
    }

    @Override
    public void setMediaPlayer(IMediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void setInteractionChangeListener(IVInteractionChangeListener listener) {
        mInteractionListener = listener;
    }

    public void setControllerShowListener(IControllerShowListener listener) {
        mShowListener = listener;
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bar; with a timeout other than 0 it hides itself that many milliseconds later. */
    @Override
    public void show(int timeout) {
        boolean wasShowing = mShowing;
        mShowing = true;
        setVisibility(View.VISIBLE);
        setProgress();
        updatePausePlay();
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        if (timeout != 0) {
            mHandler.postDelayed(mFadeOut, timeout);
        }
        if (!wasShowing) {
            onShownChanged(true);
        }
    }

    @Override
    public void hide() {
        mHandler.removeCallbacks(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        setVisibility(View.GONE);
        if (mShowing) {
            mShowing = false;
            onShownChanged(false);
        }
    }

    /** Tells the listeners that the bar came up or went away. */
    protected void onShownChanged(boolean shown) {
        if (mShowListener != null) {
            if (shown) {
                mShowListener.onShow();
            } else {
                mShowListener.onHiden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /** Hides the bar after the usual delay, counted from now. */
    public void dismissControllerDelayed() {
        mHandler.removeCallbacks(mFadeOut);
        mHandler.postDelayed(mFadeOut, DEFAULT_TIMEOUT);
    }

    @Override
    public void setEnabled(boolean enabled) {
        mPauseButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /** Landscape shows the button that returns to the window, portrait the one to full screen. */
    public void changeControllerStyle(boolean isLand) {
        mScreenButton.setImageResource(isLand ? R.drawable.ic_window : R.drawable.ic_window_fullscreen);
    }

    private int setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
        }
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mEndTime.setText(stringForTime(duration));
        mCurrentTime.setText(stringForTime(position));
        if (mInteractionListener != null) {
            mInteractionListener.onProgressUpdate(position, duration);
        }
        return position;
    }

    protected void updatePausePlay() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(playing ? R.drawable.btn_ic_video_pause : R.drawable.btn_ic_video_play);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mInteractionListener != null) {
                mInteractionListener.onPauseClick();
            }
        } else {
            mPlayer.start();
            if (mInteractionListener != null) {
                mInteractionListener.onStartClick();
            }
        }
        updatePausePlay();
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            show(0);
            mDragging = true;
            mHandler.removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser && mPlayer != null) {
                int newPosition = (int) ((long) mPlayer.getDuration() * progress / 1000L);
                mPlayer.seekTo(newPosition);
                mCurrentTime.setText(stringForTime(newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            setProgress();
            updatePausePlay();
            show(DEFAULT_TIMEOUT);
            mHandler.post(mShowProgress);
        }
    };

    /** For example 3725000 ms gives "1:02:05", and 65000 ms "01:05". */
    protected static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
