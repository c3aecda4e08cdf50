package com.velrevia.data;

import com.velrevia.content.VelreViaDefines.HI_S_AVFrame_New;

/**
 * One frame as queued for playing: the 16-byte HI_P2P_S_AVFrame header is read, frmData holds what
 * follows it.
 */
public class FrameData {
    private static final int HEAD_SIZE = 16;
    private HI_S_AVFrame_New head;
    public byte[] frmData;
    private int frmSize;

    public FrameData(byte[] frame, int frameSize) {
        if (frame == null || frameSize < HEAD_SIZE) {
            return;
        }
        head = new HI_S_AVFrame_New(java.util.Arrays.copyOf(frame, HEAD_SIZE));
        frmSize = frameSize - HEAD_SIZE;
        frmData = new byte[frmSize];
        System.arraycopy(frame, HEAD_SIZE, frmData, 0, frmSize);
    }

    /** The key-frame type is 1. */
    public boolean isIFrame() {
        return head != null && head.u32VFrameType == 1;
    }

    public int getFrmSize() {
        return frmSize;
    }

    public int getTimeStamp() {
        return head == null ? 0 : head.u32AVFramePTS;
    }

    public int getFrameFlag() {
        return head == null ? 0 : head.u32AVFrameFlag;
    }
}
