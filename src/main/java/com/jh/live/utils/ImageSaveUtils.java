/*
 * Downloads an image over HTTP on a worker thread, decodes it into the shared qrCode bitmap and,
 * if the activity is still alive, shows it in an ImageView on the UI thread. saveImageNew then
 * writes that cached bitmap as a JPEG into a directory. On the UI thread it records the file path
 * and connects the media scanner, whose client scans that path and disconnects. showImage must
 * have decoded an image before saveImageNew is called, otherwise saving only shows a failure
 * toast. qrCode, inputStream and filePathByContentResolver are shared between the worker threads
 * and the UI thread without locking.
 */
package com.jh.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用于保存二维码图片类
 */
public class ImageSaveUtils {
    // 全局图片
    private Bitmap qrCode;
    private FragmentActivity context;
    private InputStream inputStream;


    /**
     * Built with the application context, so it does not hold the activity. The scanner is
     * connected once per successful save and disconnects itself when the scan completes, so each
     * save starts a fresh connect/scan/disconnect cycle.
     */
    final MediaScannerConnection msc = new MediaScannerConnection
            (AppSystem.getInstance().getContext(),
                    new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            // The path is assigned on the UI thread just before connect() is called, so it is
            // already set when this callback runs after a save.
            if (!TextUtils.isEmpty(filePathByContentResolver)) {
                msc.scanFile(filePathByContentResolver,
                        "image/jpeg");
            }

        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            msc.disconnect();
        }
    });
    /**
     * Path of the most recently saved image, built as imageDir plus file name. It is assigned only
     * by saveImageNew, not by getFilePathByContentResolver.
     */
    private String filePathByContentResolver;

    public ImageSaveUtils(FragmentActivity context) {
        this.context = context;
    }

    /**
     * 读取网络图片并显示
     * @param qrUrl
     * @param qrcode_image
     */
    public void showImage(final String qrUrl, final ImageView qrcode_image) {
        // Networking runs off the main thread because Android rejects network calls on the main
        // thread with NetworkOnMainThreadException.
        Thread thread = new Thread() {
            @Override
            public void run() {
                HttpURLConnection huc = null;
                try {
                    URL urls = new URL(qrUrl);
                    huc = (HttpURLConnection) urls.
                            openConnection();
                    huc.setDoInput(true);
                    huc.connect();
                    // The stream is kept in a field because saveImageNew checks that a load
                    // has happened.
                    inputStream = huc.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image. That
                    // overwrites any earlier bitmap with null, so a later saveImageNew reports
                    // failure.
                    qrCode = BitmapFactory.decodeStream(inputStream);
                    if (qrCode != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download may finish after the activity has gone, so the view
                                // is touched only while it is alive.
                                if (!checkThisIsDestory()) {
                                    qrcode_image.setImageBitmap(qrCode);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed URL or an I/O error, is only logged, and
                    // the ImageView keeps whatever it showed before.
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (huc != null) {
                        huc.disconnect();
                    }
                }
            }
        };

        thread.start();
    }
    /**
     * 保存图片
     */
    public void saveImageNew(final String imageUrl, final String imageDir) {
        // This check runs on the caller's thread. qrCode is null if no load has finished yet or if
        // the last decode failed.
        if (qrCode == null) {
            Toast.makeText(context, "下载图片失败", Toast.LENGTH_SHORT).show();
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // These checks run again on the worker thread. A finished activity or an empty
                    // directory or URL ends the save silently, with no toast.
                    if (checkThisIsDestory() || inputStream == null || TextUtils.isEmpty(imageDir)
                            || TextUtils.isEmpty(imageUrl)) {
                        return;
                    }
                    FileOutputStream fops = null;
                    try {
                        File file = new File(imageDir);
                        // mkdir creates only the last path segment and its result is ignored. If
                        // the directory still does not exist, FileOutputStream throws an
                        // IOException, which is caught below.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // Takes the text after the last '/'. For example, ".../img/qr.png" gives
                        // "qr.png". A URL with no '/' gives index -1 + 1 = 0, which is the whole
                        // string.
                        String filename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                        // The path is plain concatenation, so imageDir must end with a separator:
                        // "/sdcard/pics/" + "qr.png" works, while "/sdcard/pics" gives
                        // "/sdcard/picsqr.png".
                        final String imagePath = imageDir + filename;
                        File imageFile = new File(imageDir + filename);
                        fops = new FileOutputStream(imageFile);
                        if (qrCode != null) {
                            // The bytes are always JPEG at quality 100, whatever extension the
                            // URL's file name has.
                            qrCode.compress(Bitmap.CompressFormat.JPEG, 100, fops);
                            fops.flush();
                            fops.close();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The path is stored before connect() so that
                                    // onMediaScannerConnected can read it. The toast appears at
                                    // once, before the scan finishes.
                                    filePathByContentResolver = imagePath;
                                    msc.connect();
                                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fops != null) {
                            try {
                                fops.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            };

            thread.start();
        }
    }

    /**
     * Returns the DATA column of the single row that the Uri resolves to. A null Uri returns null,
     * a null cursor throws IllegalArgumentException, and any row count other than 1 returns null.
     * The cursor is closed in every case.
     */
    public String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        String filePath  = null;
        if (null == c) {
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }
        try {
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(
                        c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

    /**
     * Returns true when the context is null or finishing, or, on API 17 and later, destroyed.
     * isDestroyed exists only from API 17, hence the version check. A null context sets isDestroy
     * first, so the || short-circuits before context.isDestroyed() is called.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isDestroy = false;
        if (null == context || context.isFinishing()) {
            isDestroy = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroy || context.isDestroyed()) {
                return true;
            } else {
                return false;
            }
        }
        return isDestroy;
    }
}
