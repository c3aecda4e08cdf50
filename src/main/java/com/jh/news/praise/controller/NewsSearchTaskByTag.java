package com.jh.news.praise.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.jh.util.GsonUtil;

import java.util.Date;

/**
 * 按标签搜索新闻；newOld 为 "1" 时取 time 之前的一页，为 "0" 时取最新的；回调 success 得到 ReturnNewsListDTO
 */
public class NewsSearchTaskByTag extends BaseTask {
	private static final int PAGE_SIZE = 20;
	private Date time;
	private String newOld;
	private String tag;
	private IAddResult result;
	private ReturnNewsListDTO resultDto;

	public NewsSearchTaskByTag(Context context, Date time, String newOld, String tag, IAddResult result) {
		this.time = time;
		this.newOld = newOld;
		this.tag = tag;
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		try {
			Request req = new Request();
			req.appId = AppSystem.getInstance().getAppId();
			req.tag = tag;
			req.time = time;
			req.newOld = newOld;
			req.count = PAGE_SIZE;
			String json = ContextDTO.getWebClient().request(HttpUtil.URL_SEARCH_NEWS_SPECIL_BY_TAG,
					GsonUtil.format(req));
			resultDto = GsonUtil.parseMessage(json, ReturnNewsListDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		}
		if (resultDto == null || resultDto.getNewsInfoDTOs() == null) {
			throw new JHException("search news error");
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
			result.fail(errorMessage);
		}
	}

	private static class Request {
		String appId;
		String tag;
		Date time;
		String newOld;
		int count;
	}
}
