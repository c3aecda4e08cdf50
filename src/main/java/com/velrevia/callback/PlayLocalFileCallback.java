/*
 * Declares one callback whose last argument carries one of the state codes defined here.
 */
package com.velrevia.callback;

public interface PlayLocalFileCallback {
    public static final int PLAYLOCAL_STATE_OPEN = 0;
    public static final int PLAYLOCAL_STATE_START = 1;
    public static final int PLAYLOCAL_STATE_ING = 2;
    public static final int PLAY_STATE_END = 3;
    public static final int PLAY_STATE_STOP = 4;
    public static final int PLAYLOCAL_STATE_ERROR = -1;
    /**
     * This group repeats the first group's codes shifted by 10, with the error code shifted by
     * -10, e.g. 1 becomes 11 and -1 becomes -11. One int can therefore tell the two groups apart.
     */
    public static final int LOCAL2MP4_STATE_OPEN = 10;
    public static final int LOCAL2MP4_STATE_START = 11;
    public static final int LOCAL2MP4_STATE_ING = 12;
    public static final int LOCAL2MP4_STATE_END = 13;
    public static final int LOCAL2MP4_STATE_STOP = 14;
    public static final int LOCAL2MP4_STATE_ERROR = -11;

    void callbackplaylocal(int width, int height, int fileTime, long timestamp, int audioType, int state);
}
