package com.ixririo.publiccomponent.util;

import android.content.Context;

public class PlayListUtil {
    private static PlayListUtil instance;

    public static synchronized PlayListUtil getInstance() {
        if (instance == null) {
            instance = new PlayListUtil();
        }
        return instance;
    }

    public enum PlayListType {
        categoryPlaylist, newestPlaylist, myPaySpecialMedials, downloadPlaylist
    }
}
