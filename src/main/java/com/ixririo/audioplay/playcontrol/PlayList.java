/*
 * Ordered list of MediaDTO stories in which every method synchronizes on the instance; lookups
 * scan the list by id, and getList hands out a copy so callers can iterate without holding the
 * lock.
 */
package com.ixririo.audioplay.playcontrol;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlayList {
    private List<MediaDTO> mPlayList;
    private Map<String, Integer> mIdMap;
    private int mCurrPlayPos = -1;

    public PlayList() {
        mPlayList = new ArrayList<>();
        mIdMap = new HashMap<>();
    }

    /**
     * An unset position (-1) is promoted to 0, so the first story is returned by default; an empty
     * list yields null from getStory.
     */
    public synchronized MediaDTO getCurrentStory() {
        if (mCurrPlayPos == -1) {
            // default
            mCurrPlayPos = 0;
        }
        return getStory(mCurrPlayPos);
    }

    public synchronized MediaDTO getStory(int pos) {
        if (pos >= 0 && pos < mPlayList.size()) {
            return mPlayList.get(pos);
        }
        return null;
    }

    public synchronized PlayList addStory(MediaDTO story) {
        // Records the id against the index the story is about to occupy, the size before the add;
        // a duplicate id overwrites the earlier map entry while both stories stay in the list.
        mIdMap.put(story.getId(), mPlayList.size());
        mPlayList.add(story);
        return this;
    }

    public synchronized int size() {
        return mPlayList.size();
    }

    public synchronized void clear() {
        mPlayList.clear();
    }

    public synchronized List<MediaDTO> getList() {
        return new ArrayList<MediaDTO>(mPlayList);
    }


    public synchronized MediaDTO findStory(String id) {
        Iterator<MediaDTO> iter = mPlayList.iterator();
        MediaDTO story;
        while (iter.hasNext()) {
            story = iter.next();
            if (story.getId().equals(id)) {
                return story;
            }
        }
        return null;
    }

    public synchronized int findStoryPos(String storyId) {
        Iterator<MediaDTO> iter = mPlayList.iterator();
        int i = 0;
        MediaDTO s;
        while (iter.hasNext()) {
            s = iter.next();
            if (s.getId().equals(storyId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Removes every story with a matching id, not just the first, through the iterator so the list
     * is not modified mid-loop.
     */
    public synchronized void remove(String storyId) {
        Iterator<MediaDTO> iterator = mPlayList.iterator();
        MediaDTO storyInfo;
        while (iterator.hasNext()) {
            storyInfo = iterator.next();
            if (storyInfo.getId().equals(storyId)) {
                iterator.remove();
            }
        }
    }

}
