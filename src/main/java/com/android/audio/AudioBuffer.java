package com.android.audio;

/**
 * 一段音频数据及其有效长度
 */
public class AudioBuffer {
    public byte[] mAudioBuf;
    public int mDataLen;

    public AudioBuffer(byte[] audioBuf, int dataLen) {
        mAudioBuf = audioBuf;
        mDataLen = dataLen;
    }
}
