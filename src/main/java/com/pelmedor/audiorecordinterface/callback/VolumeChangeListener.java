package com.pelmedor.audiorecordinterface.callback;

/**
 * 录音音量变化
 */
public interface VolumeChangeListener {
    void update(float volume);
}
