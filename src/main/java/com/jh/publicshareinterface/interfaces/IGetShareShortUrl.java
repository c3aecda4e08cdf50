package com.jh.publicshareinterface.interfaces;

import com.jh.publicshareinterface.callback.GetShareShortUrlBack;

/**
 * 获取分享短链接，结果通过 GetShareShortUrlBack 返回
 */
public interface IGetShareShortUrl {
	void setShareShortUrlBack(GetShareShortUrlBack back);

	void getShareShortUrl(String url, int type, String appId, String userId);
}
