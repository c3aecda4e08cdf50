package com.ixririo.audioplay.playcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.audioplay.playcontrol.order.LoopOrder;
import com.ixririo.audioplay.playcontrol.order.Order;
import com.ixririo.audioplay.playcontrol.order.RandomOrder;
import com.ixririo.audioplay.playcontrol.order.RepeatOrder;
import com.ixririo.publiccomponent.db.FileDBService;
import com.ixririo.publiccomponent.db.MyRecentPlayStorysDSBService;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.audioplayinterface.constants.PlayControlType;
import com.pelmedor.audioplayinterface.constants.PlayMode;
import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.listener.OnPlayStateListener;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放控制：播放列表、播放模式、定时/定个数停止，用一个MediaPlayer播放。
 */
public class PlayController implements IAudioPlayControl, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    public interface TimerChangeListener {
        void timeOut();
    }

    private static final String SHARED_NAME = "player_settings";
    private static final String KEY_MODE = "audio_play_mode";
    private static PlayController sInstance;

    private SharedPreferences mSp;
    private PlayList mPlayList = new PlayList();
    private Order<MediaDTO> mPlayOrder;
    private PlayMode mMode;
    private MediaDTO mCurrentStory;
    private MediaPlayer mPlayer;
    private PlayState mState = PlayState.Stopped;
    private int mBufPercent;
    private boolean mAutoPlayNext = true;
    private final List<OnPlayStateListener> mListeners = new ArrayList<OnPlayStateListener>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioPlayTimer mTimer;
    private AudioPlayCount mCount = new AudioPlayCount();
    private TimerChangeListener mTimerChangeListener;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mState == PlayState.Playing && mPlayer != null) {
                for (OnPlayStateListener l : listeners()) {
                    l.onProgressChanged(mPlayer.getDuration(), mPlayer.getCurrentPosition(), mBufPercent);
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static PlayController getInstance() {
        if (sInstance == null) {
            sInstance = new PlayController();
        }
        return sInstance;
    }

    private PlayController() {
        Context context = AppSystem.getInstance().getContext();
        mSp = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        int mode = mSp.getInt(KEY_MODE, 0);
        mMode = PlayMode.values()[mode >= 0 && mode < PlayMode.values().length ? mode : 0];
        mTimer = new AudioPlayTimer(context);
        // 定时或定个数到了：停止播放，再通知界面
        TimerChangeListener stop = new TimerChangeListener() {
            @Override
            public void timeOut() {
                pausePlay(false);
                mTimer.stop();
                mCount.cancel();
                if (mTimerChangeListener != null) {
                    mTimerChangeListener.timeOut();
                }
            }
        };
        mTimer.setmChangeListener(stop);
        mCount.setChangeListener(stop);
    }

    private synchronized List<OnPlayStateListener> listeners() {
        return new ArrayList<OnPlayStateListener>(mListeners);
    }

    private Order<MediaDTO> createOrder() {
        List<MediaDTO> list = mPlayList.getList();
        int cur = mCurrentStory == null ? 0 : mPlayList.findStoryPos(mCurrentStory.getId());
        if (mMode == PlayMode.Random) {
            return new RandomOrder<MediaDTO>(list, cur);
        } else if (mMode == PlayMode.Repeat) {
            return new RepeatOrder<MediaDTO>(list, cur);
        }
        return new LoopOrder<MediaDTO>(list, cur);
    }

    @Override
    public void setPlayMedias(List<MediaDTO> medias) {
        mPlayList = new PlayList();
        if (medias != null) {
            for (MediaDTO m : medias) {
                mPlayList.addStory(m);
            }
        }
        mPlayOrder = createOrder();
    }

    public List<MediaDTO> getCurrentPlayList() {
        return mPlayList.getList();
    }

    /**
     * 把这个媒体加入播放列表（已在则替换），并作为当前媒体，但不开始播放。
     */
    public void setPlayMedia(MediaDTO media) {
        if (media == null) {
            return;
        }
        updateMedia(media);
        boolean changed = mCurrentStory == null || !media.getId().equals(mCurrentStory.getId());
        if (changed && mPlayer != null) {
            stopPlay();
        }
        mCurrentStory = media;
        mPlayOrder.set(mPlayList.findStory(media.getId()));
        if (changed) {
            for (OnPlayStateListener l : listeners()) {
                l.onPlayStoryChanged(media);
            }
        }
    }

    public void updateMedia(MediaDTO media) {
        if (media == null) {
            return;
        }
        int pos = mPlayList.findStoryPos(media.getId());
        List<MediaDTO> list = mPlayList.getList();
        if (pos == -1) {
            list.add(media);
        } else {
            list.set(pos, media);
        }
        MediaDTO cur = mCurrentStory;
        setPlayMedias(list);
        if (mPlayOrder != null && cur != null) {
            mPlayOrder.set(mPlayList.findStory(cur.getId()));
        }
    }

    @Override
    public void setCurrentPlayMedia(MediaDTO media) {
        if (media == null) {
            return;
        }
        if (mPlayList.findStory(media.getId()) == null) {
            updateMedia(media);
        }
        if (mPlayOrder == null) {
            mPlayOrder = createOrder();
        }
        mPlayOrder.set(mPlayList.findStory(media.getId()));
        // 正在播放（或暂停）的同一个媒体不重新开始
        if (mState != PlayState.Stopped && mCurrentStory != null && media.getId().equals(mCurrentStory.getId())) {
            return;
        }
        play(media);
    }

    @Override
    public MediaDTO getCurrentPlayMedia() {
        if (mCurrentStory == null && mPlayOrder != null) {
            mCurrentStory = mPlayOrder.current();
        }
        return mCurrentStory;
    }

    public MediaDTO getCurrentPlayStory() {
        return getCurrentPlayMedia();
    }

    @Override
    public void startPlay(boolean fromStart) {
        MediaDTO media = getCurrentPlayMedia();
        if (media == null) {
            return;
        }
        if (fromStart || mPlayer == null || mState == PlayState.Stopped) {
            play(media);
        } else {
            resumePlay(false);
        }
    }

    private void play(MediaDTO media) {
        boolean changed = mCurrentStory == null || !mCurrentStory.getId().equals(media.getId());
        String path = getPathStory(media);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(AppSystem.getInstance().getContext(), R.string.play_url_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        mCurrentStory = media;
        releasePlayer();
        if (changed) {
            for (OnPlayStateListener l : listeners()) {
                l.onPlayStoryChanged(media);
            }
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setDataSource(AppSystem.getInstance().getContext(), Uri.parse(path));
            setState(PlayState.Preparing);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mPlayer, 0, 0);
            return;
        }
        new MyRecentPlayStorysDSBService(AppSystem.getInstance().getContext())
                .insertMyRecentPlayStory(ILoginService.getIntance().getLastUserId(), media.getId());
    }

    private String getPathStory(MediaDTO media) {
        String url = null;
        if (TextUtils.isEmpty(media.getMediaUrl())) {
            url = media.getMediaFileName();
        } else {
            url = new FileDBService(AppSystem.getInstance().getContext())
                    .getLocalUrl(ILoginService.getIntance().getLastUserId(), media.getMediaUrl());
        }
        if (url != null && new File(url).exists()) {
            return Uri.fromFile(new File(url)).toString();
        }
        url = media.getMediaUrl();
        if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
            return url;
        }
        return UrlHelpers.getOriginalFileUrl(url, FileServicerType.audio);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressTask);
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
        mBufPercent = 0;
    }

    private void setState(PlayState state) {
        mState = state;
        for (OnPlayStateListener l : listeners()) {
            l.onPlayStateChanged(state);
        }
        mHandler.removeCallbacks(mProgressTask);
        if (state == PlayState.Playing) {
            mHandler.post(mProgressTask);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }
        mp.start();
        setState(PlayState.Playing);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MediaDTO done = mCurrentStory;
        releasePlayer();
        setState(PlayState.Stopped);
        for (OnPlayStateListener l : listeners()) {
            l.onPlayCompleted(done);
        }
        if (mCount.enabled()) {
            mCount.count();
            if (mCount.isStop()) {
                return;
            }
        }
        if (mAutoPlayNext && mPlayOrder != null) {
            MediaDTO next = mPlayOrder.auto();
            if (next != null) {
                play(next);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MediaDTO failed = mCurrentStory;
        releasePlayer();
        setState(PlayState.Stopped);
        for (OnPlayStateListener l : listeners()) {
            l.onPlayError(failed);
        }
        if (mAutoPlayNext && mPlayOrder != null) {
            MediaDTO next = mPlayOrder.error();
            if (next != null) {
                play(next);
            }
        }
        return true;
    }

    @Override
    public void pausePlay() {
        pausePlay(false);
    }

    /**
     * @param fromUser 保留调用方的来源标记
     */
    public void pausePlay(boolean fromUser) {
        if (mPlayer != null && mState == PlayState.Playing) {
            mPlayer.pause();
            setState(PlayState.Paused);
        }
    }

    public void resumePlay(boolean fromUser) {
        if (mPlayer != null && mState == PlayState.Paused) {
            mPlayer.start();
            setState(PlayState.Playing);
        } else if (mState == PlayState.Stopped && getCurrentPlayMedia() != null) {
            play(getCurrentPlayMedia());
        }
    }

    @Override
    public void stopPlay() {
        releasePlayer();
        setState(PlayState.Stopped);
    }

    @Override
    public PlayState getPlayState() {
        return mState;
    }

    @Override
    public void setPlayProgress(int progress) {
        if (mPlayer != null && (mState == PlayState.Playing || mState == PlayState.Paused)) {
            mPlayer.seekTo(progress);
        }
    }

    @Override
    public void setAutoPlayNext(boolean autoPlayNext) {
        mAutoPlayNext = autoPlayNext;
    }

    @Override
    public synchronized void registPlayStateListener(OnPlayStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public synchronized void unRegistPlayStateListener(OnPlayStateListener listener) {
        mListeners.remove(listener);
    }

    public MediaDTO nextMedia(boolean fromUser) {
        return move(true);
    }

    public MediaDTO previousMedia() {
        return move(false);
    }

    private MediaDTO move(boolean next) {
        if (mPlayOrder == null || mPlayList.size() == 0) {
            return getCurrentPlayMedia();
        }
        MediaDTO toPlay = next ? mPlayOrder.next() : mPlayOrder.back();
        if (toPlay == null) {
            return getCurrentPlayMedia();
        }
        play(toPlay);
        return toPlay;
    }

    public PlayMode getPlayMode() {
        return mMode;
    }

    /**
     * 列表循环 -> 随机 -> 单曲循环 -> 列表循环
     */
    public PlayMode changeMode() {
        mMode = PlayMode.values()[(mMode.ordinal() + 1) % PlayMode.values().length];
        mSp.edit().putInt(KEY_MODE, mMode.ordinal()).commit();
        MediaDTO cur = getCurrentPlayMedia();
        mPlayOrder = createOrder();
        if (cur != null) {
            mPlayOrder.set(mPlayList.findStory(cur.getId()));
        }
        return mMode;
    }

    public PlayControlType getPlayControlType() {
        if (mCount.enabled()) {
            return PlayControlType.PLAY_COUNT;
        } else if (mTimer.enabled()) {
            return PlayControlType.PLAY_TIMER;
        }
        return PlayControlType.PLAY_NULL;
    }

    public int getPlayControlValue(PlayControlType type) {
        if (type == PlayControlType.PLAY_COUNT) {
            return mCount.getLeftCount();
        } else if (type == PlayControlType.PLAY_TIMER) {
            return mTimer.getMinutesLeft();
        }
        return 0;
    }

    public void setPlayCount(int count) {
        mCount.set(count);
    }

    public void cancelPlayCount() {
        mCount.cancel();
    }

    public void setPlayTimer(int minutes) {
        mTimer.start(minutes);
    }

    public void cancelPlayTimer() {
        mTimer.stop();
    }

    public void setTimerChangeListener(TimerChangeListener listener) {
        mTimerChangeListener = listener;
    }
}
