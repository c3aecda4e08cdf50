package com.velrevia.coder;

import com.velrevia.base.HiLog;

/**
 * MP4 writer and reader of the camera SDK. Stream types for write: 0 key frame, 1 other video
 * frame, 2 PCM audio.
 */
public class EncMp4 {
    public static native int HIEncMp4init(int[] handle, int width, int height, String path, int flag);

    public static native int HIEncMp4write(int handle, byte[] data, int length, int type, int timeStamp);

    public static native int HIEncMp4deinit(int handle);

    /** Opens a file for reading and fills info: width, height, length, frame rate, audio type. */
    public static native int HIEncMp4CreateReader2(String path, int[] info);

    public static native int HIEncMp4Read2(byte[] data, int[] info);

    public static native int HIEncMp4SeekFrame2(int second);

    public static native int HIEncMp4DestroyReader2();

    static {
        try {
            System.loadLibrary("HiEncMp4");
        } catch (UnsatisfiedLinkError error) {
            HiLog.e("load(HiEncMp4)," + error.getMessage());
        }
    }
}
