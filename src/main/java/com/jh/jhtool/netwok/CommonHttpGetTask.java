/*
 * Background task that fetches a URL with a GET request and turns the body into a result for an
 * ICallBack. When there is no network, doTask sets mIsNoNetWork and fails with the platform's
 * no-network text. Otherwise it reads the raw response and, for status 200, 409 or 410, parses it
 * into beanClass unless that is String. success passes mResult to the callback. fail swaps an
 * empty message for ERRMSG and also reports whether the network was missing.
 */
package com.jh.jhtool.netwok;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.netstate.NetStateUtils;
import com.jh.network.exception.JHException;
import com.jh.network.netconent.HttpResult;
import com.jh.network.netconent.JHHttpsClient;

public abstract class CommonHttpGetTask extends JHBaseTask {
	private ICallBack mCallback;
	private Context mContext;
	private Object mResult;
	/**
	 * Fallback message for this task.
	 */
	private String ERRMSG;
	/**
	 * Set only by the offline check, so fail can tell the callback the cause was a missing
	 * network.
	 */
	private boolean mIsNoNetWork = false;
	private Class beanClass;

	public String url;
	public CommonHttpGetTask(Context context, String url,ICallBack callBack,String setari,Class clazz) {
		mContext = context;
		mCallback = callBack;
		ERRMSG = setari;
		beanClass = clazz;
		this.url = url;
	}
	
	@Override
	public void doTask() throws JHException {
		if(!NetStateUtils.isNetworkAvailable(mContext)){
			mIsNoNetWork = true;
			throw new JHException(NetStateUtils.getNoNetToast(mContext));
		}
		try {
			// An uninitialised application context throws here and, like any other exception in
			// this block, ends as ERRMSG.
			JHHttpsClient httpClient = JHHttpClientUtils.getWebClient(ContextDTO.getInstance().getEncodedString());
			HttpResult httpResult = httpClient.getContentRaw(url);

			// 仅在 200/409/410 时按 beanClass 解析，其他状态码直接返回原始内容
			if(httpResult.code == 200 || httpResult.code == 409 || httpResult.code == 410){
				// This is a reference comparison: only exactly String.class skips Gson, and the
				// raw body becomes the result.
				if(beanClass!=String.class)
					mResult= GsonUtils.parseMessage(httpResult.content, beanClass);
				else
					mResult= httpResult.content;
			}else {
				mResult= httpResult.content;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, parse errors included, is reported with this task's fallback message.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(mCallback != null){
			// HttpRequestUtils passes an empty ERRMSG, so the callback can still receive an empty
			// message.
			if(TextUtils.isEmpty(errorMessage))
				errorMessage = ERRMSG;
			mCallback.fail(errorMessage,mIsNoNetWork);
		}
	}
	@Override
	public void success() {
		if(mCallback != null)
			mCallback.success(mResult);
	}

	@Override
	protected int getPriority() {
		return 4;
	}
	
	public void cancleTask(){
		// Cancelling a finished task is skipped, so calling this twice or after completion does
		// nothing.
		if(!isFinished()){
			cancel(true);
		}
	}

}
