/*
 * Sends synchronous GET, POST, DELETE and file-upload requests through OkHttp, keeping one client
 * builder and one request builder per instance. setHeaders creates the request builder and picks
 * the body media type, and sethttpParameters or getClient set timeouts on the client builder. Each
 * send method then builds a fresh OkHttpClient from that builder and runs the call on the calling
 * thread, returning the raw Response. All instances share one dispatcher thread pool and one
 * connection pool held in a nested static holder, which also creates a disk Cache object under the
 * app's cache directory.
 */
package com.jh.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.jh.common.app.application.AppSystem;
import com.jh.net.bean.JHHeader;
import com.jh.util.DataCollectUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.apache.http.Header;
import org.apache.http.params.BasicHttpParams;

public class JHOkHttpClient {

	private OkHttpClient.Builder mOkHttpBuilder;
	private Request.Builder mRequestbuilder;

	/**
	 * Byte limit passed to the disk Cache in the holder class: 20 * 1024 * 1024 = 20,971,520.
	 */
	private static final long maxSize = 20 * 1024 * 1024; // 20 MiB

	/**
	 * Stays null until setHeaders sees JSON, IO or WWW; any other format keeps the value from an
	 * earlier call.
	 */
	private MediaType contentType;

	/**
	 * Seconds used as max-age in the Cache-Control header that setHeaders puts on every request.
	 */
	private static final int cache_maxAge_inseconds = 5;

	public JHOkHttpClient() {
		mOkHttpBuilder = new OkHttpClient.Builder();

		// Reading these statics triggers the holder's class initialisation, so the first
		// constructor call also builds its Cache. Turning retries off lets connection failures
		// reach the caller as IOException.
		mOkHttpBuilder.dispatcher(new Dispatcher(JHOkHttpClientManager.executorService));
		mOkHttpBuilder.connectionPool(JHOkHttpClientManager.connectionPool);
		mOkHttpBuilder.retryOnConnectionFailure(false);

	}

	/**
	 * Always applies 60-second timeouts, overwriting any values set by sethttpParameters, then
	 * builds a new client.
	 */
	public OkHttpClient getClient() {

		mOkHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
		mOkHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
		mOkHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
		OkHttpClient mClient = mOkHttpBuilder.build();
		return mClient;
	}

	/**
	 * Must run before any post or get call, because it creates the request builder and sets
	 * contentType; later calls reuse that builder, so headers set there carry over to the next
	 * request.
	 */
	public void setHeaders(HashMap<String, String> headers, JHHttpClient.DATAFORMAT dataFormat) {
		mRequestbuilder = new Request.Builder();
		mRequestbuilder.cacheControl(new CacheControl.Builder().maxAge(cache_maxAge_inseconds, TimeUnit.SECONDS).build());

		if (headers != null) {

			Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				mRequestbuilder.header(entry.getKey(), entry.getValue());
			}
		}

		if (dataFormat == JHHttpClient.DATAFORMAT.JSON) {
			contentType = MediaType.parse("application/json; charset=utf-8");
		} else if (dataFormat == JHHttpClient.DATAFORMAT.IO) {
			// The boundary is the current time in milliseconds, so a value such as 12345 yields
			// "boundary=12345".
			contentType = MediaType.parse("multipart/form-data; boundary=" + System.currentTimeMillis());
		} else if (dataFormat == JHHttpClient.DATAFORMAT.WWW) {
			contentType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
		}

