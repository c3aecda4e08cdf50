package com.jh.news.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jh.news.com.message.AppMessage;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.List;

/**
 * 外链新闻（发布状态为外链，或地址带 jhWebView=1）不进新闻页，在应用的网页中打开
 */
public class ServiceUtils {

	private static boolean isWebNews(int newsState, String url) {
		return !TextUtils.isEmpty(url) && (newsState == AppMessage.newsType_linked || url.contains("jhWebView=1"));
	}

	/**
	 * 外链新闻在网页中打开并返回 true；context 为 Context 或 Fragment
	 */
	public static boolean gotoInternalChromeClient(Object context, ReturnNewsDTO news) {
		if (news == null || !isWebNews(news.getNewsState(), news.getDetailUrl())) {
			return false;
		}
		Context ctx = context instanceof Fragment ? ((Fragment) context).getActivity() : (Context) context;
		if (ctx == null) {
			return false;
		}
		JHWebReflection.startJHWebview(ctx, new JHWebViewData(news.getDetailUrl(), news.getTitle()));
		return true;
	}

	public static boolean gotoInternalChromeClient(Context context, List<ReturnNewsDTO> news, int position) {
		if (news == null || position < 0 || position >= news.size()) {
			return false;
		}
		return gotoInternalChromeClient(context, news.get(position));
	}

	/**
	 * 外链地址的网页 Intent，不是外链时为 null
	 */
	public static Intent getIntent(Context context, String detailUrl, String title) {
		if (!isWebNews(-1, detailUrl)) {
			return null;
		}
		return JHWebReflection.getJHWebViewActIntent(context, new JHWebViewData(detailUrl, title));
	}

	public static Intent getIntent(Context context, String newsId, String title, String partId, String detailUrl) {
		return getIntent(context, detailUrl, title);
	}
}
