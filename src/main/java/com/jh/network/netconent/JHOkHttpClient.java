/*
 * Wraps OkHttp so all instances share one disk cache, connection pool and thread pool held in a
 * nested holder, while each instance keeps its own client builder and request builder. setHeaders
 * must run before getContent, postContent or postContentUpload, because they reuse the request
 * builder and content type it sets. sethttpParameters or getClient adjust timeouts on the shared
 * builder. Each send builds a new OkHttpClient, executes the call synchronously and returns the
 * raw Response. postContent first passes the URL through DataCollectUtil, which appends device and
 * app query fields.
 */
package com.jh.network.netconent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.jh.network.netconent.bean.JHHeader;
import com.jh.network.netconent.utils.DataCollectUtil;
import com.jh.system.application.AppSystem;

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

	/**
	 * Its static fields are created once, when a JHOkHttpClient constructor first touches them, so
	 * the cache directory is resolved through AppSystem at that moment.
	 */
	private static class JHOkHttpClientManager {
		//设置缓存地址
		private static Cache cache = new Cache(getDiskCacheDir(),
				maxSize);

		/**
		 * 创建连接池
		 */
		private static ConnectionPool connectionPool = new ConnectionPool();

		//创建线程池
		private static ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));

		/**
		 * Picks the external cache directory when external storage is mounted or not removable,
		 * else the internal one, then appends package name and okHttpCache, e.g. package a.b gives
		 * <cacheDir>/a.b/okHttpCache.
		 */
		@SuppressLint("NewApi")
		private static File getDiskCacheDir() {
			String cachePath;
			Context mcontext =AppSystem.getInstance().getContext();
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					|| !Environment.isExternalStorageRemovable()) {
				cachePath = mcontext.getExternalCacheDir().getPath();
			} else {
				cachePath = mcontext.getCacheDir().getPath();
			}
			String uniqueName = AppSystem.getInstance().getPackageName() + File.separator + "okHttpCache";
			return new File(cachePath + File.separator + uniqueName);

		}
	}


	/**
	 * Timeouts set by getClient or sethttpParameters stay on this builder and apply to every later
	 * send from this instance.
	 */
	private OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient.Builder();


	/**
	 * Cache limit in bytes: 20 * 1024 * 1024 = 20971520.
	 */
	private static final long	maxSize					= 20 * 1024 * 1024;		// 20M
	private static final int	cache_maxAge_inseconds	= 5;

	/**
	 * Null until setHeaders runs, and it is reused across sends, so headers set earlier carry into
	 * later requests until setHeaders replaces the builder.
	 */
	private Request.Builder mRequestbuilder;
	private MediaType contentType;

	/**
	 * Attaches the shared thread pool through a new Dispatcher, plus the shared connection pool
	 * and cache.
	 */
	public JHOkHttpClient() {
		mOkHttpBuilder.dispatcher(new Dispatcher(JHOkHttpClientManager.executorService));
		mOkHttpBuilder.connectionPool(JHOkHttpClientManager.connectionPool);
		mOkHttpBuilder.cache(JHOkHttpClientManager.cache);
		//连接失败时不自动重试
		mOkHttpBuilder.retryOnConnectionFailure(false);
	}


	/**
	 * Fixes all three timeouts at 60 seconds, overriding sethttpParameters values, and these stay
	 * on the builder for later sends.
	 */
	public OkHttpClient getClient() {
		mOkHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
		mOkHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
		mOkHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
		OkHttpClient mOkHttpClient = mOkHttpBuilder.build();
		return mOkHttpClient;
	}


	/**
	 * Starts a fresh request builder, dropping earlier headers; header() replaces any existing
	 * value under the same name.
	 */
	public void setHeaders(HashMap<String, String> headers, JHHttpsClient.DATAFORMAT mDataformat) {
		mRequestbuilder = new Request.Builder();

		// Each request asks for cached responses no older than 5 seconds.
		mRequestbuilder.cacheControl(new CacheControl.Builder().maxAge(cache_maxAge_inseconds, TimeUnit.SECONDS).build());

		if (headers != null) {
			Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				mRequestbuilder.header(entry.getKey(), entry.getValue());
			}
		}

		// Any other format, including null, keeps the contentType from an earlier call.
		if (mDataformat == JHHttpsClient.DATAFORMAT.JSON) {
			contentType = MediaType.parse("application/json; charset=utf-8");
		} else if (mDataformat == JHHttpsClient.DATAFORMAT.IO) {
			// The boundary is the current millisecond time, e.g. boundary=12345.
			contentType = MediaType.parse("multipart/form-data; boundary=" + System.currentTimeMillis());
		} else if (mDataformat == JHHttpsClient.DATAFORMAT.WWW) {
			contentType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
		}

		//添加头部说明支持  gzip格式
		if (headers != null && headers.get("Accept-Encoding") != null) {
			mRequestbuilder.header("Accept-Encoding", headers.get("Accept-Encoding"));
		} else {
			// A caller's Accept-Encoding value replaces this empty default in the branch above.
			mRequestbuilder.addHeader("Accept-Encoding", "");
		}

	}

	/**
	 * Returns one JHHeader per value of the named header, with only its value set, or null when
	 * the response is null or has no such values.
	 */
	@Deprecated
	public Header[] getResponseHeader(Response mResponse, String mHeaderCode) {
		if (mResponse != null) {
			List<String> mStringList = mResponse.headers(mHeaderCode);
			if (mStringList != null && mStringList.size() != 0) {
				JHHeader mHeaderlist[] = new JHHeader[mStringList.size()];
				for (int i = 0; i < mStringList.size(); i++) {
					mHeaderlist[i] = new JHHeader();
					mHeaderlist[i].setValue(mStringList.get(i));
				}
				String[] targetArr = new String[mStringList.size()];
				mStringList.toArray(targetArr);
				return mHeaderlist;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}


	/**
	 * With null, all timeouts are 60 seconds; otherwise connection and socket timeouts are read in
	 * milliseconds, each defaulting to 60000, and the socket value serves both read and write.
	 */
	public void sethttpParameters(BasicHttpParams httpParameters) {
		if (httpParameters == null) {// 如果httpParameters没定义，使用以下默认
			mOkHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
			mOkHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
			mOkHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
		}else {
			mOkHttpBuilder.connectTimeout(httpParameters.getIntParameter("http.connection.timeout", 60000), TimeUnit.MILLISECONDS);
			mOkHttpBuilder.readTimeout(httpParameters.getIntParameter("http.socket.timeout", 60000), TimeUnit.MILLISECONDS);
			mOkHttpBuilder.writeTimeout(httpParameters.getIntParameter("http.socket.timeout", 60000),TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Builds a client from the current builder settings and blocks on execute; the caller must
	 * close the returned Response.
	 */
	public Response getContent(String url) throws IOException {
		Request mRequest = mRequestbuilder.url(url).build();

		OkHttpClient mOkHttpClient = mOkHttpBuilder.build();
		Response mResponse = mOkHttpClient.newCall(mRequest).execute();

		return mResponse;
	}

	/**
	 * Same as the four-argument form with isDeleteType false, so the request is a POST.
	 */
	public Response postContent(String url, String req, String userid) throws IOException {
		return postContent(url, req, userid, false);
	}

	/**
	 * Appends the collect fields to the URL, then sends req as a contentType body with DELETE when
	 * isDeleteType is true, else POST.
	 */
	public Response postContent(String url, String req, String userid, boolean isDeleteType) throws IOException {

		url = DataCollectUtil.getCollectData(url, userid);

		Request mRequest;
		RequestBody mRequestBody = RequestBody.create(contentType, req);

		if (isDeleteType) {
			mRequest = mRequestbuilder.url(url).delete(mRequestBody).build();
		} else {
			mRequest = mRequestbuilder.url(url).post(mRequestBody).build();
		}

		OkHttpClient mOkHttpClient = mOkHttpBuilder.build();
		Response mResponse = mOkHttpClient.newCall(mRequest).execute();
		return mResponse;
	}


	/**
	 * Sends the file as a POST body with contentType; unlike postContent, the URL is sent without
	 * appended fields.
	 */
	public Response postContentUpload(String url, File mFile) throws IOException {
		RequestBody mRequestBody = RequestBody.create(contentType, mFile);

		Request mRequest = mRequestbuilder.url(url).post(mRequestBody).build();

		OkHttpClient mOkHttpClient = mOkHttpBuilder.build();
		Response mResponse = mOkHttpClient.newCall(mRequest).execute();
		return mResponse;
	}


}
