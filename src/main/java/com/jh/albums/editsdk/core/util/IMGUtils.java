package com.jh.albums.editsdk.core.util;

/**
 * Helpers of the picture editor.
 */
public class IMGUtils {

    /**
     * The largest power of two not above rawSampleSize (at least 1), the sample sizes that the
     * decoder honours exactly.
     */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size * 2 <= rawSampleSize) {
            size *= 2;
        }
        return size;
    }
}
