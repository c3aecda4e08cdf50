package com.ixririo.videoplay.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.cleanpalyview.IMediaPlayerControl;
import com.ixririo.videoplay.interfaces.IVideoControl;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeForTrainingListener;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeListener;

import java.io.IOException;

/**
 * Plays one video on its surface and tells the status listeners what the player does. A local
 * file plays on the system player and a network address (or any address once the third-party
 * player is forced) on the streaming path; isLastPlayerLocal reports which one was used last
 * (0 system, 1 streaming, -1 none yet). Both paths decode with the platform's MediaPlayer: the
 * native third-party decoder is not part of this build.
 */
public class VideoView extends SurfaceView implements IMediaPlayerControl {
    private static final String TAG = "VideoView";
    /** Buffering longer than this is reported to the listener as too slow. */
    private static final long BUFFERING_TIMEOUT = 10 * 1000;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Asked when a touch would hide the controller: true keeps it shown. */
    public interface OnControllerTouchShow {
        boolean onControllerShow();
    }

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mSeekWhenPrepared;
    private int mBufferPercentage;
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mForceThirdPlayer;
    private int mLastPlayerLocal = -1;
    private IVideoControl mMediaController;
    private View mBufferingIndicator;
    private IVideoPlayStatusChangeListener mStatusListener;
    private IVideoPlayStatusChangeForTrainingListener mTrainingListener;
    private OnControllerTouchShow mOnControllerTouchShow;
    private final Handler mHandler = new Handler();

    private final Runnable mBufferingOutOfTime = new Runnable() {
        @Override
        public void run() {
            if (mStatusListener != null) {
                mStatusListener.onBufferingOutOfTime();
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(mSHCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public Uri getVideoURI() {
        return mUri;
    }

    public void setForceThirdPlayer(boolean force) {
        mForceThirdPlayer = force;
    }

    public boolean isForceThirdPlayer() {
        return mForceThirdPlayer;
    }

    public void setLastPlayerLocal(int lastPlayerLocal) {
        mLastPlayerLocal = lastPlayerLocal;
    }

    public int isLastPlayerLocal() {
        return mLastPlayerLocal;
    }

    public void setMediaController(IVideoControl controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    public void setMediaBufferingIndicator(View indicator) {
        mBufferingIndicator = indicator;
    }

    public void setViewPlayStatusChangeListener(IVideoPlayStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setVideoPlayStatusChangeListener(IVideoPlayStatusChangeForTrainingListener listener) {
        mTrainingListener = listener;
    }

    public void setOnControllerTouchShow(OnControllerTouchShow listener) {
        mOnControllerTouchShow = listener;
    }

    private void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    private void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            return;
        }
        release(false);
        mLastPlayerLocal = (mForceThirdPlayer || !Utils.isLocalFile(mUri)) ? 1 : 0;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            showBuffering(true);
            attachMediaController();
        } catch (IOException ex) {
            Logger.d(TAG, "Unable to open content: " + mUri + " " + ex);
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            Logger.d(TAG, "Unable to open content: " + mUri + " " + ex);
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException ex) {
            Logger.d(TAG, "Unable to open content: " + mUri + " " + ex);
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void showBuffering(boolean show) {
        mHandler.removeCallbacks(mBufferingOutOfTime);
        if (show) {
            mHandler.postDelayed(mBufferingOutOfTime, BUFFERING_TIMEOUT);
        }
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                requestLayout();
            }
        }
    };

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            showBuffering(false);
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            if (mStatusListener != null) {
                mStatusListener.onPrepared();
            }
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mStatusListener != null) {
                mStatusListener.onCompletion();
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.d(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            showBuffering(false);
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mStatusListener != null) {
                mStatusListener.onError(what, extra);
            }
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                showBuffering(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                showBuffering(false);
            }
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mBufferPercentage = percent;
            if (mStatusListener != null) {
                mStatusListener.onBufferingUpdate(percent);
            }
        }
    };

    private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            // The target is kept, so a video that was playing plays on once the surface is back.
            if (isInPlaybackState()) {
                mSeekWhenPrepared = mMediaPlayer.getCurrentPosition();
            }
            release(false);
        }
    };

    private void release(boolean clearTargetState) {
        showBuffering(false);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet: releasing is enough
            }
        }
        release(true);
    }

    /**
     * Opens the video again when its player was released (the surface went away); returns false
     * when there was nothing to reopen, for the caller to start playback itself.
     */
    public boolean resume() {
        if (mMediaPlayer == null && mUri != null) {
            mTargetState = STATE_PLAYING;
            openVideo();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mMediaController != null) {
            if (mMediaController.isShowing()) {
                if (mOnControllerTouchShow == null || !mOnControllerTouchShow.onControllerShow()) {
                    mMediaController.hide();
                }
            } else {
                mMediaController.show();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Fits the video inside the given box keeping its proportions.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            boolean wasPaused = mCurrentState == STATE_PAUSED;
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (wasPaused && mTrainingListener != null) {
                mTrainingListener.onReStartVideoPaly();
            }
            if (mStatusListener != null) {
                mStatusListener.onVideoStart();
            }
            refreshController();
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            if (mTrainingListener != null) {
                mTrainingListener.onStopVideoPaly();
            }
            refreshController();
        }
        mTargetState = STATE_PAUSED;
    }

    private void refreshController() {
        if (mMediaController != null && mMediaController.isShowing()) {
            mMediaController.show();
        }
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mBufferPercentage : 0;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mBufferingOutOfTime);
        super.onDetachedFromWindow();
    }
}
