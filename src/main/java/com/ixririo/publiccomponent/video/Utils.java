package com.ixririo.publiccomponent.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;

import java.io.File;
import java.util.Locale;

/**
 * Helpers of the video pages.
 */
public class Utils {

    /**
     * Where to play a story's media from: the downloaded file when it is on the device, else the
     * stream address of the stored media url.
     */
    public static String getMediaPath(String mediaUrl, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File local = new File(Constants.JH_FILES_DIR, fileName);
            if (local.exists()) {
                return local.getAbsolutePath();
            }
        }
        if (mediaUrl != null && (mediaUrl.startsWith("/")
                || (Uri.parse(mediaUrl).getScheme() != null && isLocalFile(Uri.parse(mediaUrl))))) {
            return mediaUrl;
        }
        return UrlHelpers.getOriginalFileUrl(mediaUrl, FileServicerType.videoStream);
    }

    public static boolean isLocalFile(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "file".equals(scheme) || "content".equals(scheme);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(Context context, int millis) {
        int seconds = Math.max(0, millis / 1000);
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The picture at path, decoded down to about 480 × 800. */
    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        showToast(context, resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, Integer resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
