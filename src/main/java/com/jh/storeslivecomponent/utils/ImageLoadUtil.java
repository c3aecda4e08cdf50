/*
 * Loads a bitmap for a URL through a disk cache under external storage, downloading with
 * JHImageLoader when no readable file exists. loadImageBitmap checks for a cache file named after
 * the URL's last path segment. On a miss, fetch downloads the image, writes it to that file as PNG
 * and copies it on a single background thread, and postResult delivers the copy. Cached results
 * also go through postResult, so onSuccess always runs on the main looper.
 */
package com.jh.storeslivecomponent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.jhpicture.imageload.config.SingleConfig;
import com.jh.jhpicture.imageload.loader.JHImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageLoadUtil {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ImageLoadUtil inst = null;

    public static ImageLoadUtil getInstance() {
        if (inst == null) {
            inst = new ImageLoadUtil();
        }
        return inst;
    }

    /**
     * A single-thread executor, so bitmap copies run one at a time in submission order.
     */
    private ExecutorService executeBackgroundTask;

    public ImageLoadUtil() {
        executeBackgroundTask = Executors
                .newSingleThreadExecutor();
    }

    public interface FrescoBitmapCallback<T> {
        void onSuccess(Uri uri, T t);

        /**
         * 获取图片的请求失败
         */
        void onFailure(Uri uri, Throwable t);

        /**
         * 请求取消
         */
        void onCancel(Uri uri);
    }

    public final void loadImageBitmap(String uri, FrescoBitmapCallback<Bitmap> callback) {
        // An empty or null URI does nothing and never calls the callback.
        if (!TextUtils.isEmpty(uri)) {
            File file = new File(getFilePath(), getUrlName(uri));
            // When the file is already cached and readable, it is decoded instead of downloaded.
            Bitmap cached = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (cached != null) {
                if (callback != null) {
                    postResult(cached, Uri.parse(uri), callback);
                }
            } else {//下载
                try {
                    fetch(uri, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors thrown while starting the download are passed to onFailure together
                    // with the exception.
                    callback.onFailure(Uri.parse(uri), e);
                }
            }
        }
    }

    private void fetch(final String uri, final FrescoBitmapCallback<Bitmap> callback) throws Exception {
        JHImageLoader.with(AppSystem.getInstance().getContext()).url(uri).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // The bitmap is saved to disk before the callback runs, so the next load of the
                // same URL finds it in the cache.
                ImageLoadUtil.saveBitmapToLocal(ImageLoadUtil.getUrlName(uri), bitmap);
                if (callback != null && bitmap != null && !bitmap.isRecycled()) {
                    handlerBackgroundTask(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() throws Exception {
                            // The callback receives a copy made on the background thread, not the
                            // loader's bitmap instance.
                            Bitmap result = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                            if (result != null && !result.isRecycled()) {
                                postResult(result, Uri.parse(uri), callback);
                            }
                            return result;
                        }
                    });
                } else if (callback != null) {
                    // A null or recycled bitmap is reported as a failure with no throwable.
                    callback.onFailure(Uri.parse(uri), null);
                }
            }

            @Override
            public void onFail() {
                callback.onFailure(Uri.parse(uri), null);
            }
        });
    }

    public static String getUrlName(String uri) {
        String mFileName = "";
        if (!TextUtils.isEmpty(uri)) {
            String[] split = uri.split("/");
            mFileName = split[split.length - 1];
        }

        return mFileName;
    }

    /**
     * 异步处理
     */
    private <T> Future<T> handlerBackgroundTask(Callable<T> callable) {
        return executeBackgroundTask.submit(callable);
    }


    private <T> void postResult(final T result, final Uri uri, final FrescoBitmapCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    public static String getFilePath() {
        // The cache directory is <external storage>/cache/pics; saveBitmapToLocal creates it when
        // it is missing.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/cache/pics";
    }

    public static void saveBitmapToLocal(String name, Bitmap bitmap) {
        try {
            File bitmapFile = new File(getFilePath(), name);
            File file = bitmapFile.getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(bitmapFile);
            try {
                // Saved as PNG at quality 100 whatever the source format; errors are only logged
                // and do not affect loading.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
