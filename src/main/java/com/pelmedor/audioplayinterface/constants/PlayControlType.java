package com.pelmedor.audioplayinterface.constants;

/**
 * 定时停止播放的方式：按个数、按分钟、未设置
 */
public enum PlayControlType {
    PLAY_COUNT,
    PLAY_TIMER,
    PLAY_NULL
}
