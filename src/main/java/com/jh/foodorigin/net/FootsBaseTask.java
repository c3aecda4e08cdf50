package com.jh.foodorigin.net;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 蔬菜网络请求基类
 * 
 * @param <T> 返回结果类型
 * @param <E> 请求参数类型
 */
public abstract class FootsBaseTask<T, E> extends JHBaseTask {

	/**
	 * Empty string, so a failure to get the web client reaches fail() with no message text.
	 */
	private static final String ERRMSG = "";
	private Context mContext;
	private T mResult;
	private FoodsCallBack<T> mCallback;
	private Class<T> paseClass;
	private String paramName;

	/**
	 * paramName, if non-empty, wraps the request JSON under that key; an empty or null paramName
	 * sends the object bare.
	 */
	public FootsBaseTask(Context context, FoodsCallBack<T> callback,
							Class<T> paseClass,  String paramName) {
		mContext = context;
		mCallback = callback;
		this.paseClass = paseClass;
		this.paramName = paramName;
	}

	@Override
	public void doTask() throws JHException {
		// 网络环境检查
		if (!NetStatus.hasNet(mContext))
			throw new JHException(
					mContext.getString(R.string.foods_errcode_network_unavailable));

		try {
			JHHttpClient client = ContextDTO.getWebClient();

			// Network and parse errors other than UnInitiateException pass out of this block
			// unhandled.
			String result = client.request(getHttpUrl(), getJsonStr());
			System.out.println("执行了,结果为" + result);

			// mResult is set only here; success() hands the callback null if parsing produced
			// nothing.
			mResult = GsonUtil.parseMessage(result, paseClass);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	/**
	 * initRequest() is called twice, so subclasses should return an equal object each time without
	 * side effects.
	 */
	private String getJsonStr() {
		String vegetableStr = "";
		// A null request sends an empty body string rather than "null".
		if (initRequest() == null) {
			return vegetableStr;
		}
		vegetableStr = GsonUtil.format(initRequest());
		if (!TextUtils.isEmpty(paramName)) {
			// Example: paramName "req" with body {"a":1} gives {"req":{"a":1}}.
			vegetableStr = "{\"" + paramName + "\":" + vegetableStr + "}";
		}
		return vegetableStr;
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		// Base handling runs first, then the callback is told.
		super.fail(errorMessage);

		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

	/**
	 * 请求的Http Url
	 * 
	 * @return
	 */
	public abstract String getHttpUrl();

	/**
	 * 请求的参数
	 */
	public abstract E initRequest();

}
