package com.jh.publicshareinterface.callback;

/**
 * 获取分享短链接的结果
 */
public interface GetShareShortUrlBack {
	void getShortUrlSuccess(String shortUrl);

	void getShortUrlFail();
}
