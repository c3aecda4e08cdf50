/*
 * Declares static native methods that are bound to the VelreViaAndroid library, which the static
 * initializer loads when the class is first initialized. If the load fails, the error is only
 * printed, and later native calls then throw UnsatisfiedLinkError.
 */
package com.velrevia.AesCode;

public class DoAes {
    public static native int P2PDinitEDncrypt(long handle);

    public static native int P2PEDncrypt(long handle, int mode, byte[] data, int length);

    public static native long P2PEDncrypt2(long handle, int mode, String id, String key, int offset, int length, byte[] data);

    public static native long P2PInitEDncrypt(String id, String key);

    public static native int InitMutex(long handle);

    public static native int DInitMutex(long handle);

    public static native int Encrypt(byte[] data, int length);

    public static native int Decrypt(byte[] data, int length);

    static {
        try {
            System.loadLibrary("VelreViaAndroid");
        } catch (UnsatisfiedLinkError error) {
            System.out.println("loadLibrary(VelreViaAndroid)," + error.getMessage());
        }
    }
}
