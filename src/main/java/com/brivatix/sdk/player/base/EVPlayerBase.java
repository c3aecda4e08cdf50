/*
 * Wraps an EVVideoView player, driving it from Activity-style lifecycle calls and passing its
 * callbacks on to the app's listeners while it reports playback events to QualityMonitor. The
 * caller sets the view, parameter, URL and lid, then calls onCreate. onCreate loads the native
 * libraries and installs the player callbacks only when the SDK trace id is present. watchStart
 * then opens the URL. App listeners are always invoked through mHandler on the main looper,
 * whatever thread the player reports on. Statistics calls depend on mStatisticsOn and use mLid as
 * their key.
 */
package com.brivatix.sdk.player.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.brivatix.sdk.core.EVSdk;
import com.brivatix.sdk.core.stats.QualityMonitor;
import com.brivatix.sdk.core.util.Logger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class EVPlayerBase {

  static final String TAG = EVPlayerBase.class.getSimpleName();

  EVVideoView mVideoView;

  /**
   * Bound to the main looper in the constructor, so every posted listener call runs on the main
   * thread.
   */
  Handler mHandler;

  String mUrl;

  /**
   * Sent to every QualityMonitor call until setLid replaces it.
   */
  String mLid = "unknown";

  /**
   * Wall-clock milliseconds taken in watchStart; the prepared callback subtracts it to report
   * startup time.
   */
  long mStartPlayTime;

  /**
   * Set on buffering start and subtracted at buffering end to give the stall duration.
   */
  long mBufferingStartTime;

  OnPreparedListener mOnPreparedListener;

  OnCompletionListener mOnCompletionListener;

  OnErrorListener mOnErrorListener;

  OnInfoListener mOnInfoListener;

  OnVideoSizeChangedListener mOnVideoSizeChangedListener;

  EVPlayerParameter mParameter;

  boolean mStatisticsOn = true;

  private Context mContext;

  public interface OnPreparedListener {
    boolean onPrepared();
  }

  public interface OnCompletionListener {
    boolean onCompletion();
  }

  public interface OnErrorListener {
    boolean onError(int what, int extra);
  }

  public interface OnInfoListener {
    boolean onInfo(int what, int extra);
  }

  public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int videoWidth, int videoHeight);
  }

  /**
   * The context must be non-null, because its main looper is read here.
   */
  public EVPlayerBase(final Context context) {
    mContext = context;
    mHandler = new Handler(mContext.getMainLooper());
  }

  public void setParameter(EVPlayerParameter parameter) {
    mParameter = parameter;
  }

  public void setVideoView(EVVideoView videoView) {
    mVideoView = videoView;
  }

  public void setOnPreparedListener(OnPreparedListener listener) {
    mOnPreparedListener = listener;
  }

  public void setOnCompletionListener(OnCompletionListener listener) {
    mOnCompletionListener = listener;
  }

  public void setOnInfoListener(OnInfoListener listener) {
    mOnInfoListener = listener;
  }

  public void setOnErrorListener(OnErrorListener listener) {
    mOnErrorListener = listener;
  }

  public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    mOnVideoSizeChangedListener = listener;
  }

  /**
   * Does nothing unless setVideoView was called first, so call order matters.
   */
  public void setMediaController(IMediaController mediaController) {
    if (mVideoView != null) {
      mVideoView.setMediaController(mediaController);
    }
  }

  /**
   * 播放地址
   *
   * @param url 播放地址
   */
  public void setPlayUrl(String url) {
    mUrl = url;
  }

  /**
   * 直播流id
   *
   * @param lid 流id
   */
  public void setLid(String lid) {
    mLid = lid;
  }

  /**
   * Reads mParameter and mVideoView without null checks, so setParameter and setVideoView must
   * come first. The time is taken before the data source is set, so the reported startup time
   * includes opening the stream.
   */
  public void watchStart() {
    mStartPlayTime = System.currentTimeMillis();
    if (mStatisticsOn) {
      QualityMonitor.playbackStart(mLid, "", mParameter.isLive(), "", mUrl);
    }
    mVideoView.setDataSource(mUrl, false);
    mVideoView.requestFocus();
  }

  public void watchStop() {

  }

  public void onCreate() {
    IjkMediaPlayer.loadLibrariesOnce(null);
    IjkMediaPlayer.native_profileBegin("libijkplayer.so");

    // An empty or null trace id posts error -2000 to the error listener and skips initVideoView.
    // Then no player callbacks are installed and nothing reaches the app listeners or
    // QualityMonitor.
    String traceId = EVSdk.getTraceId();
    if (traceId == null || TextUtils.isEmpty(traceId)) {
      Logger.e(TAG, "sdk was not init or init failed");
      notifyErrorListener(-2000, 0);
    } else {
      initVideoView();
    }
  }

  public void onStart() {
    if (mVideoView != null) {
      mVideoView.start();
    }
  }

  public void onResume() {
  } //onResume

  public void onPause() {
    //nothing to do here
  }

  /**
   * Three cases. A view kept in the background calls resumeInBackground. A playing view is only
   * paused, so onStart can resume it. Otherwise a close event is reported and playback is stopped.
   */
  public void onStop() {
    if (mVideoView != null) {
      if (!mVideoView.isKeepingInBackground()) {
        if (mVideoView.isPlaying()) {
          mVideoView.pause();
        } else {
          Logger.d(TAG, "playback event: close");
          if (mStatisticsOn) {
            QualityMonitor.playbackEvent(mLid, "", 7, mParameter.isLive());
          }
          mVideoView.stopPlayback();
        }
      } else {
        mVideoView.resumeInBackground();
      }
    }
  }

  /**
   * Reports the close event, then stops, frees and releases the view. It ends the native profile
   * that onCreate began.
   */
  public void onDestroy() {
    if (mVideoView != null) {
      if (mStatisticsOn) {
        QualityMonitor.playbackEvent(mLid, "", 7, mParameter.isLive());
      }
      mVideoView.stopPlayback();
      mVideoView.releaseResources();
      mVideoView.release(true);
    }
    IjkMediaPlayer.native_profileEnd();
  } //onDestroy

  private void initVideoView() {
    // Skipped when no view is set, so setVideoView must be called before onCreate.
    if (mVideoView != null && mContext != null) {

      mVideoView.setup(mContext, false);

      mVideoView.setVisibility(View.VISIBLE);

      mVideoView.setOnPreparedListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
          // The app listener is posted, while start() and the stats run right away on the callback
          // thread. Playback can therefore begin before the app listener runs.
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
              }
            }
          });

          mVideoView.start();
          Logger.d(TAG, "playback event: prepared");
          // Example: watchStart at 1000 ms and prepared at 1350 ms report 350.
          if (mStatisticsOn) {
            QualityMonitor.playbackPrepared(mLid, "", 3,
                (int) (System.currentTimeMillis() - mStartPlayTime), mParameter.isLive());
          }
        }
      });

      mVideoView.setOnCompletionListener(
          new tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
              mHandler.post(new Runnable() {
                @Override
                public void run() {
                  if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                  }
                }
              });
            }
          });

      mVideoView.setOnInfoListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
          // Every info code is forwarded to the app listener before the switch, including codes
          // the switch ignores.
          notifyInfoListener(what, extra);

          switch (what) {
            case 20001: // start open input
              Logger.d(TAG, "playback event: start open input");
              if (mStatisticsOn) {
                QualityMonitor.playbackEvent(mLid, "", 1, mParameter.isLive());
              }
              break;
            case 20002: // start find stream info
              Logger.d(TAG, "playback event: start find stream info");
              if (mStatisticsOn) {
                QualityMonitor.playbackEvent(mLid, "", 2, mParameter.isLive());
              }
              break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
              Logger.d(TAG, "playback event: buffering start");
              mBufferingStartTime = System.currentTimeMillis();
              if (mStatisticsOn) {
                QualityMonitor.playbackEvent(mLid, "", 4, mParameter.isLive());
              }
              break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
              Logger.d(TAG, "playback event: buffering end");
              if (mStatisticsOn) {
                // Example: buffering start at 5000 ms and end at 5800 ms report 800.
                QualityMonitor.playbackBufferingEnd(mLid, "",
                    (int) (System.currentTimeMillis() - mBufferingStartTime),
                    mParameter.isLive());
              }
              break;
          }
          return true;
        }
      });

      mVideoView.setOnErrorListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
          notifyErrorListener(what, extra);
          if (mStatisticsOn) {
            QualityMonitor.playbackError(mLid, "", what, extra, mParameter.isLive());
          }
          return true;
        }
      });

      mVideoView.setOnVideoSizeChangedListener(
          new tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(final IMediaPlayer iMediaPlayer, final int width, final int height, int sarNum,
                int sarDen) {
              mHandler.post(new Runnable() {
                @Override
                public void run() {
                  if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                  }
                }
              });
            }
          });

      mVideoView.setOnStatisticsUpdateListener(
          new tv.danmaku.ijk.media.player.IMediaPlayer.OnStatisticsUpdateListener() {
            @Override
            public void onStatisticsUpdateListener(IMediaPlayer iMediaPlayer, int i, int i1) {
              // The cast truncates before the multiply. For example, i = 125500 gives 125.5,
              // truncated to 125, then times 8 gives 1000, not 1004.
              int bitrate = (int) (i / 1000F) * 8;
              // The view's buffered state is sent as the quality value alongside bitrate and i1.
              int quality = mVideoView.getBufferedState();
              if (mStatisticsOn) {
                QualityMonitor
                    .playbackStatistics(mLid, "", mParameter.isLive(), mUrl, "", bitrate, i1,
                        quality);
              }
            }
          });

      mVideoView.setOnSeekCompleteListener(
          new tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
              Logger.d(TAG, "playback event: drag");
              if (mStatisticsOn) {
                QualityMonitor.playbackEvent(mLid, "", 9, mParameter.isLive());
              }
            }
          });
    }
  }

  /**
   * The listener field is read when the post runs, not when it is queued. A listener set or
   * cleared in between is the one that decides.
   */
  final void notifyInfoListener(final int info, final int extra) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mOnInfoListener != null) {
          mOnInfoListener.onInfo(info, extra);
        }
      }
    });
  } //notifyInfoListener

  /**
   * Also used directly by onCreate for the SDK-not-initialised error, so it must work before any
   * callbacks are installed.
   */
  final void notifyErrorListener(final int error, final int extra) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mOnErrorListener != null) {
          mOnErrorListener.onError(error, extra);
        }
      }
    });
  } //notifyErrorListener
}
