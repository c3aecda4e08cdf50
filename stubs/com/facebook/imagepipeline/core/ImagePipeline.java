// Stand-in for Fresco's ImagePipeline: fetches (network, file, content, res:, asset:), decodes and caches images in memory.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePipeline {
    public interface Callback {
        void onResult(Bitmap bitmap, Throwable failure);
    }

    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mMemoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public ImagePipeline(Context context) {
        mContext = context;
    }

    public void clearMemoryCaches() {
        mMemoryCache.evictAll();
    }

    /** Loads the request's image off the main thread and answers on the main thread. */
    public void fetch(final ImageRequest request, final Callback callback) {
        final ResizeOptions resize = request.getResizeOptions();
        final String key = request.getSourceUri() + (resize == null ? "" : "#" + resize.width + "x" + resize.height);
        Bitmap cached = mMemoryCache.get(key);
        if (cached != null) {
            callback.onResult(cached, null);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable failure = null;
                try {
                    bitmap = decode(read(request.getSourceUri()), resize);
                    if (bitmap == null) {
                        failure = new IOException("Cannot decode " + request.getSourceUri());
                    } else {
                        mMemoryCache.put(key, bitmap);
                    }
                } catch (Throwable t) {
                    failure = t;
                }
                final Bitmap result = bitmap;
                final Throwable error = failure;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, error);
                    }
                });
            }
        });
    }

    private byte[] read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            in = connection.getInputStream();
        } else if ("res".equals(scheme)) {
            in = mContext.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("asset".equals(scheme)) {
            in = mContext.getAssets().open(uri.getPath().substring(1));
        } else if (scheme == null) {
            in = new java.io.FileInputStream(uri.getPath());
        } else {
            in = mContext.getContentResolver().openInputStream(uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Bitmap decode(byte[] data, ResizeOptions resize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (resize != null && resize.width > 0 && resize.height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= resize.width && options.outHeight / (sample * 2) >= resize.height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
