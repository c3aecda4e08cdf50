/*
 * Loads a ResBusinessReplyDetail for one store id as a JHBaseTask. Unlike the DTO-based tasks,
 * doTask builds the JSON body by hand from initRequest's string and ContextDTO's current user id,
 * then posts it to HttpUtils.BusinessDetailUrl(). The parsed reply waits in mResult until success
 * forwards it, and fail forwards an error text plus the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * Description: Task获取申请开店详情<br>
 */
public abstract class GetBusinessReplyDetailTask extends JHBaseTask {

	/**
	 * True only after doTask found no connection; fail hands it to the callback alongside the
	 * message.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResBusinessReplyDetail> mCallback;
	
	private ResBusinessReplyDetail mResult;
	
	private static final String ERRMSG = "获取餐厅申请开店详情失败";
	public GetBusinessReplyDetailTask(Context context, ICallBack<ResBusinessReplyDetail> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Offline devices fail here with the localized network-unavailable string, before any JSON
		// is built.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The body holds two properties; for example, if initRequest returns "S1", it is
			// {"storeId":"S1","userId":<current user id>}. With Gson's addProperty, a null value
			// is written as JSON null.
			JsonObject object = new JsonObject();
			object.addProperty("storeId",initRequest());
			object.addProperty("userId", ContextDTO.getCurrentUserId());
			String res = httpClient.request(HttpUtils.BusinessDetailUrl(),  object.toString());
			mResult = GsonUtils.parseMessage(res, ResBusinessReplyDetail.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// UnInitiateException from the ContextDTO calls in the try block ends up as ERRMSG;
			// the raw exception is only printed.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// Null or "" is swapped for ERRMSG so the callback never receives an empty message.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Returns the value placed under "storeId" in the request body.
	 */
	public abstract String initRequest();

}
