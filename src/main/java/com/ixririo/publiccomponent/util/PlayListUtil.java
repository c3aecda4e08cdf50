package com.ixririo.publiccomponent.util;

/**
 * The app's own play lists, one per kind; a kind's id is its name.
 */
public class PlayListUtil {
    private static final PlayListUtil instance = new PlayListUtil();

    public enum PlayListType {
        categoryPlaylist, newestPlaylist, myPaySpecialMedials, downloadPlaylist
    }

    public static PlayListUtil getInstance() {
        return instance;
    }

    public String getPlaylistId(PlayListType type) {
        return type.name();
    }
}
