package com.jh.news.praise.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.favor.controller.IAddResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取一条新闻的作者信息；回调 success 得到服务端回的 JSON 文本（IsSuccess，Data 中有 OrgId、UserId）
 */
public class GetAuthorInfosTask extends BaseTask {
	private String newsId;
	private IAddResult result;
	private String json;

	public GetAuthorInfosTask(Context context, String newsId, IAddResult result) {
		this.newsId = newsId;
		this.result = result;
	}

	/**
	 * 服务端回的作者信息，请求前为 null
	 */
	protected String getJson() {
		return json;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JSONObject obj = new JSONObject();
			obj.put("newsId", newsId);
			obj.put("appId", AppSystem.getInstance().getAppId());
			json = ContextDTO.getWebClient().request(HttpUtil.GETAUTHORSBYNEWSID, obj.toString());
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		} catch (JSONException e) {
			throw new JHException(e);
		}
		if (json == null) {
			throw new JHException("get author error");
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(json);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(errorMessage);
		}
	}
}
