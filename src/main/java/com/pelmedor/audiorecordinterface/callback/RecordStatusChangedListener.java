package com.pelmedor.audiorecordinterface.callback;

/**
 * 录音状态变化
 */
public interface RecordStatusChangedListener {
    void onInit();

    void onRecording();

    void onPause();

    void onResume();

    void onStop();
}
