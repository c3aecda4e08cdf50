/*
 * Builds the share text for each share key (2000 to 2004) from an address, title, body, optional
 * share message and app name, in news, chat and BTP variants. The map methods return every key at
 * once. The Str methods build the same strings and return only the one chosen by shareId, falling
 * back to the key-2003 text for unknown ids. Most texts are "#appName#", the title in 【】, a body
 * part, then the address with a leading space. A shareMsg other than "shareApp" replaces the body
 * in the wxQQ and wxFriend texts, cut to a length limit, and no state is kept between calls.
 */
package com.jh.common.share.Control;

import android.text.TextUtils;

import com.jh.publicshareinterface.interfaces.IShareAppContentController;

import java.util.HashMap;

public class ShareAppContentController implements IShareAppContentController {

	@Override
	public HashMap<Integer, String> getShareContentForNews(
			String onLineAddress, String title, String content,
			String shareMsg, String appName) {
		HashMap<Integer, String> strMap = new HashMap<Integer, String>();
		// The leading space keeps the address apart from the text before it in every string that
		// ends with ad.
		String ad = " " + onLineAddress;

		String wxQQ = "";
		String wxFriend = "";
		String weibo = "";
		String tencent = "";
		// Key 2004 holds the raw body unchanged, with no tag, title or address.
		strMap.put(2004, content);
		// The default weibo text carries title and address but no body, while tencent always
		// carries the full, untrimmed body.
		weibo = "#" + appName + "#" + "【" + title + "】" + ad;
		tencent = "#" + appName + "#" + "【" + title + "】" + content + ad;

		// A non-empty shareMsg other than the marker "shareApp" takes the place of the body; an
		// empty or null shareMsg, or "shareApp", falls back to content.
		if (!TextUtils.isEmpty(shareMsg) && !shareMsg.equals("shareApp")) {
			// Cut at 100 characters: a 150-character shareMsg keeps its first 100, while one of
			// exactly 100 is used whole.
			if (shareMsg.length() <= 100) {
				wxFriend = shareMsg;
				wxQQ = "#" + appName + "#" + "【" + title + "】" + shareMsg + ad;
			} else {
				wxFriend = shareMsg.substring(0, 100);
				wxQQ = "#" + appName + "#" + "【" + title + "】"
						+ shareMsg.substring(0, 100) + ad;
			}
		} else {
			wxQQ = "#" + appName + "#" + "【" + title + "】" + content + ad;
			wxFriend = content;
		}

		// With the "shareApp" marker the weibo text drops the 【title】 and carries the body
		// instead.
		if (!TextUtils.isEmpty(shareMsg) && shareMsg.equals("shareApp")) {
			weibo = "#" + appName + "#" + content + ad;
		}
		strMap.put(2000, wxQQ);
		strMap.put(2001, wxFriend);
		strMap.put(2002, weibo);
		strMap.put(2003, tencent);
		strMap.put(2002, weibo);
		return strMap;

	}

	@Override
	public String getShareContentStrByShareIdForNews(String onLineAddress,
			String title, String content, String shareMsg, String appName,
			int shareId) {

		// Unlike the map variant, weibo here includes the body and is held to 1500 characters in
		// total.
		String ad = " " + onLineAddress;
		String weibo = "#" + appName + "#" + "【" + title + "】" + content + ad;
		if (weibo.length() >= 1500) {
			// 超长时截断正文，使总长度不超过1500
			String withoutBody = "#" +appName+ "#" + "【" + title + "】" + ad;
			weibo = "#" +appName+ "#" + "【" + title + "】" + content.substring(0, 1500 - withoutBody.length()) + ad;
		}
		String tencent = "#" + appName + "#" + "【" + title + "】" + content + ad;
		String wxQQ = "";
		String wxFriend = "";
		if (!TextUtils.isEmpty(shareMsg) && !shareMsg.equals("shareApp")) {
			// The limit here is 60 rather than 100, so a 75-character shareMsg keeps its first 60.
			if (shareMsg.length() <= 60) {
				wxFriend = shareMsg;
				wxQQ = "#" + appName + "#" + "【" + title + "】" + shareMsg + ad;
			} else {
				wxFriend = shareMsg.substring(0, 60);
				wxQQ = "#" + appName + "#" + "【" + title + "】"
						+ shareMsg.substring(0, 60) + ad;
			}
		} else {
			wxQQ = "#" + appName + "#" + "【" + title + "】" + content + ad;
			wxFriend = content;
		}

		if (!TextUtils.isEmpty(shareMsg) && shareMsg.equals("shareApp")) {
			weibo = "#" + appName + "#" + content + ad;
		}
		// Any shareId other than 2000, 2001 or 2002 returns the tencent text, the same as 2003.
		switch (shareId) {
		case 2000:
			return wxQQ;
		case 2001:
			return wxFriend;
		case 2002:
			return weibo;
		case 2003:
			return tencent;
		default:
			return tencent;
		}
	}

