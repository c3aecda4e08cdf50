/*
 * Exposes one native call from the jpeg library that writes image data to an output file.
 */
package com.android.helper;

public class Helper {
	
	
	static {
        System.loadLibrary("jpeg");
    }
    public static native int generateJPEG(byte[] data, int width, int height, int quality, String outfile);
	
}
