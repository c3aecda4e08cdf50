package com.pelmedor.audiorecordinterface.callback;

/**
 * 录音时长更新
 */
public interface IRecordSecondUpdateListener {
    /**
     * @param seconds 已录秒数
     * @param timeString 显示用的时长文字
     */
    void onUpdate(long seconds, String timeString);
}
