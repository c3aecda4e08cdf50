/*
 * Keeps an ordered list of media and a current position, with every method synchronized on the
 * instance so threads share one consistent list. Lookups by id scan the list in order, and getList
 * hands out a copy so callers can iterate without holding the lock.
 */
package com.ixririo.videoplay.controller;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 视频播放列表类
 */
public class PlayList {
	private List<MediaDTO> mPlayList = new ArrayList<MediaDTO>();//播放列表
	private Map<String, Integer> mIdMap = new HashMap<String, Integer>();//列表的indexmap
	/**
	 * -1 means no position chosen yet; getCurrentStory moves it to 0 on first use.
	 */
	private int mCurrPlayPos = -1;//当前播放的index

	/**
	 * Returns null for an empty list, though the position is still set to 0.
	 */
	public synchronized MediaDTO getCurrentStory() {
		if (mCurrPlayPos == -1) {
			mCurrPlayPos = 0;
		}
		return getStory(mCurrPlayPos);
	}

	/**
	 * Any position outside 0..size-1 yields null rather than throwing.
	 */
	public synchronized MediaDTO getStory(int pos) {
		if (pos >= 0 && pos < mPlayList.size()) {
			return mPlayList.get(pos);
		} else {
			return null;
		}
	}

	public synchronized PlayList addStory(MediaDTO story) {
		mIdMap.put(story.getId(), mPlayList.size());
		mPlayList.add(story);
		return this;
	}
	public synchronized PlayList addStory(MediaDTO story,int pos) {
		mIdMap.put(story.getId(), mPlayList.size());
		mPlayList.add(pos, story);
		return this;
	}
	public synchronized int size() {
		return mPlayList.size();
	}

	public synchronized void clear() {
		mPlayList.clear();
	}
	/**
	 * 返回当前列表浅拷贝
	 * @return
	 */
	public synchronized List<MediaDTO> getList() {
		// The copy's structure is independent, but it holds the same MediaDTO objects.
		List<MediaDTO> list = new ArrayList<MediaDTO>(mPlayList);
		return list;
	}
	/**
	 * 通过storyid 找到story
	 * @param id
	 * @return
	 */
	public synchronized MediaDTO findStory(String id) {
		// Returns the first match by id; every stored story must have a non-null id.
		Iterator<MediaDTO> iter = mPlayList.iterator();
		while (iter.hasNext()) {
			MediaDTO s = iter.next();
			if (s.getId().equals(id)) {
				return s;
			}
		}
		return null;
	}
	
	/**
	 * 通过storyid 找当前故事在列表的pos
	 * @param storyId
	 */
	public synchronized int findStoryPos(String storyId) {
	    // Index of the first match, or -1 when the id is absent.
	    Iterator<MediaDTO> iter = mPlayList.iterator();
        int pos = 0;
        while (iter.hasNext()) {
            MediaDTO s = iter.next();
            if (s.getId().equals(storyId)) {
                return pos;
            }
            pos++;
        }
        return -1;
	}
	/**
	 * 通过storyid 在列表删除
	 * @param storyId
	 */
	public synchronized void remove(String storyId) {
		// Removes every entry with that id through the iterator, which avoids
		// ConcurrentModificationException.
		Iterator<MediaDTO> iter = mPlayList.iterator(); 
		while (iter.hasNext()) { 
			MediaDTO s = iter.next();
			if (s.getId().equals(storyId)) {
              iter.remove();
            }
		}
	}
}
