/*
 * Fetches one detail record through the task framework. doTask checks connectivity, gets the
 * request body from the subclass through initRequest, serializes it to JSON, posts it to the
 * configured URL and parses the reply into mResult. The framework's success or fail callback then
 * hands mResult or the error text to the IPatrolCallBack given at construction.
 */
package com.jh.precisecontrolcom.patrol.net;

import android.content.Context;
import android.content.res.Resources;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCallBack;
import com.jh.precisecontrolcom.patrol.net.params.InspectReformDetailParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.util.GsonUtil;

/**
 * 获取执法详情
 */
public abstract class InspectReformDetailTask extends JHBaseTask{
	private Context mContext;
	private PatrolInspectReformDetailDto mResult;
	private IPatrolCallBack<PatrolInspectReformDetailDto> mCallback;
	private static final String ERRMSG = "获取执法详情失败";

	public InspectReformDetailTask(Context context, IPatrolCallBack<PatrolInspectReformDetailDto> callback){
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// Without a network the task fails with the localized message before any request is built.
		if (!NetStatus.hasNet(mContext)) {
			Resources res = mContext.getResources();
			String nonetwork = res.getString(R.string.precise_errcode_network_unavailable);
			throw new JHException(nonetwork);
		}
		try {
			JHHttpClient jhWebClient = ContextDTO.getWebClient();
			String requestBaseUrl = PatrolManagerContants.getInspectReformDetailUrl();
			PatrolBaseOutParam<InspectReformDetailParam> request = initRequest();
			String jsonStream = GsonUtil.format(request);
			String content = jhWebClient.request(requestBaseUrl, jsonStream);
			mResult = GsonUtil.parseMessage(content, PatrolInspectReformDetailDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		// The callback is optional, and success passes it mResult exactly as doTask stored it.
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

	/**
	 * 子类重写此方法，通过request里面的两个参数过滤数据
	 */
	public abstract PatrolBaseOutParam<InspectReformDetailParam> initRequest();
	
}
