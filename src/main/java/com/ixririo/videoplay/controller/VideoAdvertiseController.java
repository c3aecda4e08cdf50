package com.ixririo.videoplay.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the advertisement state of one player: which ad is playing before (19) or after (20) the
 * video, and the picture shown while paused (21). Loading tells the listener of each type's
 * result on the main thread. The ad service of this app serves no video or pause-picture ads
 * (AdvertiseResponseDTO carries no media), so the lists stay empty and every load reports that
 * none was found; the player then plays the story itself.
 */
public class VideoAdvertiseController {
    public static final int TYPE_PRE = 19;
    public static final int TYPE_POST = 20;
    public static final int TYPE_PAUSE = 21;

    public enum VideoAdState {
        IDLE, PRE_PLAYING, VIDEO_PLAYING, POST_PLAYING
    }

    public interface OnLoadResultListener {
        void onAdLoadResult(int type, boolean success, String result);
    }

    /** One ad to play: its record, the local path of its media and its length in milliseconds. */
    private static class VideoAd {
        AdvertiseResponseDTO bean;
        String path;
        int duration;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLoadResultListener mListener;
    private boolean mADNeeded = true;
    private VideoAdState mAdState = VideoAdState.IDLE;
    private final List<VideoAd> mPreAds = new ArrayList<VideoAd>();
    private final List<VideoAd> mPostAds = new ArrayList<VideoAd>();
    private VideoAd mPauseAd;
    private int mPreIndex = -1;
    private int mPostIndex = -1;

    public VideoAdvertiseController(Context context, OnLoadResultListener listener) {
        mListener = listener;
    }

    public void setADNeeded(boolean needed) {
        mADNeeded = needed;
    }

    public boolean isADNeeded() {
        return mADNeeded;
    }

    public VideoAdState getAdState() {
        return mAdState;
    }

    public void setAdState(VideoAdState state) {
        mAdState = state;
    }

    /** Starts loading the ads of this video; the results reach the listener per type. */
    public void loadAdvertiseInfos() {
        mPreAds.clear();
        mPostAds.clear();
        mPauseAd = null;
        mPreIndex = -1;
        mPostIndex = -1;
        notifyResult(TYPE_PRE, !mPreAds.isEmpty(), null);
        notifyResult(TYPE_PAUSE, mPauseAd != null, null);
    }

    private void notifyResult(final int type, final boolean success, final String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoadResult(type, success, result);
                }
            }
        });
    }

    /** Moves to the first ad before the video; false when there is none. */
    public boolean loadPreVideo() {
        mPreIndex = mPreAds.isEmpty() ? -1 : 0;
        return mPreIndex >= 0;
    }

    /** Moves to the next ad before the video; false when the last one has played. */
    public boolean playSurplusAdvertisePre() {
        if (mPreIndex >= 0 && mPreIndex + 1 < mPreAds.size()) {
            mPreIndex++;
            return true;
        }
        return false;
    }

    /** Moves to the first ad after the video; false when there is none. */
    public boolean loadPostVideo() {
        mPostIndex = mPostAds.isEmpty() ? -1 : 0;
        return mPostIndex >= 0;
    }

    public String getPreADUrl() {
        return mPreIndex >= 0 ? mPreAds.get(mPreIndex).path : null;
    }

    public String getPostADUrl() {
        return mPostIndex >= 0 ? mPostAds.get(mPostIndex).path : null;
    }

    public String getPauseUrl() {
        return mPauseAd == null ? null : mPauseAd.path;
    }

    /** The length of all ads before the video, in milliseconds. */
    public int getTotalDuration() {
        int total = 0;
        for (VideoAd ad : mPreAds) {
            total += ad.duration;
        }
        return total;
    }

    /** The length of the ads before the video up to and including the one playing. */
    public int getBaseDuration() {
        int base = 0;
        for (int i = 0; i <= mPreIndex && i < mPreAds.size(); i++) {
            base += mPreAds.get(i).duration;
        }
        return base;
    }

    /** The record of the ad now shown: the one playing before or after the video, else the pause picture. */
    public AdvertiseResponseDTO getCurrentBean() {
        if (mAdState == VideoAdState.PRE_PLAYING && mPreIndex >= 0) {
            return mPreAds.get(mPreIndex).bean;
        }
        if (mAdState == VideoAdState.POST_PLAYING && mPostIndex >= 0) {
            return mPostAds.get(mPostIndex).bean;
        }
        return mPauseAd == null ? null : mPauseAd.bean;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        mPreAds.clear();
        mPostAds.clear();
        mPauseAd = null;
    }
}
