/*
 * Loads check-option data for the self-examination screens from a web service and hands the parsed
 * PatrolCheckOptionDto to an IInspectPatrolCallBack. doTask checks connectivity, resolves the URL,
 * posts the body from the subclass's initRequest, and keeps the parsed reply in mResult. success
 * later passes mResult to the callback unless the host Activity is finishing, and fail forwards
 * the error message.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;
import com.jh.util.GsonUtil;

public abstract class GetCheckOptionDataTask extends JHBaseTask {
	private static final String ERRMSG = "获取数据失败";
	private Context mContext;
	private PatrolCheckOptionDto mResult;
	private IInspectPatrolCallBack<PatrolCheckOptionDto> mCallback;
	/**
	 * An empty value means the default endpoint is used. doTask overwrites it with the built
	 * address on first use, so later runs on the same instance reuse that address.
	 */
	private String requestUrl="";

	public GetCheckOptionDataTask(Context context,
                                  IInspectPatrolCallBack<PatrolCheckOptionDto> callback,String url) {
		mContext = context;
		mCallback = callback;
		requestUrl=url;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("网络异常");
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// TextUtils.isEmpty treats both null and "" as empty. A caller passing either one gets
			// the PatrolBusinessAddress base with the fixed service path appended.
			if (TextUtils.isEmpty(requestUrl)) {
				requestUrl = AddressConfig.getInstance().getAddress(
						"PatrolBusinessAddress")
						+ "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList";
			}
			String request = client.request(requestUrl, initRequest());
			System.out.println("返回的数据为：" + request);
			mResult = GsonUtil.parseMessage(request, PatrolCheckOptionDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public abstract String initRequest();

	@Override
	public void success() {
		// A null context drops the result silently, with no callback at all.
		if (null == mContext)
			return;
		// A finishing Activity gets no callback. If the check itself throws, the error is only
		// printed and the callback still runs.
		try {
			if ((mContext instanceof Activity)
					&& ((Activity) mContext).isFinishing()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String exceptionMessage) {
		super.fail(exceptionMessage);
		if (mCallback != null) {
			mCallback.fail(exceptionMessage);
		}
	}
}
