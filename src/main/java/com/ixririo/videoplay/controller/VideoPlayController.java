/*
 * A process-wide singleton that holds the media play list and tracks the current item through a
 * LoopOrder. Playback state is kept in the player_settings SharedPreferences. setPlayMedias fills
 * the list and builds the order at the item whose id was saved under KEY_PLAYING. next and
 * previous move the order; playInner then finds a playable path, resets the saved position and
 * duration when the item changes, saves the new id and records the item in the recent-play
 * database. getPathStory prefers an existing local file and otherwise builds a server URL.
 */
package com.ixririo.videoplay.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.db.FileDBService;
import com.ixririo.publiccomponent.db.MyRecentPlayStorysDSBService;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.videoplay.controller.order.LoopOrder;
import com.ixririo.videoplay.controller.order.Order;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class VideoPlayController implements IVideoPlayControl {

    /**
     * Created on first use by getInstance.
     */
    private static VideoPlayController sInstance;

    public static final String HAS_TIMER = "has_timer";
    private static final String KEY_POS = "play_pos";
    private static final String KEY_DUATION = "play_duation";
    private static final String KEY_PLAYING = "playing_story";


    public boolean mIsPreparing = false;

    private static final String SHARED_NAME = "player_settings";

    private MyRecentPlayStorysDSBService db;
    private SharedPreferences mSp;

    private PlayList mPlayList;
    private MediaDTO mCurrentStory;
    /**
     * Stays null until the first setPlayMedias call; both current-item getters return null until
     * then.
     */
    private Order<MediaDTO> mPlayOrder;


    /**
     * Replaces the list contents, then builds a new order over it. It starts at the index of the
     * saved playing id, and the order is also set to the story found under that id.
     */
    @Override
    public void setPlayMedias(List<MediaDTO> lists) {
        mPlayList.clear();
        if (lists != null && lists.size() > 0) {
            Iterator<MediaDTO> iterator = lists.iterator();
            while (iterator.hasNext()) {
                MediaDTO next = iterator.next();
                mPlayList.addStory(next);
            }
        }
        if (getPlayStory() == -1) {

        }
        mPlayOrder = create();
        mPlayOrder.set(mPlayList.findStory(mSp.getString(KEY_PLAYING, "")));
    }

    @Override
    public List<MediaDTO> getPlayMedias() {
        return mPlayList.getList();
    }

    /**
     * Forgets the current item and clears the order's list; mPlayList itself is not cleared here.
     */
    @Override
    public void clearPlayMedias() {
        mCurrentStory = null;
        mPlayOrder.clearPlayList();
    }

    @Override
    public void addMediaToPlayList(MediaDTO mMediaDTO) {
        if (mMediaDTO == null)
            return;

        // Items whose id is already in the list are ignored, so the list holds each id at most
        // once.
        if (mPlayList.findStory(mMediaDTO.getId()) == null) {
            mPlayList.addStory(mMediaDTO);
        }
    }

    @Override
    public MediaDTO getCurrentPlayMedia() {
        if (mPlayOrder == null) {
            return null;
        }
        // The order's current item is cached on first request and kept until playInner or
        // clearPlayMedias replaces it.
        if (mCurrentStory == null) {
            mCurrentStory = mPlayOrder.current();
        }
        return mCurrentStory;
    }

    /**
     * An existing id is replaced in place. Example: list [a, b, c] with an updated b finds
     * position 1, removes b and reinserts it at 1, giving [a, b', c]. A new id is appended.
     */
    public void updateMedia(MediaDTO addedMedia) {
        if (addedMedia == null)
            return;
        if (mPlayList.findStory(addedMedia.getId()) == null) {
            mPlayList.addStory(addedMedia);
        } else {
            int pos = mPlayList.findStoryPos(addedMedia.getId());
            mPlayList.remove(addedMedia.getId());
            mPlayList.addStory(addedMedia, pos);
        }
    }

    public static VideoPlayController getInstance() {
        if (sInstance == null) {
            sInstance = new VideoPlayController();
        }
        return sInstance;
    }

    private VideoPlayController() {
        mSp = AppSystem.getInstance().getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        mPlayList = new PlayList();
    }

    /**
     * An empty list gives null. Otherwise the chosen item is returned even if playInner rejected
     * it for lack of a playable path.
     */
    public MediaDTO next() {

        if (mPlayList.size() == 0) {
            return null;
        }

        MediaDTO toPlay = getBorderStory(true);
        playInner(toPlay);
        return toPlay;

    }

    public MediaDTO previous() {
        if (mPlayList.size() == 0) {
            return null;
        }

        MediaDTO toPlay = getBorderStory(false);

        playInner(toPlay);
        return toPlay;
    }

    /**
     * The order is advanced or moved back. If it returns null, the current item is used instead,
     * so playback stays on the same item.
     */
    private MediaDTO getBorderStory(boolean isNext) {
        MediaDTO toPlay = mPlayOrder.current();
        MediaDTO tmp;
        if (isNext) {
            tmp = mPlayOrder.next();
        } else {
            tmp = mPlayOrder.back();
        }
        if (tmp != null) {
            toPlay = tmp;
        }
        return toPlay;
    }

    /**
     * A different id needs a non-empty path, or a toast is shown and the current item is left as
     * it was. Then the saved position becomes -1, the duration 0, and the new id is stored. For
     * the same id only the object is replaced.
     */
    private void playInner(MediaDTO toPlay) {
        if (toPlay != null) {

            // With no current item lastId is empty, so any item with a real id counts as a change.
            String lastId = "";
            if (mCurrentStory != null) {
                lastId = mCurrentStory.getId();
            }
            String path = "";
            if (!lastId.equals(toPlay.getId())) {
                path = getPathStory(toPlay);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(AppSystem.getInstance().getContext(), R.string.play_url_empty, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                saveStoryPos(-1);
                saveStoryDuartion(0);

                mCurrentStory = toPlay;

                savePlayStory(mCurrentStory.getId());
            } else {
                mCurrentStory = toPlay;

                path = getPathStory(toPlay);
            }

            // The recent-play record is written only when a path was found; the database helper is
            // created on first use.
            if (!TextUtils.isEmpty(path)) {
                if (db == null) {
                    db = new MyRecentPlayStorysDSBService(AppSystem.getInstance().getContext());
                }
                db.insertMyRecentPlayStory(ILoginService.getIntance().getLastUserId(), toPlay.getId());
            }

        }
    }

    private String getPathStory(MediaDTO playingMedia) {
        FileDBService db = new FileDBService(AppSystem.getInstance().getContext());

        String url = null;
        // Candidate path: the media file name when there is no media URL, otherwise the local copy
        // registered for this user and URL in FileDBService.
        if (TextUtils.isEmpty(playingMedia.getMediaUrl())) {
            if (!TextUtils.isEmpty(playingMedia.getMediaFileName())) {
                url = playingMedia.getMediaFileName();
            }
        } else {
            url = db.getLocalUrl(ILoginService.getIntance().getLastUserId(),
                    playingMedia.getMediaUrl());
        }

        if (url != null && new File(url).exists()) {
            File file = new File(url);
            url = Uri.fromFile(file).toString();
        } else {
            url = playingMedia.getMediaUrl();
        }

        if (url == null || !url.startsWith("file://")) {
            FileServicerType type = null;
            if (playingMedia.getMediaType() == StoryUtil.MediaType.video.value()) {
                type = FileServicerType.videoStream;
            } else {
                type = FileServicerType.audio;
            }
            url = UrlHelpers.getOriginalFileUrl(playingMedia.getMediaUrl(), type);
        }
        LogUtils.getInst().logD("getPathStory", "file path === " + url);
        return url;
    }

    public MediaDTO getCurrentPlayStory() {
        if (mPlayOrder == null) {
            return null;
        }
        // Order of preference: the cached current item, then the order's current item, then
        // getSpCurStory.
        mCurrentStory = mCurrentStory == null ? mPlayOrder.current() == null ? getSpCurStory() : mPlayOrder.current()
                : mCurrentStory;
        return mCurrentStory;

    }

    /**
     * 从SP恢复当前专题，目前始终返回null
     */
    private MediaDTO getSpCurStory() {
        return null;
    }

    private Order<MediaDTO> create() {
        int play = getPlayStory();
        if (play == -1) {
            play = -1;
        }

        List<MediaDTO> list = mPlayList.getList();

        // The loop order works on the list returned by mPlayList and starts at the saved item's
        // position.
        Order<MediaDTO> playMode = new LoopOrder<MediaDTO>(list, play);

        return playMode;
    }

    private void savePlayStory(String storyId) {
        // commit writes synchronously on the calling thread, so the saved id is on disk before
        // playInner continues.
        mSp.edit().putString(KEY_PLAYING, storyId).commit();
    }

    /**
     * Maps the saved id, empty by default, to its position in the current list; create passes the
     * result to LoopOrder as the start index.
     */
    private int getPlayStory() {
        String storyId = mSp.getString(KEY_PLAYING, "");
        return mPlayList.findStoryPos(storyId);
    }

    private void saveStoryPos(int pos) {
        mSp.edit().putInt(KEY_POS, pos).commit();
    }

    private void saveStoryDuartion(int duration) {
        mSp.edit().putInt(KEY_DUATION, duration).commit();
    }
}