		// The header is set after the loop, replacing any caller-supplied Accept-Encoding with a
		// single value; without one, an empty value is sent.
		if (headers != null && headers.get("Accept-Encoding") != null) {
			mRequestbuilder.header("Accept-Encoding", headers.get("Accept-Encoding"));
		} else {
			mRequestbuilder.addHeader("Accept-Encoding", "");
		}

	}

	/**
	 * Values are read as milliseconds, defaulting to 60000 (60 s) when a key is absent. The write
	 * timeout reuses the socket timeout, so "http.socket.timeout" = 15000 gives 15-second read and
	 * write limits.
	 */
	public void sethttpParameters(BasicHttpParams httpParameters) {
		if (httpParameters == null) {

			mOkHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
			mOkHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
			mOkHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
		} else {
			mOkHttpBuilder.connectTimeout(
					httpParameters.getIntParameter("http.connection.timeout", 60000),
					TimeUnit.MILLISECONDS);

			mOkHttpBuilder.readTimeout(
					httpParameters.getIntParameter("http.socket.timeout", 60000),
					TimeUnit.MILLISECONDS);
			mOkHttpBuilder.writeTimeout(
					httpParameters.getIntParameter("http.socket.timeout", 60000),
					TimeUnit.MILLISECONDS);
		}

	}

	/**
	 * Returns null when the response is null or has no header with that name; otherwise it returns
	 * one JHHeader per value, each holding only that value.
	 */
	@Deprecated
	public org.apache.http.Header[] getResponseHeader(Response response, String name) {
		JHHeader[] responseHeaders = null;
		if (response != null) {
			List<String> header = response.headers(name);
			if (header != null && header.size() != 0) {
				responseHeaders = new JHHeader[header.size()];
				for (int i = 0; i < header.size(); i++) {
					responseHeaders[i] = new JHHeader();
					responseHeaders[i].setValue(header.get(i));
				}
				String[] target = new String[header.size()];
				header.toArray(target);
			}
		}
		return responseHeaders;
	}

	/**
	 * The file is sent as the body with contentType. mRequestbuilder starts null, so setHeaders
	 * must have run first.
	 */
	public Response postContentUpload(String reqURL, File file) throws IOException {
		RequestBody entity = RequestBody.create(contentType, file);
		Request mRequest = mRequestbuilder.url(reqURL).post(entity).build();

		OkHttpClient client = mOkHttpBuilder.build();
		Response response = client.newCall(mRequest).execute();

		return response;
	}

	/**
	 * Sends req to the URL extended with collected data; uses DELETE instead of POST when isDeleteType is set.
	 */
	public Response postContent(String reqURL, String req, String userId, boolean isDeleteType) throws IOException {
		
		// DataCollectUtil rewrites the URL with the userId before the request is built.
		reqURL = DataCollectUtil.getCollectData(reqURL, userId);
		
		RequestBody entity = RequestBody.create(contentType, req);

		Request mRequest;
		if (isDeleteType) {
			mRequest = mRequestbuilder.url(reqURL).delete(entity).build();
		} else {
			mRequest = mRequestbuilder.url(reqURL).post(entity).build();
		}

		OkHttpClient client = mOkHttpBuilder.build();
		Response response = client.newCall(mRequest).execute();

		return response;
	}
	
	/**
	 * Always sends POST.
	 */
	public Response postContent(String reqURL, String req, String userId) throws IOException {
		return postContent(reqURL, req, userId, false);
	}

	/**
	 * Sends no body, so contentType plays no part here.
	 */
	public Response getContent(String reqURL) throws IOException {

		Request mRequest = mRequestbuilder.url(reqURL).get().build();

		OkHttpClient client = mOkHttpBuilder.build();
		Response response = client.newCall(mRequest).execute();
		return response;
	}

	/**
	 * Its statics are initialised together the first time a constructor reads them.
	 */
	private static class JHOkHttpClientManager {

		private static Cache cache = new Cache(getDiskCacheDir(), maxSize);

		private static ConnectionPool connectionPool = new ConnectionPool();

		/**
		 * No core threads and an unbounded maximum. The SynchronousQueue hands each call straight
		 * to a thread, starting a new one when none is idle. Idle threads end after 60 s and are
		 * non-daemon.
		 */
		private static ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));

		@SuppressLint("NewApi")
		private static File getDiskCacheDir() {
			// Check if media is mounted or storage is built-in, if so, try and use
			// external cache dir
			// otherwise use internal cache dir
			Context context = AppSystem.getInstance().getContext();
			String cache_dir;
			// The internal cache dir is chosen only when external storage is both unmounted and
			// removable. Built-in storage that is not removable therefore still takes the external
			// branch.
			if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
				cache_dir = context.getCacheDir().getPath();
			} else {
				cache_dir = context.getExternalCacheDir().getPath();
			}

			// The resulting path is <cache dir>/<package name>/okHttpCache.
			String uniqueName = AppSystem.getInstance().getPackageName() + File.separator + "okHttpCache";

			return new File(cache_dir + File.separator + uniqueName);
		}

	}
}
