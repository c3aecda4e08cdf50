/*
 * Submits an electronic patrol result. doTask serializes the body from initRequest to JSON, posts
 * it to getPatrolOnLineSaveUrl and keeps the parsed PatrolSubmitDto; success later hands that
 * object to the callback. mResult is written only in doTask, so success can report a result only
 * after doTask has finished. fail calls super.fail and then forwards the error text.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolMapSubmitInit;
import com.jh.business.model.PatrolSubmitDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolMapSubmitTask extends JHBaseTask {
	private static final String ERRMSG = "提交数据失败";
	private Context mContext;
	private IPatrolCallBack<PatrolSubmitDto> mCallback;
	private PatrolSubmitDto mResult;
	
	public PatrolMapSubmitTask(Context context, IPatrolCallBack<PatrolSubmitDto> callBack) {
		mContext = context;
		mCallback = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// With no network the task fails at once with the localized message, before initRequest is
		// built or anything is sent.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String r = webClient.request(PatrolManagerContants.getPatrolOnLineSaveUrl(), GsonUtil.format(initRequest()));
			System.out.println("提交返回数据为："+r);
			mResult = GsonUtil.parseMessage(r, PatrolSubmitDto.class);
			return;
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void success() {
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String error) {
		super.fail(error);
		if (null != mCallback) {
			mCallback.fail(error);
		}
	}
	
	public abstract PatrolMapSubmitInit initRequest();
}
