/*
 * Loads native library "sfd" on first use of the class and exposes static wrappers that pass init,
 * frame upload, render and teardown calls to native code, returning its int results unchanged.
 */
package com.alronex.sdk;

public class testopengl {
    static {
        try {
            System.loadLibrary("sfd");
        } catch (UnsatisfiedLinkError ule) {
            System.out.println("loadLibrary(sfd)," + ule.getMessage());
        }
    }

    public testopengl() {
    }

    public static int OpInit() {
        return Init();
    }

    public static int OpDeInit() {
        return DeInit();
    }

    public static int OpSetFrame(byte[] buff, int buffsize, int width, int height) {
        return SetFrame(buff, buffsize, width, height);
    }

    public static int OpRenderFrame() {
        return RenderFrame();
    }

    private static native int Init();

    private static native int DeInit();

    private static native int SetFrame(byte[] buff, int buffsize, int width, int height);

    private static native int RenderFrame();
}
