package com.jh.patrol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.utils.watermark.Watermark;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a watermarked copy of a photo next to the app's cache files.
 */
public class PatrolImageWatermarkUtils {

    /**
     * Returns the path of a JPEG copy of imagePath with the watermark (time, user name and text)
     * drawn on it, scaled down to at most the screen width when compress is true; "" when the
     * photo cannot be read or written.
     */
    public static String getImageWatermarkPath(Context context, String imagePath, boolean compress, String text) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (compress) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int screen = context.getResources().getDisplayMetrics().widthPixels;
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, screen));
                options.inJustDecodeBounds = false;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                return "";
            }
            Bitmap marked = Watermark.watermark(context, text, bitmap).getBitmap();
            File out = new File(context.getCacheDir(), "water_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                marked.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
