/*
 * Abstract background HTTP task: subclasses build the request through initRequest, and doTask
 * posts it, converted by TextUtil.parseHttpVersionRequst, to url. doTask first checks connectivity
 * and, with no network, sets mIsNoNetWork and fails. Otherwise it sends with one retry and
 * 15-second timeouts. It keeps the raw reply when resultClass is String, and otherwise parses it
 * with GsonUtil.parseMessage into resultClass. success passes the stored result, cast to T, to the
 * ICallBack. fail uses the fallback message when the error is empty and passes on the no-network
 * flag.
 */
package com.jh.publicintelligentsupersion.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public abstract class CommonHttpTask<T> extends JHBaseTask {

	private boolean mIsNoNetWork = false;
	/**
	 * Fallback message for this task.
	 */
	private String ERRMSG = null;
	private Class resultClass = null;
	private Context mContext;
	public String url;
	private ICallBack<T> mCallback;
	private Object mResult;
	public CommonHttpTask(Context context, String url, ICallBack<T> callBack, String Msg,
			Class result) {
		mContext = context;
		mCallback = callBack;
		ERRMSG = Msg;
		resultClass = result;
		this.url = url;
	}

	public abstract Object initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.emerrcode_network_unavailable));
		}
		String result;
		try {
			JHHttpClient http = ContextDTO.getWebClient();
			http.setRetryTimes(1);
			http.setConnectTimeout(15 * 1000);
			http.setReadTimeout(15 * 1000);

			result = http.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = result;
			if (resultClass != String.class) {
				mResult = GsonUtil.parseMessage(result, resultClass);
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitialised web client is reported with the task's fallback message.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String error) {
		super.fail(error);
		if (mCallback != null) {
			if (TextUtils.isEmpty(error)) {
				error = ERRMSG;
			}
			mCallback.fail(error, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success((T) mResult);
		}
	}

	@Override
	protected int getPriority() {
		return 4;
	}

	/**
	 * Calls cancel only while the task has not finished.
	 */
	public void cancleTask() {
		if (!isFinished()) {
			cancel(true);
		}
	}

}
