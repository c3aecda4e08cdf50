/*
 * Contract for an audio recorder with setup, start, pause, stop, a recording-state query and the
 * output file path. Setup comes in two initRecoder overloads, one taking an MP3 flag and a maximum
 * length in seconds. Callers get progress through three separately set listeners: status changes,
 * live volume and per-second elapsed time.
 */
package com.pelmedor.audiorecordinterface.interfaces;

import com.pelmedor.audiorecordinterface.callback.IRecordSecondUpdateListener;
import com.pelmedor.audiorecordinterface.callback.RecordStatusChangedListener;
import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;

/**
 * getRecordSeconds returns whole seconds as a long; callers that want each second as it passes can
 * use the listener from setRecordSecondUpdateListener instead of polling.
 */
public interface IAudioRecordController {
    /**
     * 录音模块初始化
     */
    void initRecoder(boolean isMp3, int maxTimeSecond);

    /**
     * 录音模块初始化
     */
    void initRecoder();

    /**
     * 获取音频文件路径
     *
     * @return
     */
    String getAudioFilePath();

    /**
     * 启动录音
     */
    void startRecoder();

    /**
     * 停止录音
     */
    void stopRecoder();

    /**
     * 暂停录音
     */
    void pauseRecoder();

    /**
     * 录音状态是否在录制中
     *
     * @return
     */
    boolean isRecording();

    /**
     * 获取录制时长，单位秒，録制时间获取太边繁
     *
     * @return
     */
    long getRecordSeconds();

    /**
     * 设置录制状态改变的回调接口
     *
     * @param onRecordStatusChangedListener
     */
    void setRecordStatusChangedListener(RecordStatusChangedListener onRecordStatusChangedListener);


    /**
     * 设置音量实时改变的回调接口
     *
     * @param onVolumeChangeListener
     */
    void setVolumeChangeListener(VolumeChangeListener onVolumeChangeListener);


    /**
     * 设置录音过程录制时间按秒改变的回调接口
     *
     * @param recordSecondUpdateListener
     */
    void setRecordSecondUpdateListener(IRecordSecondUpdateListener recordSecondUpdateListener);
}
