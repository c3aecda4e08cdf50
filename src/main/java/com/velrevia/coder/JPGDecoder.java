/*
 * Static native methods bound to h264decoder, whose static initializer loads five other libraries
 * before it.
 */
package com.velrevia.coder;

public class JPGDecoder {
    public static native byte[] HIJPGDec_decoder2(int handle, String path, int[] info);

    public static native int HIJPGDec_decoder(int handle, String path, int[] info, byte[] output);

    public static native int HIJPGDec_init(int[] handle);

    public static native int HIJPGDec_uninit(int handle);

    public static native byte[] HIJPGDec_swsscaleYUV(byte[] input, int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] info);

    static {
        try {
            // The loads run in this order under one catch, so a failure stops the sequence and
            // leaves every later library unloaded. The message printed always names h264decoder.
            System.loadLibrary("avutil-54");
            System.loadLibrary("avcodec-56");
            System.loadLibrary("swresample-1");
            System.loadLibrary("swscale-3");
            System.loadLibrary("avformat-56");
            System.loadLibrary("h264decoder");
        } catch (UnsatisfiedLinkError error) {
            System.out.println("load(h264decoder)," + error.getMessage());
        }
    }
}
