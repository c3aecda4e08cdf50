/*
 * Base for background HTTP tasks: a subclass supplies the request object, doTask posts it as JSON
 * to the url and parses the reply into resultClass, and success or fail then forwards the outcome
 * to an ICallBack. The no-network flag and the parsed result are fields set in doTask and read by
 * the later callbacks, so success only has data once doTask has completed.
 */
package com.jh.intelligentcommunicate.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public abstract class CommonHttpTask<T> extends JHBaseTask {

	/**
	 * Set only when doTask finds no network, so fail can tell the caller the failure was a
	 * connectivity one.
	 */
	private boolean mIsNoNetWork = false;
	private Context mContext;
	private Object mResult;
	private ICallBack<T> mCallback;
	/**
	 * Fallback message for this task.
	 */
	private String ERRMSG;
	private Class resultClass;
	public String url;

	public CommonHttpTask(Context context, String url, ICallBack<T> callback,
			String errMsg, Class resultClass) {
		mContext = context;
		mCallback = callback;
		ERRMSG = errMsg;
		this.resultClass = resultClass;
		this.url = url;
	}

	public abstract Object initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException("网络错误");
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// One retry and connect and read timeouts of 10 * 1000 ms each are applied to the
			// client before the request.
			client.setRetryTimes(1);
			client.setConnectTimeout(10 * 1000);
			client.setReadTimeout(10 * 1000);
			
			String result = client.request(url, TextUtil.parseHttpVersionRequst(GsonUtil.format(initRequest())));
			mResult = GsonUtil.parseMessage(result, resultClass);
			return;
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}

		throw new JHException(ERRMSG);
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// An empty error message is replaced by this task's fallback message.
			errorMessage = TextUtils.isEmpty(errorMessage) ? ERRMSG
					: errorMessage;
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			
			mCallback.success((T) mResult);
		}
	}

}
