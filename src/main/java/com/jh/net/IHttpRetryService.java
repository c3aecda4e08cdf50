package com.jh.net;

import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Settings of one request (charset, timeouts, data format, headers, retries) and the retrying
 * call of a request method by name.
 */
public abstract class IHttpRetryService {

	public enum JHChaset {
		UTF8("UTF-8"), GBK("GBK");

		private final String name;

		JHChaset(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * 请求体格式: JSON, multipart (IO) or form-urlencoded (WWW)
	 */
	public enum DATAFORMAT {
		JSON, IO, WWW
	}

	private JHChaset charset = JHChaset.UTF8;
	/** 最近一次响应的编码 */
	protected JHChaset responseCharset = JHChaset.UTF8;
	private int connectTimeout = 30000;
	private int readTimeout = 30000;
	private int retryTimes = 3;
	private long retryInterval = 1000;
	private DATAFORMAT dataFormat = DATAFORMAT.JSON;
	private HashMap<String, String> headers = new HashMap<String, String>();

	public JHChaset getCharset() {
		return charset;
	}

	public void setCharset(JHChaset charset) {
		this.charset = charset;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public int getRetryTimes() {
		return retryTimes;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public long getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(long retryInterval) {
		this.retryInterval = retryInterval;
	}

	public DATAFORMAT getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(DATAFORMAT dataFormat) {
		this.dataFormat = dataFormat;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers == null ? new HashMap<String, String>() : headers;
	}

	/**
	 * A null value adds nothing: OkHttp takes no null header value.
	 */
	public void addHeader(String name, String value) {
		if (value != null) {
			headers.put(name, value);
		}
	}

	protected boolean hasNet() {
		return NetStatus.hasNet(AppSystem.getInstance().getContext());
	}

	/**
	 * The timeouts in milliseconds, under the keys "http.connection.timeout" and
	 * "http.socket.timeout".
	 */
	protected BasicHttpParams getParams() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, readTimeout);
		return params;
	}

	protected void setRequestHeaders(HttpRequest request) {
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			request.setHeader(entry.getKey(), entry.getValue());
		}
	}

	protected void validateStatus(HttpResponse response) throws JHHttpClient.ResponseErrorException {
		int code = response.getStatusLine().getStatusCode();
		if (code < 200 || code > 299) {
			throw new JHHttpClient.ResponseErrorException(code);
		}
	}

	protected void setResponseCharset(HttpResponse response) {
		Header type = response.getEntity().getContentType();
		responseCharset = charsetOf(type == null ? null : type.getValue());
	}

	/**
	 * GBK for a gbk or gb2312 content type, UTF-8 for utf-8, else the request charset.
	 */
	protected JHChaset charsetOf(String contentType) {
		String type = contentType == null ? "" : contentType.toLowerCase();
		if (type.contains("gbk") || type.contains("gb2312")) {
			return JHChaset.GBK;
		}
		return type.contains("utf-8") ? JHChaset.UTF8 : charset;
	}

	protected void closeHttpConnection(HttpClient client) {
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}

	protected static void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		return out.toByteArray();
	}

	/**
	 * The method of this object's class (or a superclass) with that name whose parameter types
	 * are the classes of args; private ones too.
	 */
	protected Method getMethod(String name, Object[] args) {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = args[i].getClass();
		}
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// 到父类中查找
			}
		}
		throw new IllegalArgumentException(name);
	}

	/**
	 * Calls method on this object; a JHIOException is tried again, up to getRetryTimes calls in
	 * all, getRetryInterval milliseconds apart. Other failures and the last one are thrown.
	 */
	protected Object doTaskRetry(Method method, Object[] args) throws JHException {
		int times = Math.max(1, retryTimes);
		for (int i = 1;; i++) {
			try {
				return method.invoke(this, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (!(cause instanceof JHIOException) || i >= times) {
					if (cause instanceof JHException) {
						throw (JHException) cause;
					}
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					}
					throw new JHException(cause);
				}
			} catch (IllegalAccessException e) {
				throw new JHException(e);
			}
			try {
				Thread.sleep(retryInterval);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new JHNetIOException(e);
			}
		}
	}
}
