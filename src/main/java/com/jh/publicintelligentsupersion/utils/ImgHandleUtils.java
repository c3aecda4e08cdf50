package com.jh.publicintelligentsupersion.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImgHandleUtils {

    /**
     * Writes the picture at srcPath to destPath as a JPEG, decoded down (by powers of two) until
     * it is no larger than maxHeight × maxWidth; 0 for either keeps the full size. Returns whether
     * it was written.
     */
    public static boolean dealWithImage(String srcPath, String destPath, int maxHeight, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        if (maxHeight > 0 && maxWidth > 0) {
            while (options.outHeight / sample > maxHeight || options.outWidth / sample > maxWidth) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
