package com.ixririo.publiccomponent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers where each video was left, so that playing it again resumes there. Short videos and
 * positions near the start or the end are not kept.
 */
public class Bookmarker {
    private static final String PREFS = "video_bookmarks";
    private static final int HALF_MINUTE = 30 * 1000;
    private static final int TWO_MINUTES = 4 * HALF_MINUTE;

    private final SharedPreferences mPrefs;

    public Bookmarker(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Bookmark and duration are in milliseconds. */
    public void setBookmark(String path, int bookmark, int duration) {
        if (path == null) {
            return;
        }
        if (duration < TWO_MINUTES || bookmark < HALF_MINUTE || bookmark > duration - HALF_MINUTE) {
            mPrefs.edit().remove(path).apply();
        } else {
            mPrefs.edit().putInt(path, bookmark).apply();
        }
    }

    /** The position in milliseconds, or null when none is kept for this path. */
    public Integer getBookmark(String path) {
        if (path == null || !mPrefs.contains(path)) {
            return null;
        }
        return mPrefs.getInt(path, 0);
    }
}
