package com.jh.placerTemplate.activity;

import android.content.Context;
import android.text.TextUtils;

/**
 * 菜单链接工具
 */
public class Util {

	public interface RelpaceCallBack {
		void success(String localUrl, String url, Object callParams);

		void fail();
	}

	/**
	 * Adds the query parameters of the menu item's link to its local page address and hands the
	 * result back; fails when there is no local page.
	 */
	public void viewLinkAddCode(Context context, String url, String localUrl, Object callParams,
			RelpaceCallBack callBack) {
		if (TextUtils.isEmpty(localUrl)) {
			callBack.fail();
			return;
		}
		int i = url == null ? -1 : url.indexOf('?');
		if (i >= 0 && i < url.length() - 1) {
			localUrl += (localUrl.contains("?") ? "&" : "?") + url.substring(i + 1);
		}
		callBack.success(localUrl, url, callParams);
	}
}
