/*
 * Lists the patrol records of a single store. doTask posts the JSON of the PatrolRecondsLastParam
 * from initRequest to getPatrolOneStoreReconds and parses the reply as PatrolRecordsDto into
 * mResult. success hands mResult to the callback, so it needs a finished doTask before it. fail
 * calls super.fail and then relays the error.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolRecondsLastParam;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolRecordsOneStoreTask extends JHBaseTask {
	private static final String ERRMSG = "获取单个门店记录门店数据失败";
	private Context mContext;
	private IPatrolCallBack<PatrolRecordsDto> mCallback;
	private PatrolRecordsDto mResult;
	
	public PatrolRecordsOneStoreTask(Context context, IPatrolCallBack<PatrolRecordsDto> callBack) {
		mContext = context;
		mCallback = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// The task fails with the localized no-network message before any request work starts.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String r = webClient.request(PatrolManagerContants.getPatrolOneStoreReconds(), GsonUtil.format(initRequest()));
			System.out.println("返回的数据为："+r);
			mResult = GsonUtil.parseMessage(r, PatrolRecordsDto.class);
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
	
	public abstract PatrolRecondsLastParam initRequest();
}
