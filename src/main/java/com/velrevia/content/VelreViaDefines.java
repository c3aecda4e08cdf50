package com.velrevia.content;

import com.velrevia.tools.Packet;

/**
 * The camera's binary message layouts: little-endian ints, as the device sends and reads them.
 */
public class VelreViaDefines {

    /** One Wi-Fi access point in the camera's list: a 32-byte SSID and mode, cipher, signal, status bytes. */
    public static class SWifiAp {
        public static int getTotalSize() {
            return 36;
        }
    }

    /** One motion-detection area: number, on/off, position, size and sensitivity. */
    public static class HI_P2P_S_MD_AREA {
        int[] values;

        public HI_P2P_S_MD_AREA(int u32Area, int u32Enable, int u32X, int u32Y, int u32Width, int u32Height, int u32Sensi) {
            values = new int[]{u32Area, u32Enable, u32X, u32Y, u32Width, u32Height, u32Sensi};
        }
    }

    /** Motion-detection setting for a channel: the channel then the area. */
    public static class HI_P2P_S_MD_PARAM {
        private int u32Channel;
        private HI_P2P_S_MD_AREA area;

        public HI_P2P_S_MD_PARAM(int u32Channel, HI_P2P_S_MD_AREA area) {
            this.u32Channel = u32Channel;
            this.area = area;
        }

        public byte[] parseContent() {
            int[] v = area.values;
            return Packet.intsToByteArray_Little(u32Channel, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        }
    }

    /** Header put before each audio or video frame: flag, length, time stamp and key-frame type. */
    public static class HI_P2P_S_AVFrame {
        public static byte[] parseContent(int u32AVFrameFlag, int u32AVFrameLen, int u32AVFramePTS, int u32VFrameType) {
            return Packet.intsToByteArray_Little(u32AVFrameFlag, u32AVFrameLen, u32AVFramePTS, u32VFrameType);
        }
    }

    /** The frame header read back: the four fields above and the start/end flag of a split frame. */
    public static class HI_S_AVFrame_New {
        public int u32AVFrameFlag;
        public int u32AVFrameLen;
        public int u32AVFramePTS;
        public int u32VFrameType;
        public int u32AVStartEndFlag;

        public HI_S_AVFrame_New(byte[] data) {
            u32AVFrameFlag = Packet.byteArrayToInt_Little(data, 0);
            u32AVFrameLen = Packet.byteArrayToInt_Little(data, 4);
            u32AVFramePTS = Packet.byteArrayToInt_Little(data, 8);
            u32VFrameType = Packet.byteArrayToInt_Little(data, 12);
            if (data.length >= 20) {
                u32AVStartEndFlag = Packet.byteArrayToInt_Little(data, 16);
            }
        }

        public static int sizeof() {
            return 20;
        }
    }
}
