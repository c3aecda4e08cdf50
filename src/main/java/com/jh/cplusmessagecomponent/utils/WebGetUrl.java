/*
 * Appends the logged-in user's id, name and department, an optional title, an appSign value and a
 * fixed state parameter to a web URL.
 */
package com.jh.cplusmessagecomponent.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.download.UriEncoder;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.CPlusSharePreference;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebGetUrl {

	public static String getUrl(String url,String title) {
		CPlusLoginResultSharePreference cSp = CPlusLoginResultSharePreference
				.getInstance(AppSystem.getInstance().getContext());
		CPlusSharePreference sp = CPlusSharePreference.getInstance(AppSystem
				.getInstance().getContext());
		Map<String, String> map = new HashMap<String, String>();
		// 当前登录人信息
		map.put("userId", cSp.getUserId());
		map.put("userName", cSp.getUserName());
		map.put("deptName", cSp.getDEPT_NAME());
		// TextUtils.isEmpty treats both null and "" as empty, so no title parameter is added in
		// either case.
		if (!TextUtils.isEmpty(title)) {
			map.put("title", title);
		}
		try {
			// appSign is the login account and encrypted password joined by "$" and URL-encoded as
			// UTF-8, so account a and password p give a%24p; it is added with "&" straight after
			// the string appendParams returns.
			url = UriEncoder.appendParams(map, url)
					+ "&appSign="
					+ URLEncoder.encode(sp.getLoginAccount()
					+ "$"
					+ sp.getLoginPassEncrypt(), "utf-8")
					+ "&state=tallelin";
		} catch (UnsupportedEncodingException e) {
			// On this exception url is never reassigned, so the input URL is returned without any
			// of the added parameters.
			e.printStackTrace();
		}
		return url;

	}
}
