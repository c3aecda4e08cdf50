package com.jh.qgp.utils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.interfaces.IShareAppContentController;

import java.util.HashMap;

/**
 * The share texts of the goods pages, as the share component words them for each channel.
 */
public class ShareContentUtil {

	private static IShareAppContentController getController() {
		return (IShareAppContentController) ImplerControl.getInstance().getImpl("share",
				"IShareAppContentController", null);
	}

	/** Channel id to text; the keys are the share component's channel ids. */
	public static HashMap<Integer, String> getShareContentForBTP(String webViewTitle, String url, String title,
			String content, String shareMsg, String appName) {
		return getController().getShareContentForBTP(webViewTitle, url, title, content, shareMsg, appName);
	}

	/** The text for one channel, around a short URL. */
	public static String getShortShareContentForBTP(String webViewTitle, String shortUrl, String title,
			String content, String shareMsg, String appName, int shareId) {
		return getController().getShortShareContentForBTP(webViewTitle, shortUrl, title, content, shareMsg,
				appName, shareId);
	}
}
