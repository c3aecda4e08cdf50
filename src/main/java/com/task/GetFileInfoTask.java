/*
 * Fetches the file list attached to one news item. doTask posts a JSON body with the app id and
 * news id to the file-info endpoint and keeps the raw reply in result. success then parses that
 * reply: it hands the FileInfo list to the callback when Code is 0 and sends a failure message
 * otherwise.
 */
package com.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.util.GsonUtil;
import com.task.callback.IFileinfoCallBack;
import com.utils.download.FileInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileInfoTask extends BaseTask {

	private String newsId;
	/**
	 * Raw reply, written by doTask and parsed by success.
	 */
	private String result;
	private IFileinfoCallBack mIFileinfoCallBack;

	public GetFileInfoTask(String newsId,
			IFileinfoCallBack mIFileinfoCallBack) {
		this.newsId = newsId;
		this.mIFileinfoCallBack = mIFileinfoCallBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			JSONObject obj = new JSONObject();
			obj.put("appId", AppSystem.getInstance().getAppId());
			obj.put("newsId", newsId);
			result = httpClient.request(HttpUtil.GetNewsFileInfo(),
					obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException(e); // no answer (a 404, no network): fail, not success over a null result
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mIFileinfoCallBack != null) {
			mIFileinfoCallBack.fail("获取失败");
		}
	}

	@Override
	public void success() {
		super.success();
		System.out.println(result);
		try {
			// A reply that is not a JSON object, or that lacks Code or Data, throws JSONException
			// and is reported as a failure below.
			JSONObject obj = new JSONObject(result);
			Integer Code = obj.getInt("Code");// 结果状态标识
			// getInt yields a primitive, so Code is never null. Only exactly 0 succeeds; for
			// example, 1 or -1 take the failure branch.
			if (Code != null && Code.equals(0)) {
				String Data = obj.getString("Data");
				List<FileInfo> list = GsonUtil.parseList(Data, FileInfo.class);
				if (mIFileinfoCallBack != null) {
					mIFileinfoCallBack.success(list);
				}
			} else {
				if (mIFileinfoCallBack != null) {
					mIFileinfoCallBack.fail("获取失败");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mIFileinfoCallBack != null) {
				mIFileinfoCallBack.fail("获取失败");
			}
		}
	}

}
