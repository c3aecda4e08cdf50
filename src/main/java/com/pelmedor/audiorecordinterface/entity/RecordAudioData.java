/*
 * Mutable holder for one finished recording passed between the recording module and its callers:
 * the file path, the duration and the start time as text. Fields stay null or 0 until set, and
 * nothing is validated.
 */
package com.pelmedor.audiorecordinterface.entity;

/**
 * <p>
 *     录音交互模块传递数据实体类
 * </p>
 */


public class RecordAudioData {
    /**
     * 录音文件的路径
     */
    private String mRecordPath;
    /**
     * 录音的时长
     */
    private long mRecordDuration;
    /**
     * 录音开始的时间
     */
    private String attTime;

    public String getRecordPath() {
        return mRecordPath;
    }

    public void setRecordPath(String recordPath) {
        this.mRecordPath = recordPath;
    }

    public long getRecordDuration() {
        return mRecordDuration;
    }

    public void setRecordDuration(long recordDuration) {
        this.mRecordDuration = recordDuration;
    }

    public String getAttTime() {
        return attTime;
    }

    public void setAttTime(String attTime) {
        this.attTime = attTime;
    }
}
