package com.pelmedor.audioplayinterface.constants;

/**
 * 音频播放模式：列表循环、随机、单曲循环
 */
public enum PlayMode {
    ListCycle,
    Random,
    Repeat
}
