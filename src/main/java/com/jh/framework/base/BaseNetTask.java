package com.jh.framework.base;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * Sends initReqDto() to url (POST of its JSON, or a GET of url) and hands the answer, parsed as
 * responseClass (or a list of it), to the callback. On failure the callback gets errorMsg, or the
 * error's own text when errorMsg is empty.
 */
public abstract class BaseNetTask<Req, Res> extends JHBaseTask {
	private final IGetDataCallBack<Res> callBack;
	private final String url;
	private final String errorMsg;
	private final Class<?> responseClass;
	private final boolean parseListData;
	private final boolean isGet;
	private final boolean withContext;
	private final String flag;
	private boolean isDeleteType;
	private Res result;

	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass) {
		this(context, callBack, url, errorMsg, responseClass, false);
	}

	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass, boolean parseListData) {
		this(context, callBack, url, errorMsg, responseClass, parseListData, false, true, null);
	}

	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass, boolean parseListData, String flag) {
		this(context, callBack, url, errorMsg, responseClass, parseListData, false, true, flag);
	}

	/** isDeleteType: initReqDto() goes as a DELETE instead of a POST. */
	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass, boolean parseListData, boolean isDeleteType) {
		this(context, callBack, url, errorMsg, responseClass, parseListData, false, true, null);
		this.isDeleteType = isDeleteType;
	}

	/**
	 * isGet: GET url instead of posting initReqDto(); withContext: send the login context
	 * (ContextDTO.getWebClient) rather than a plain request.
	 */
	public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass, boolean parseListData, boolean isGet, boolean withContext) {
		this(context, callBack, url, errorMsg, responseClass, parseListData, isGet, withContext, null);
	}

	private BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errorMsg,
			Class<?> responseClass, boolean parseListData, boolean isGet, boolean withContext, String flag) {
		this.callBack = callBack;
		this.url = url;
		this.errorMsg = errorMsg;
		this.responseClass = responseClass;
		this.parseListData = parseListData;
		this.isGet = isGet;
		this.withContext = withContext;
		this.flag = flag;
	}

	public abstract Req initReqDto();

	@SuppressWarnings("unchecked")
	@Override
	public void doTask() throws JHException {
		JHHttpClient client;
		try {
			client = withContext ? ContextDTO.getWebClient() : new JHHttpClient();
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(errorMsg);
		}
		String json;
		if (isGet) {
			json = client.getData(url);
		} else {
			Req req = initReqDto();
			json = client.request(url, req instanceof String ? (String) req : GsonUtil.format(req), isDeleteType);
		}
		if (responseClass == String.class && !parseListData) {
			result = (Res) json;
		} else {
			result = (Res) (parseListData ? GsonUtil.parseList(json, responseClass)
					: GsonUtil.parseMessage(json, responseClass));
		}
		if (result == null) {
			throw new JHException(errorMsg);
		}
	}

	@Override
	public void success() {
		if (callBack != null) {
			callBack.getDataSuccess(result, flag);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callBack != null) {
			callBack.getDataFailed(TextUtils.isEmpty(errorMsg) ? errorMessage : errorMsg, flag);
		}
	}
}
