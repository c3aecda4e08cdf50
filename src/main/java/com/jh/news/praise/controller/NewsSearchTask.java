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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按关键字分页搜索新闻；回调 success 得到 ReturnNewsListDTO
 */
public class NewsSearchTask extends BaseTask {
	private static final int PAGE_SIZE = 20;
	private String keyword;
	private IAddResult result;
	private int pageIndex;
	private ReturnNewsListDTO resultDto;

	public NewsSearchTask(Context context, String keyword, IAddResult result, int pageIndex) {
		this.keyword = keyword;
		this.result = result;
		this.pageIndex = pageIndex;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JSONObject obj = new JSONObject();
			obj.put("appId", AppSystem.getInstance().getAppId());
			obj.put("keyWord", keyword);
			obj.put("pageIndex", pageIndex);
			obj.put("pageSize", PAGE_SIZE);
			String json = ContextDTO.getWebClient().request(HttpUtil.URL_SEARCH_NEWS_SPECIL, obj.toString());
			resultDto = GsonUtil.parseMessage(json, ReturnNewsListDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		} catch (JSONException e) {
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
}
