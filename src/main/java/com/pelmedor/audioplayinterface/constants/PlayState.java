package com.pelmedor.audioplayinterface.constants;

/**
 * 音频播放状态
 */
public enum PlayState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
