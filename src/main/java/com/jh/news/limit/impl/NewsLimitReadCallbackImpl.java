package com.jh.news.limit.impl;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.app.util.BaseToastV;
import com.jh.news.com.message.AppMessage;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.callback.IGotoContentNotifyListCallback;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * What LimitReadManager does once a news item may be read: by default opens it by its kind (atlas,
 * video or article); callers override gotoNewsContent to open it their own way.
 */
public class NewsLimitReadCallbackImpl {
	protected Context context;
	private Object starter;
	private IGotoContentNotifyListCallback callback;

	public NewsLimitReadCallbackImpl(Context context) {
		this.context = context;
		this.starter = context;
	}

	public NewsLimitReadCallbackImpl(Fragment fragment) {
		this.context = fragment.getActivity();
		this.starter = fragment;
	}

	public void setCallback(IGotoContentNotifyListCallback callback) {
		this.callback = callback;
	}

	/**
	 * 打开新闻
	 */
	public void gotoNewsContent(ReturnNewsDTO news, PartDTO part, int position) {
		if (news.getNewsState() == AppMessage.newsType_atlas && context instanceof Activity) {
			List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
			list.add(news);
			AtlasContentActivity.ShowAtlasContentActivity(context, 0, list, false, 0,
					AtlasContentActivity.AtlasType.Image, 0, null, -1);
		} else if (news.getPublishMethod() == 2 || news.getPublishMethod() == 4) {
			NewsContentActivity_forVideo.startNewsContentActivitywithClass(starter, news,
					part == null ? "" : part.getPartName(), "", 5000, NewsContentActivity_forVideo.class);
		} else {
			NewsContentActivity.startNewsContentActivity(starter, news, part == null ? "" : part.getPartName(), "",
					5000);
		}
		news.setStatus(4);
		NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(news.getNewsId());
	}

	/**
	 * 不能阅读时的提示
	 */
	public void noPermission(String msg) {
		if (context != null) {
			BaseToastV.getInstance(context).showToastShort(msg);
		}
	}

	public void notifyList() {
		if (callback != null) {
			callback.notifyList();
		}
	}
}
