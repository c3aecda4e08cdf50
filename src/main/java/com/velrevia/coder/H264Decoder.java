package com.velrevia.coder;

import com.velrevia.base.HiLog;

public class H264Decoder {
    /** The handle comes back in the array's first element. */
    public static native int HIH264Dec_init(int[] handle);

    /** Decodes one frame into output as YUV 4:2:0; 0 when a picture came out. */
    public static native int HIH264Dec_decoder(int handle, byte[] input, int inputLength, int width, int height, byte[] output);

    public static native int HIH264Dec_uninit(int handle);

    static {
        try {
            System.loadLibrary("HiH264Decoder");
        } catch (UnsatisfiedLinkError error) {
            HiLog.e("load(HiH264Decoder)," + error.getMessage());
        }
    }
}
