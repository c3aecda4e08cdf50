package com.brivatix.sdk.core.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brivatix.sdk.core.EVSdk;
import com.brivatix.sdk.core.bean.LocateInfoEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Asks the live service where a program plays: the locate request under the address given to
 * EVSdk.init, and the redirect requests that a non-direct address leads to. Requests run on their
 * own thread; the answer reaches the callback on the main thread.
 */
public class ApiHelper {
    private static final int TIMEOUT = 15 * 1000;
    private static ApiHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ApiHelper() {
    }

    public static synchronized ApiHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiHelper();
        }
        return sInstance;
    }

    public void videoLocate(String programId, MyRequestCallBack callBack) {
        String server = EVSdk.getServerUrl();
        if (server == null) {
            deliverFailure(String.valueOf(programId), "sdk was not init", callBack);
            return;
        }
        String url = Uri.parse(server).buildUpon().appendPath("liveshow")
                .appendQueryParameter("appid", EVSdk.getAppId())
                .appendQueryParameter("pid", programId)
                .appendQueryParameter("traceid", EVSdk.getTraceId()).build().toString();
        request(url, null, callBack);
    }

    /** Each header is a "Name: value" line. */
    public void liveShowRedirect(String redirectUrl, List headers, MyRequestCallBack callBack) {
        request(redirectUrl, headers, callBack);
    }

    private void request(final String url, final List headers, final MyRequestCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    if (headers != null) {
                        for (Object header : headers) {
                            String line = String.valueOf(header);
                            int colon = line.indexOf(':');
                            if (colon > 0) {
                                conn.addRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                            }
                        }
                    }
                    final int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        final String message = conn.getResponseMessage();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(url, code, message);
                            }
                        });
                        return;
                    }
                    final LocateInfoEntity entity = new Gson().fromJson(read(conn.getInputStream()), LocateInfoEntity.class);
                    if (entity == null) {
                        deliverFailure(url, "empty answer", callBack);
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(url, entity);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(url, e.toString(), callBack);
                } catch (JsonSyntaxException e) {
                    deliverFailure(url, e.toString(), callBack);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void deliverFailure(final String url, final String message, final MyRequestCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(url, message);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
