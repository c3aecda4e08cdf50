/*
 * Deletes one of the user's published news items through a background BaseTask. doTask builds a
 * body holding the single news id and client type 2. It sends that body as JSON to
 * HttpUtil.DELETEMYPUBLISH and keeps the raw response in request. success() then parses that
 * response and routes to the callback's success(newsId) or fail(message). fail() forwards task
 * failures to the same callback.
 */
package com.jh.news.forum.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.forum.callback.DelForumCallBack;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class DelForumTask extends BaseTask {
	private Context mContext;
	private String newsId;
	private String request;
	private DelForumCallBack mDelForumCallBack;
	public DelForumTask(Context context, String newsId, DelForumCallBack mDelForumCallBack){
		this.mContext = context;
		this.newsId = newsId;
		this.mDelForumCallBack = mDelForumCallBack;
	}
	@Override
	public void prepareTask(Void... params) {
		super.prepareTask(params);
	}

	@Override
	public void doTask() throws JHException{
		try {
			// If the web client is not initiated, the exception is printed and request stays null.
			JHHttpClient httpClient = ContextDTO.getWebClient();
			ReqDelete reqDelete = new ReqDelete();
			reqDelete.setClientType(2);
			// getNewsIds returns the object's own list, so adding to it fills the request body
			// directly.
			List<String> newslist = reqDelete.getNewsIds();
			newslist.add(newsId);
			request = httpClient.request(HttpUtil.DELETEMYPUBLISH, GsonUtil.format(reqDelete));
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Request body; its fields make up the JSON sent to the server.
	 */
	private class ReqDelete{
		public List<String> getNewsIds() {
			return newsIds;
		}
		public void setNewsIds(List<String> newsIds) {
			this.newsIds = newsIds;
		}
		public int getClientType() {
			return clientType;
		}
		public void setClientType(int clientType) {
			this.clientType = clientType;
		}
		List<String> newsIds = new ArrayList<String>();
		int clientType;
	}
	/**
	 * Parsed from the response in success(); only IsSuccess and Message are read there.
	 */
	private class ResultDto{
		private boolean IsSuccess;
		private String Code;
		private String ErrorMessage;
		private String Message;
		public String getCode() {
			return Code;
		}
		public void setCode(String code) {
			Code = code;
		}
		public String getErrorMessage() {
			return ErrorMessage;
		}
		public void setErrorMessage(String errorMessage) {
			ErrorMessage = errorMessage;
		}
		public boolean isIsSuccess() {
			return IsSuccess;
		}
		public void setIsSuccess(boolean isSuccess) {
			IsSuccess = isSuccess;
		}
		public String getMessage() {
			return Message;
		}
		public void setMessage(String message) {
			Message = message;
		}
	}
	@Override
	public void success() {
		super.success();
		// Reads the response that doTask stored, so it depends on doTask having run first.
		ResultDto resultDto = GsonUtil.fromJson(request, ResultDto.class);
		if(resultDto == null){
			// When the response cannot be parsed, the callback gets the fixed message "请求失败"
			// (request failed).
			mDelForumCallBack.fail("请求失败");
		} else {
			if(resultDto.IsSuccess){
				mDelForumCallBack.success(newsId);
			} else {
				// The server's Message is passed through as is and may be null.
				mDelForumCallBack.fail(resultDto.getMessage());
			}
		}
	}
	@Override
	public void fail(String pMessage) {
		super.fail(pMessage);
		// Forwards the task's own failure message, so the callback hears about both kinds of
		// failure.
		mDelForumCallBack.fail(pMessage);
	}
	
	
	
	
	

}
