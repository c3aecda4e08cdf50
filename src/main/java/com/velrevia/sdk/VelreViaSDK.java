package com.velrevia.sdk;

import com.velrevia.base.HiLog;

/**
 * Entry of the camera SDK, whose work is native: init reports failure when the native library is
 * not there.
 */
public class VelreViaSDK {
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("VelreViaSDK");
            sLoaded = true;
        } catch (UnsatisfiedLinkError error) {
            HiLog.e("load(VelreViaSDK)," + error.getMessage());
        }
    }

    public interface VelreViaInitCallback {
        void onSuccess(int arg0, int arg1);

        void onFali(int arg0, int arg1);
    }

    private static native int nativeInit();

    private static native String nativeVersion();

    public static void init(VelreViaInitCallback callback) {
        int ret = sLoaded ? nativeInit() : -1;
        if (ret == 0) {
            callback.onSuccess(ret, 0);
        } else {
            callback.onFali(ret, 0);
        }
    }

    public static String getSDKVersion() {
        return sLoaded ? nativeVersion() : "";
    }
}
