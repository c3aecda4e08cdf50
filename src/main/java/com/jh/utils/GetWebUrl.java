package com.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.utils.CPlusLoginResultSharePreference;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Web page addresses for the signed-in C+ user.
 */
public class GetWebUrl {

	/** Intent extra: the address of the page to open. */
	public static final String WEBURL = "weburl";
	/** Intent extra: the red-dot key of the message that opened the page. */
	public static final String MESSAGE_RED = "message_red";

	private static final String STATE_CPLUS = "tallelin";

	/**
	 * A "state=tallelin" page gets the C+ user's userId, userName, deptName and appSign, each
	 * unless the url already has it; a page of any other state is returned as it is.
	 */
	public static String getUrl(Context context, String state, String url) {
		if (url == null || !STATE_CPLUS.equalsIgnoreCase(state)) {
			return url;
		}
		CPlusLoginResultSharePreference sp = CPlusLoginResultSharePreference.getInstance(context);
		Map<String, String> params = UrlResolution.URLRequest(url);
		String[][] values = { { "userId", sp.getUserId() }, { "userName", sp.getUserName() },
				{ "deptName", sp.getDEPT_NAME() }, { "appSign", sp.getAppSign() } };
		StringBuilder sb = new StringBuilder(url);
		try {
			for (String[] value : values) {
				if (!params.containsKey(value[0]) && !TextUtils.isEmpty(value[1])) {
					sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(value[0]).append('=')
							.append(URLEncoder.encode(value[1], "utf-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
