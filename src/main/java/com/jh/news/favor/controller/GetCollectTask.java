package com.jh.news.favor.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.model.ReturnNewsDTO;

/**
 * 向服务端查当前用户是否收藏了这条新闻；回调 success 得到 CurrentUserFavStatus 已填的新闻，未收藏或失败时 fail
 */
public class GetCollectTask extends BaseTask {
	private ReturnNewsDTO news;
	private IAddResult result;
	private ReturnNewsDTO resultDto;

	public GetCollectTask(Context context, ReturnNewsDTO news, IAddResult result) {
		this.news = news;
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		resultDto = FavorRequest.post(HttpUtil.URL_GET_COLLECT_STATE, news.getNewsId());
		news.setCurrentUserFavStatus(resultDto.isResult());
		if (!resultDto.isResult()) {
			setSuccessFlag(false);
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(news);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(news);
		}
	}
}
