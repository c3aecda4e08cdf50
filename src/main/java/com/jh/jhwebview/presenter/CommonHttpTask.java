/*
 * Runs one HTTP request as a JHBaseTask. doTask checks the network, sends the subclass's
 * initRequest body wrapped with client info, and stores the reply. success and fail then pass the
 * stored result or the error message to the ICallBack.
 */
package com.jh.jhwebview.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class CommonHttpTask<T> extends JHBaseTask {
	private Context mContext;
	private Object mResult;
	private  ICallBack<T> mCallback;
	private boolean mIsNoNetWork = false;
	private String ERRMSG ;
	private Class resultType;
	public String url;

	public abstract Object initRequest();

	@Override
	public void doTask() throws JHException {
		// mIsNoNetWork lets fail tell callers that the cause was connectivity rather than the
		// server.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.emerrcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			client.setRetryTimes(1);
			client.setConnectTimeout(15000);
			client.setReadTimeout(15000);
			
			String result = client.request(url, TextUtil
					.parseHttpVersionRequst(initRequest()));
			mResult = result;
			// A String.class result type keeps the raw reply, and any other class is parsed by
			// Gson; the unchecked cast in success requires resultType to match T.
			if (resultType != String.class) {
				mResult = GsonUtil.parseMessage(result, resultType);
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public CommonHttpTask(Context context, String url, ICallBack<T> callback,
			String st, Class resultType) {
		this.mContext = context;
		this.mCallback = callback;
		this.ERRMSG = st;
		this.resultType = resultType;
		this.url = url;
	}

	@Override
	protected int getPriority() {
		return 4;
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// An empty message falls back to the one given to the constructor.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success((T) mResult);
		}
	}
	public void cancleTask() {
		if (!isFinished()) {
			this.cancel(true);
		}
	}

}
