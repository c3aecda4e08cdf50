/*
 * Retries GET content fetches, copying its own charset, timeouts, data format, headers and retry
 * settings into a fresh JHHttpGet on every attempt. getContent loops up to getRetryTimes attempts
 * and sleeps getRetryInterval between them. It rethrows the last JHException and returns null
 * without any attempt when the retry count is zero or negative. Each JHHttpGet.getContent call
 * also passes through that class's own doTaskRetry with the copied retry settings.
 */
package com.jh.net;

import com.jh.exception.JHException;

/**
 * 请求失败时按重试次数和间隔重试。
 */
public class JHHttpClient1 extends IHttpRetryService implements IClient {

	@Override
	public String request(String url, String req) throws JHException {
		return null;
	}

	@Override
	public byte[] requestByte(String url, String req) throws JHException {
		return null;
	}
	/**
	 * Runs before every attempt, so changes to this client's settings apply to the next attempt.
	 */
	private void initValue(IHttpRetryService target){
		target.setCharset(getCharset());
		target.setConnectTimeout(getConnectTimeout());
		target.setDataFormat(getDataFormat());
		target.setHeaders(getHeaders());
		target.setReadTimeout(getReadTimeout());
		target.setRetryTimes(getRetryTimes());
		target.setRetryInterval(getRetryInterval());
	}
	public JHHttpClient.HttpContent getContent(String url) throws JHException {
        int retryTimes =getRetryTimes();
		// With a retry count of 3: the first failure drops the count to 2 and sleeps, the second
		// drops it to 1 and sleeps, and the third failure is rethrown, giving at most three
		// attempts.
		while(retryTimes > 0){
            try {
				JHHttpGet httpGet = new JHHttpGet();
				initValue(httpGet);
				return httpGet.getContent(url);
            } catch (JHException e) {
                if (retryTimes == 1) {
                    throw e;
                }
                retryTimes--;
                try {
                    Thread.sleep(getRetryInterval());
                } catch (InterruptedException e1) {
                    // An interrupted sleep is only logged; the loop goes straight on to the next
                    // attempt.
                    e1.printStackTrace();
                }
            }
		}
        return null;
	}

	@Override
	public byte[] requestURLByte(String url, String req) throws JHException {
		return null;
	}
	

}
