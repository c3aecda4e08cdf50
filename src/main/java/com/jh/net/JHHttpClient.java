package com.jh.net;

import com.jh.exception.JHException;
import com.jh.net.bean.UploadErrForReq;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * The app's HTTP client: posts a request body (JSON by default) or gets a URL through
 * JHOkHttpClient, retries on network failures and returns the response text. A status outside
 * 2xx throws ResponseErrorException; 401 first tells the session handler.
 */
public class JHHttpClient extends IHttpRetryService implements IClient {

	/**
	 * 响应流及其长度；调用方负责关闭流
	 */
	public static class HttpContent {
		private InputStream stream;
		private long contentLength;

		public InputStream getStream() {
			return stream;
		}

		public void setStream(InputStream stream) {
			this.stream = stream;
		}

		public long getContentLength() {
			return contentLength;
		}

		public void setContentLength(long contentLength) {
			this.contentLength = contentLength;
		}
	}

	/**
	 * 服务端返回了非 2xx 的状态码
	 */
	public static class ResponseErrorException extends JHException {
		private final int code;

		public ResponseErrorException(int code) {
			super("HTTP " + code);
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * 会话失效（401）时的处理
	 */
	public interface SessionInvalideHandler {
		void process();
	}

	private static SessionInvalideHandler sessionHandler;
	private static IUpLoadErrForReq errForReq;

	private String userid;
	private Response response;

	public static void setSessionHandler(SessionInvalideHandler handler) {
		sessionHandler = handler;
	}

	public static void setErrForReq(IUpLoadErrForReq upLoadErrForReq) {
		errForReq = upLoadErrForReq;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 最近一次请求的响应
	 */
	public Response getResponse() {
		return response;
	}

	@Override
	public String request(String url, String req) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return text(requestByte(url, req));
	}

	/**
	 * Posts req to url, or sends it as a DELETE when isDeleteType is true.
	 */
	public String request(String url, String req, boolean isDeleteType) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return isDeleteType ? text(body(execute(url, req, "DELETE"))) : request(url, req);
	}

	public String requestGzip(String url, String req) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		addHeader("Accept-Encoding", "gzip");
		return request(url, req);
	}

	public String requestURLGzip(String url, String req) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return requestGzip(url, req);
	}

	@Override
	public byte[] requestByte(String url, String req) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return body(execute(url, req, "POST"));
	}

	@Override
	public byte[] requestURLByte(String url, String req) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return requestByte(url, req);
	}

	public String getData(String url) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return httpGet(url);
	}

	public String httpGet(String url) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		return text(body(execute(url, "", "GET")));
	}

	/**
	 * GET whose body stays open for the caller.
	 */
	public HttpContent getContent(String url) throws JHNetIOException, JHUnsupportedEncodingException, ResponseErrorException, NoNetWorkException {
		Response res = execute(url, "", "GET");
		HttpContent content = new HttpContent();
		content.setContentLength(res.body().contentLength());
		try {
			content.setStream(stream(res));
		} catch (IOException e) {
			res.close();
			throw new JHNetIOException(e);
		}
		return content;
	}

	/**
	 * Sends the request; a network failure is tried again, up to getRetryTimes tries in all,
	 * getRetryInterval milliseconds apart.
	 */
	private Response execute(String url, String req, String method) throws JHNetIOException, ResponseErrorException, NoNetWorkException {
		if (!hasNet()) {
			throw new NoNetWorkException();
		}
		JHOkHttpClient client = new JHOkHttpClient();
		client.sethttpParameters(getParams());
		for (int i = 1;; i++) {
			client.setHeaders(getHeaders(), getDataFormat());
			try {
				response = "GET".equals(method) ? client.getContent(url)
						: client.postContent(url, req == null ? "" : req, userid, "DELETE".equals(method));
				break;
			} catch (IOException e) {
				report(url, req, e, -1);
				if (i >= getRetryTimes()) {
					throw new JHNetIOException(e);
				}
			}
			try {
				Thread.sleep(getRetryInterval());
			} catch (InterruptedException e) {
				throw new JHNetIOException(e);
			}
		}
		int code = response.code();
		if (!response.isSuccessful()) {
			response.close();
			if (code == 401 && sessionHandler != null) {
				sessionHandler.process();
			}
			ResponseErrorException e = new ResponseErrorException(code);
			report(url, req, e, code);
			throw e;
		}
		return response;
	}

	private void report(String url, String req, Exception e, int code) {
		if (errForReq != null) {
			UploadErrForReq err = new UploadErrForReq(url, req, e.getClass().getSimpleName(), code, e.getMessage());
			if (code == -1) {
				errForReq.upLoadErrForTA(err, e);
			} else {
				errForReq.upLoadErr(err);
			}
		}
	}

	private static InputStream stream(Response res) throws IOException {
		InputStream in = res.body().byteStream();
		return "gzip".equalsIgnoreCase(res.header("Content-Encoding")) ? new GZIPInputStream(in) : in;
	}

	/**
	 * The body's bytes; its content type sets the charset that text() decodes with.
	 */
	private byte[] body(Response res) throws JHNetIOException {
		try {
			MediaType type = res.body().contentType();
			responseCharset = charsetOf(type == null ? null : type.toString());
			return readStream(stream(res));
		} catch (IOException e) {
			throw new JHNetIOException(e);
		} finally {
			res.close();
		}
	}

	private String text(byte[] bytes) throws JHUnsupportedEncodingException {
		try {
			return new String(bytes, responseCharset.toString());
		} catch (UnsupportedEncodingException e) {
			throw new JHUnsupportedEncodingException();
		}
	}
}
