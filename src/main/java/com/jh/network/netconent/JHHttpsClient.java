package com.jh.network.netconent;

import com.jh.net.IHttpRetryService;
import com.jh.network.exception.JHException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Response;

/**
 * The network component's HTTP client: posts the request body or gets a URL through this
 * package's JHOkHttpClient, retrying network failures; settings and headers come from
 * IHttpRetryService.
 */
public class JHHttpsClient extends IHttpRetryService implements IClient {

	private String userid;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * POST; a status outside 2xx throws with the status in the message.
	 */
	@Override
	public String request(String url, String req) throws JHException {
		return new String(requestByte(url, req), Charset.forName(getCharset().toString()));
	}

	@Override
	public byte[] requestByte(String url, String req) throws JHException {
		Response response = send(url, req == null ? "" : req);
		try {
			if (!response.isSuccessful()) {
				throw new JHException("HTTP " + response.code());
			}
			return response.body().bytes();
		} catch (IOException e) {
			throw new JHException(e.toString());
		} finally {
			response.close();
		}
	}

	@Override
	public byte[] requestURLByte(String url, String req) throws JHException {
		return requestByte(url, req);
	}

	/**
	 * GET; the status and body of any response, 2xx or not.
	 */
	public HttpResult getContentRaw(String url) throws JHException {
		Response response = send(url, null);
		try {
			HttpResult result = new HttpResult();
			result.code = response.code();
			result.content = response.body().string();
			return result;
		} catch (IOException e) {
			throw new JHException(e.toString());
		} finally {
			response.close();
		}
	}

	/**
	 * GET when req is null, else POST; a network failure is tried again, up to getRetryTimes
	 * tries in all, getRetryInterval milliseconds apart.
	 */
	private Response send(String url, String req) throws JHException {
		if (!hasNet()) {
			throw new JHException("no network");
		}
		JHOkHttpClient client = new JHOkHttpClient();
		client.sethttpParameters(getParams());
		for (int i = 1;; i++) {
			client.setHeaders(getHeaders(), getDataFormat());
			try {
				return req == null ? client.getContent(url) : client.postContent(url, req, userid);
			} catch (IOException e) {
				if (i >= getRetryTimes()) {
					throw new JHException(e.toString());
				}
			}
			try {
				Thread.sleep(getRetryInterval());
			} catch (InterruptedException e) {
				throw new JHException(e.toString());
			}
		}
	}
}
