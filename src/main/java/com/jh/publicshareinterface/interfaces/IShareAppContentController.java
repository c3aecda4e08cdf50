package com.jh.publicshareinterface.interfaces;

import java.util.HashMap;

/**
 * 按分享渠道拼装分享文案，HashMap 的 key 为渠道 id
 */
public interface IShareAppContentController {
	HashMap<Integer, String> getShareContentForNews(String onLineAddress, String title, String content,
			String shareMsg, String appName);

	String getShareContentStrByShareIdForNews(String onLineAddress, String title, String content,
			String shareMsg, String appName, int shareId);

	HashMap<Integer, String> getShareContentForChat(String onLineAddress, String title, String content,
			String shareMsg, String appName);

	String getShareContentStrForChat(String onLineAddress, String title, String content, String shareMsg,
			String appName, int shareId);

	String getShortShareContentForBTP(String webViewTitle, String onLineAddress, String title,
			String content, String shareMsg, String appName, int shareId);

	HashMap<Integer, String> getShareContentForBTP(String webViewTitle, String onLineAddress, String title,
			String content, String shareMsg, String appName);
}
