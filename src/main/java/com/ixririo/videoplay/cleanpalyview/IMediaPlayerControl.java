package com.ixririo.videoplay.cleanpalyview;

/**
 * The player side that a playback control bar drives: times are in milliseconds.
 */
public interface IMediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();
}
