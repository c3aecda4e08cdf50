package com.jh.common.share;

import com.jh.common.control.AppShareController;
import com.jh.publicshareinterface.callback.GetShareShortUrlBack;
import com.jh.publicshareinterface.interfaces.IGetShareShortUrl;

/**
 * The share component's short link for the news and patrol forwarding: the long URL is shortened
 * by AppShareController's short-URL service and the answer handed to the callback last set.
 */
public class GetShareShortUrl implements IGetShareShortUrl {

	private GetShareShortUrlBack back;

	@Override
	public void setShareShortUrlBack(GetShareShortUrlBack back) {
		this.back = back;
	}

	@Override
	public void getShareShortUrl(String url, int type, String appId, String userId) {
		final GetShareShortUrlBack callback = back;
		AppShareController.getShortUrlByLongUrl(url, new AppShareController.ShortUrlCallback() {
			@Override
			public void onSuccess(String shortUrl) {
				callback.getShortUrlSuccess(shortUrl);
			}

			@Override
			public void onFail(Exception e) {
				callback.getShortUrlFail();
			}
		});
	}
}
