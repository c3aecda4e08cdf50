/*
 * Fetches one page of the activity list in a BaseTask. doTask builds a JSON body {"param": {...}}
 * from the ListViewDemo fields and posts it gzip-compressed to the URL from HttpUtils. The raw
 * response is kept in colomns, and on success it is handed to the callback with the page size. Any
 * failure posts an unsuccessful, not-loaded ListViewEvent instead, so the callback is never called
 * on the error path.
 */
package com.pelmedor.activite.task;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.templateinterface.event.ListViewEvent;
import com.pelmedor.activite.callBack.ListViewCallBack;
import com.pelmedor.activite.model.ListViewDemo;
import com.pelmedor.activite.uitls.HttpUtils;

public class GetActiveTask extends BaseTask {
	private ListViewDemo mListViewDemo;
	private ListViewCallBack mListViewCallBack;
	private String colomns;
	// 页面条数
	private int size = 20;

	public GetActiveTask(ListViewDemo mListViewDemo,
                         ListViewCallBack mListViewCallBack) {
		super();
		this.mListViewDemo = mListViewDemo;
		this.mListViewCallBack = mListViewCallBack;

	}

	/**
	 * Network errors are printed and rethrown as JHException so that fail() is reached instead of
	 * success().
	 */
	@Override
	public void doTask() throws JHException {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();

			JsonObject jsonObject = new JsonObject();
			JsonObject json = new JsonObject();
			jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
			// Only a load-more request (pageOpt 2) carries the last row's id as its paging cursor;
			// initial and refresh requests omit it.
			if (mListViewDemo.getPageOpt() == 2
					&& !TextUtils.isEmpty(mListViewDemo.getRowId())) {
				jsonObject.addProperty("rowId", mListViewDemo.getRowId());
			}
			jsonObject.addProperty("rankNo", mListViewDemo.getRankNo());
			jsonObject.addProperty("pageSize", size);
			jsonObject.addProperty("pageOpt", mListViewDemo.getPageOpt());
			jsonObject.addProperty("actNav", mListViewDemo.getActNav());
			json.add("param", jsonObject);
			// The response string is stored in a field because success() runs later and reads it.
			colomns = client.requestGzip(HttpUtils.GetESNetList(),
					json.toString());
		} catch (JHNetIOException e) {
			e.printStackTrace();
			throw new JHException(e);
		} catch (JHUnsupportedEncodingException e) {
			e.printStackTrace();
			throw new JHException(e);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(e);
		}
	}

	@Override
	public void success() {
		super.success();
		// Passing size lets the receiver compare the returned count against 20 to decide whether
		// more pages exist.
		mListViewCallBack.callBack(colomns, size);
	};
	
	@Override
	public void fail(String erroMessage) {
		super.fail(erroMessage);
		// The event carries no data and reports both failure and "no more to load", so the
		// listener can end its loading state.
		ListViewEvent lEvent = new ListViewEvent("", 0);
		lEvent.setSuccess(false);
		lEvent.setLoaded(false);
		EventControler.getDefault().post(lEvent);
	}
}
