package com.jh.news.author.controller;

import android.content.Context;

import com.jh.exception.JHException;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.praise.controller.GetAuthorInfosTask;

import org.json.JSONObject;

/**
 * 取一条新闻作者的用户 id；成功后 getAuthorId 返回它（服务端没给时为 null）
 */
public class GetWriterInfoTask extends GetAuthorInfosTask {
	private String authorId;

	public GetWriterInfoTask(Context context, String newsId, IAddResult result) {
		super(context, newsId, result);
	}

	@Override
	public void doTask() throws JHException {
		super.doTask();
		try {
			JSONObject ob = new JSONObject(getJson());
			if (ob.optBoolean("IsSuccess")) {
				JSONObject data = ob.optJSONObject("Data");
				if (data != null && !data.isNull("UserId")) {
					authorId = data.getString("UserId");
				}
			}
		} catch (Exception e) {
			throw new JHException(e);
		}
	}

	public String getAuthorId() {
		return authorId;
	}
}
