package com.jh.patrol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaActionSound;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View, picture and time helpers of the patrol pages.
 */
public class PatrolViewUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Now as text: flag 0 for showing ("yyyy-MM-dd HH:mm"), else for file names ("yyyyMMddHHmmssSSS"). */
    public static String getDate(int flag) {
        return new SimpleDateFormat(flag == 0 ? "yyyy-MM-dd HH:mm" : "yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /** The view as drawn at its own measured size (a map marker). */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return convertViewToBitmap2(view);
    }

    /** The view as it is laid out now. */
    public static Bitmap convertViewToBitmap2(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A new JPEG path in the app's pictures folder. */
    public static String createImagePath(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "patrol");
        dir.mkdirs();
        return new File(dir, getDate(1) + ".jpg").getAbsolutePath();
    }

    /** Writes the picture as a JPEG under createImagePath; returns the path, or null if it failed. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = createImagePath(context);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The picture repeated over the whole area (a watermark background). */
    public static Drawable turnDrawableBitmap(BitmapDrawable drawable, Context context) {
        BitmapDrawable tiled = new BitmapDrawable(context.getResources(), drawable.getBitmap());
        tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        tiled.setDither(true);
        return tiled;
    }

    public static Bitmap zoomImage(Context context, Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** An uploaded picture is usable once it has a web address. */
    public static boolean isAvilablePic(String uploadPath) {
        return uploadPath != null && (uploadPath.startsWith("http://") || uploadPath.startsWith("https://"));
    }

    /** The straight distance between the two points as text: "850m", or "1.2km" from 1000 m. */
    public static String mathMapDiatance(LatLng from, LatLng to) {
        float meters = AMapUtils.calculateLineDistance(from, to);
        return meters < 1000 ? (int) meters + "m" : String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    public static void hideSoftInputFromWindow(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showInputMethod(Context context, EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /** The camera's "recording stopped" sound. */
    public static void shootVideoSound(Context context) {
        if (sStopVideoSound == null) {
            sStopVideoSound = new MediaActionSound();
        }
        sStopVideoSound.play(MediaActionSound.STOP_VIDEO_RECORDING);
    }

    private static MediaActionSound sStopVideoSound;
}
