/*
 * Performs HTTP GET requests with Apache DefaultHttpClient. getbytes and getContent run their
 * single-shot private methods through doTaskRetry, which receives the method name as a string, so
 * renaming getbytesOnce or getContentOnce must update those strings. getbytesOnce calls getInput,
 * which goes back through getContent, so one getbytes call nests a retried content fetch inside a
 * retried byte read. getContentOnce records the response charset that get later uses to decode the
 * bytes, and it returns null when hasNet is false. getbytesOnce turns that null into a
 * NoNetWorkException.
 */
package com.jh.net;

import com.jh.exception.JHException;
import com.jh.net.exception.JHProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

/**
 * http请求-get
 * 
 * 
 */
public class JHHttpGet extends IHttpRetryService {


	public InputStream getInput(String url) throws JHException {
		JHHttpClient.HttpContent content = getContent(url);
		return content == null ? null : content.getStream();
	}

	public String get(String url) throws JHException {
        try {
			// responseCharset is the value getContentOnce set from the last response.
			return new String(getbytes(url), responseCharset.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
			throw new JHUnsupportedEncodingException();
        }
	}

    public byte[] getbytes(String url) throws JHException {
		return (byte[]) doTaskRetry(getMethod("getbytesOnce", new String[] { url }), new String[] { url });
	}

	/**
	 * 发送一次GET请求，并返回结果
	 * @param url
	 * @return
	 * @throws JHException
	 */
	private byte[] getbytesOnce(String url) throws JHException {
		InputStream is = getInput(url);
		// A null stream comes from getContentOnce finding no network, so it is reported as no
		// network rather than as an empty body.
		if (is == null) {
			throw new NoNetWorkException();
		}
		try {
			return readStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure the stream is closed here before the error is wrapped and thrown.
			closeInputStream(is);
			throw new JHException(e);
		}
	}

	public JHHttpClient.HttpContent getContent(String url) throws JHException {
		return (JHHttpClient.HttpContent) doTaskRetry(getMethod("getContentOnce", new String[] { url }), new String[] { url });
	}

	/**
	 * 获取输入流。
	 *
	 * @param url
	 *            请求路径
	 * @return 输入流
	 * @throws JHException
	 */
	private JHHttpClient.HttpContent getContentOnce(String url) throws JHException {
		JHHttpClient.HttpContent httpContent = null;
		HttpGet request;
		HttpResponse response;
		DefaultHttpClient httpclient = null;
        JHException ex = null;
		InputStream is = null;
		try {
			if (hasNet()) {
				BasicHttpParams httpParams = getParams();
				httpclient =new DefaultHttpClient(httpParams);
				request = new HttpGet(url);
				// 设置请求头
				setRequestHeaders(request);
				response = httpclient.execute(request);
				// Runs before any entity is read, so a rejected status never creates an
				// HttpContent.
				validateStatus(response);
				// 获取内容编码格式
				setResponseCharset(response);
				httpContent = new JHHttpClient.HttpContent();
				httpContent.setContentLength(response.getEntity().getContentLength());
				is = response.getEntity().getContent();
				// The returned content wraps the live entity stream, so the caller reads the body
				// after this method returns.
				httpContent.setStream(new BufferedInputStream(is));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			ex = new JHMalformedURLException(e);
		} catch (ProtocolException e) {
			e.printStackTrace();
			ex = new JHProtocolException(e);
		} catch (IOException e) {
			e.printStackTrace();
			ex = new JHIOException(e);
		} finally {
			// The client is closed only when no stream was handed to the caller.
			if (ex != null || is == null) {
				closeHttpConnection(httpclient);
			}
			// Exceptions are wrapped as JHException subtypes and rethrown only after the stream is
			// closed, so doTaskRetry sees a failure with no open stream left behind.
			if (ex != null) {
				closeInputStream(is);
				throw ex;
			}
        }
        return httpContent;
	}

}
