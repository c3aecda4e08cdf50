/*
 * Wraps one frame. The frame comes either as an already parsed HI_S_AVFrame_New header, or as a
 * raw buffer that the second constructor splits into that header and a copied payload. flag comes
 * from the header, or from the size for three special size values. The getters read header fields
 * and return 0 or false when no header exists.
 */
package com.velrevia.data;

import com.velrevia.content.VelreViaDefines.HI_S_AVFrame_New;

import java.io.Serializable;

public class FrameData_New implements Serializable {
    public HI_S_AVFrame_New head = null;
    public byte[] frmData = null;
    public int flag = 0;
    public int EndFlag = 0;
    int frmsize;

    /**
     * head must not be null, since its flag is read here; frmsize is stored exactly as given.
     */
    public FrameData_New(HI_S_AVFrame_New head, byte[] frame, int framesize) {
        this.head = head;
        this.frmData = frame;
        this.frmsize = framesize;
        this.flag = head.u32AVFrameFlag;
    }

    public FrameData_New(byte[] frame, int framesize) {
        if (frame == null) {
            this.flag = 0;
            this.frmsize = 0;
        } else if (framesize == 1174405120 || framesize == 1174405121 || framesize == 1174405122) {
            this.flag = framesize;
            this.frmsize = framesize;
        } else {
            this.head = new HI_S_AVFrame_New(frame);
            if (this.head.u32AVFrameFlag == 1180063816) {
                // The payload is whatever follows the header, e.g. a 1000-byte buffer with a
                // 40-byte header gives 960 bytes copied from offset 40.
                this.frmsize = framesize - HI_S_AVFrame_New.sizeof();
                this.frmData = new byte[this.frmsize];
                System.arraycopy(frame, HI_S_AVFrame_New.sizeof(), this.frmData, 0, this.frmsize);
                this.flag = 1180063816;
            } else if (this.head.u32AVFrameFlag == 1178687560 || this.head.u32AVFrameFlag == 1126258296) {
                this.frmsize = framesize - HI_S_AVFrame_New.sizeof();
                this.frmData = new byte[this.frmsize];
                System.arraycopy(frame, HI_S_AVFrame_New.sizeof(), this.frmData, 0, this.frmsize);
                this.flag = this.head.u32AVFrameFlag;
            }
            // A header with any other flag leaves frmData null and flag and frmsize at 0, but
            // EndFlag is still read.
            this.EndFlag = this.head.u32AVStartEndFlag;
        }
    }

    public boolean isIFrame() {
        if (this.head != null) {
            // Only bit 0 counts, e.g. type 3 gives true and 2 gives false.
            return (this.head.u32VFrameType & 1) == 1;
        }
        return false;
    }

    public int getFrmSize() {
        return this.frmsize;
    }

    public int getTimeStamp() {
        if (this.head == null) {
            return 0;
        }
        return this.head.u32AVFramePTS;
    }

    public int getFrameFlag() {
        return this.flag;
    }
}
