package com.jh.news.favor.controller;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.model.ReturnNewsDTO;

/**
 * 取消收藏一条新闻；回调得到服务端的结果（Error 为“文章已删除”时新闻已不在）
 */
public class RemoveFavoriteTask extends BaseTask {
	private ReturnNewsDTO news;
	private IAddResult result;
	private ReturnNewsDTO resultDto;

	public RemoveFavoriteTask(ReturnNewsDTO news, IAddResult result) {
		this.news = news;
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		resultDto = FavorRequest.post(HttpUtil.URL_MANAGE_REMOVE_FAVOURITE, news.getNewsId());
		if (!resultDto.isResult() && !"文章已删除".equals(resultDto.getError())) {
			setSuccessFlag(false);
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(resultDto);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(resultDto != null ? resultDto : news);
		}
	}
}