	@Override
	public HashMap<Integer, String> getShareContentForChat(
			String onLineAddress, String title, String content, String shareMsg,
			String appName) {
		HashMap<Integer, String> strMap = new HashMap<Integer, String>();
		String ad = " " + onLineAddress;

		String wxQQ = "";
		String wxFriend = "";
		String weibo = "";
		String tencent = "";
		strMap.put(2004, content);
		weibo = "#" + appName + "#" + "【" + title + "】" + ad;
		tencent = "#" + appName + "#" + "【" + title + "】" + content + ad;

		if (!TextUtils.isEmpty(shareMsg) && !shareMsg.equals("shareApp")) {
			if (shareMsg.length() <= 100) {
				wxFriend = shareMsg;
				wxQQ = "#" + appName + "#" + "【" + title + "】" + shareMsg + ad;
			} else {
				wxFriend = shareMsg.substring(0, 100);
				wxQQ = "#" + appName + "#" + "【" + title + "】"
						+ shareMsg.substring(0, 100) + ad;
			}
		} else {
			// The chat fallback differs from news: wxQQ has no body and wxFriend is only the
			// space-prefixed address.
			wxQQ = "#" + appName + "#" + "【" + title + "】" + ad;
			wxFriend = ad;
		}

		if (!TextUtils.isEmpty(shareMsg) && shareMsg.equals("shareApp")) {
			weibo = "#" + appName + "#" + content + ad;
		}
		strMap.put(2000, wxQQ);
		strMap.put(2001, wxFriend);
		strMap.put(2002, weibo);
		strMap.put(2003, tencent);
		strMap.put(2002, weibo);
		return strMap;
	}

	@Override
	public String getShareContentStrForChat(String onLineAddress, String title,
			String content, String shareMsg, String appName, int shareId) {

		// Builds the same strings as getShareContentForChat for keys 2000 to 2003 and returns the
		// one for shareId.
		String ad = " " + onLineAddress;
		String wxQQ = "";
		String wxFriend = "";
		String weibo = "";
		String tencent = "";
		weibo = "#" + appName + "#" + "【" + title + "】" + ad;
		tencent = "#" + appName + "#" + "【" + title + "】" + content + ad;

		if (!TextUtils.isEmpty(shareMsg) && !shareMsg.equals("shareApp")) {
			if (shareMsg.length() <= 100) {
				wxFriend = shareMsg;
				wxQQ = "#" + appName + "#" + "【" + title + "】" + shareMsg + ad;
			} else {
				wxFriend = shareMsg.substring(0, 100);
				wxQQ = "#" + appName + "#" + "【" + title + "】"
						+ shareMsg.substring(0, 100) + ad;
			}
		} else {
			wxQQ = "#" + appName + "#" + "【" + title + "】" + ad;
			wxFriend = ad;
		}

		if (!TextUtils.isEmpty(shareMsg) && shareMsg.equals("shareApp")) {
			weibo = "#" + appName + "#" + content + ad;
		}
		switch (shareId) {
		case 2000:
			return wxQQ;
		case 2001:
			return wxFriend;
		case 2002:
			return weibo;
		case 2003:
			return tencent;
		default:
			return tencent;
		}
	}

	@Override
	public String getShortShareContentForBTP(String webViewTitle,
			String onLineAddress, String title, String content,
			String shareMsg, String appName, int shareId) {
		String ad = " " + onLineAddress;
		String strContent;
		// 2000, 2002, 2003 and any unknown id share the default text of body plus address.
		switch (shareId) {
		case 2003:
		case 2000:
		case 2002:
		default:
			strContent = content + ad;
			break;
		case 2001:
			// When title and body match, key 2001 gets just the address so the same text is not
			// shown twice; a null title always takes the body branch.
			if (title != null && title.equals(content)) {
				strContent = ad;
			} else {
				strContent = content;
			}
			break;
		}
		return strContent;
	}

	@Override
	public HashMap<Integer, String> getShareContentForBTP(String webViewTitle,
			String onLineAddress, String title, String content,
			String shareMsg, String appName) {
		String ad = " " + onLineAddress;
		HashMap<Integer, String> strMap = new HashMap<Integer, String>();
		// Each key gets the same text getShortShareContentForBTP returns for that id, plus key
		// 2004 with the raw body.
		strMap.put(2004, content);
		String strContent = content + ad;
		strMap.put(2003, strContent);
		strMap.put(2000, strContent);
		if (title != null && title.equals(content)) {
			strMap.put(2001, ad);
		} else {
			strMap.put(2001, content);
		}
		strMap.put(2002, strContent);
		return strMap;
	}

}
