package com.jh.news.favor.controller;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏请求：把新闻 id、用户、应用发给 url，返回服务端的结果（Result/Error），请求不成时抛出
 */
class FavorRequest {
	static ReturnNewsDTO post(String url, String newsId) throws JHException {
		try {
			JSONObject obj = new JSONObject();
			obj.put("newsId", newsId);
			obj.put("userId", ContextDTO.getCurrentUserId());
			obj.put("appId", AppSystem.getInstance().getAppId());
			String result = ContextDTO.getWebClient().request(url, obj.toString());
			ReturnNewsDTO dto = GsonUtil.parseMessage(result, ReturnNewsDTO.class);
			if (dto == null) {
				throw new JHException("收藏请求失败");
			}
			dto.setNewsId(newsId);
			if (dto.getError() == null) {
				dto.setError("");
			}
			return dto;
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		} catch (JSONException e) {
			throw new JHException(e);
		}
	}
}
