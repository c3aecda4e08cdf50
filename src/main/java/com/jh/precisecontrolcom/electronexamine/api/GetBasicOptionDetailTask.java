/*
 * Fetches basic option details. doTask checks the network, sends the body from the subclass's
 * initRequest to the endpoint built by HttpElectronUtil, and parses the reply into mResult.
 * success then hands mResult to the callback, and fail forwards the error after super.fail runs.
 */
package com.jh.precisecontrolcom.electronexamine.api;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.electronexamine.data.BasicOptionDetailMassage;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

/**
 * 获取基础选项详情
 */
public abstract class GetBasicOptionDetailTask extends JHBaseTask {

	private Context mContext;
	private IInspectPatrolCallBack<BasicOptionDetailMassage> mCallback;
	private String requestUrl = "";
	private BasicOptionDetailMassage mResult;
	private static final String ERRMSG = "获取数据失败";

	public GetBasicOptionDetailTask(Context mContext, IInspectPatrolCallBack<BasicOptionDetailMassage> callback,
                                    String url) {
		this.mContext = mContext;
		this.mCallback = callback;
		this.requestUrl = url;
	}

	@Override
	public void doTask() throws JHException {

		// Without a network a toast is shown and a JHException ends the task before any request is
		// made.
		if (!NetStatus.hasNet(mContext)) {
			BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
			throw new JHException("网络异常");
		}

		try {
			JHHttpClient jhttpClient = ContextDTO.getWebClient();
			LogUtil.println("zjh_JHHttpClient_url:" + HttpElectronUtil.getGetBasicOptionDetail());
			LogUtil.println("zjh_JHHttpClient_req:" + initRequest());
			// initRequest is called again here after being logged, so subclasses should return the
			// same body each time.
			String backData = jhttpClient.request(HttpElectronUtil.getGetBasicOptionDetail(), initRequest());
			LogUtil.println("zjh_JHHttpClient_result:" + backData);

			mResult = GsonUtil.parseMessage(backData, BasicOptionDetailMassage.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		// A null callback makes success do nothing, so the parsed result goes unused.
		if (mCallback != null) {
			mCallback.success(mResult);
		}

	}

	@Override
	public void fail(String error) {
		super.fail(error);

		if (mCallback != null) {
			mCallback.fail(error);
		}
	}

	public abstract String initRequest();

}
