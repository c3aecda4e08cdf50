/*
 * Static native methods whose initializer loads HiH265Decoder between two log calls, printing any
 * load error instead of throwing it. HiH265InitDecoder takes its handle as an int[], while
 * HiH265Decode and HiH265DeinitDecoder take it as a plain int.
 */
package com.velrevia.coder;

import com.velrevia.base.HiLog;

public class H265Decoder {
    public static native int test();

    public static native int HiH265InitDecoder(int[] handle, int width, int height);

    public static native int HiH265Decode(int handle, byte[] input, int inputLength, int width, int height, byte[] output, int outputLength);

    public static native int HiH265DeinitDecoder(int handle);

    static {
        try {
            HiLog.e("-----HiH265Decoder-------start");
            System.loadLibrary("HiH265Decoder");
            HiLog.e("-----HiH265Decoder-------end");
        } catch (UnsatisfiedLinkError error) {
            System.out.println("load(HiH265Decoder)," + error.getMessage());
        }
    }
}
