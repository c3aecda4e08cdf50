/*
 * Loads the detail of one patrol record. doTask serializes the RecondsInfoId from initRequest,
 * posts it to getPatrolRecondsInfo and parses the reply into PatrolRecondsInfoDto, which it keeps
 * in mResult. success delivers that stored value to the callback, so doTask must have completed
 * first. fail runs super.fail and then forwards the message.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolRecondsInfoDto;
import com.jh.business.model.RecondsInfoId;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolRecordsInfoTask extends JHBaseTask {
	private static final String ERRMSG = "获取巡查详情失败";
	private Context mContext;
	private IPatrolCallBack<PatrolRecondsInfoDto> mCallback;
	private PatrolRecondsInfoDto mResult;
	
	public PatrolRecordsInfoTask(Context context, IPatrolCallBack<PatrolRecondsInfoDto> callBack) {
		mContext = context;
		mCallback = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// The network check comes first, so no request body is built when the device is offline.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String r = webClient.request(PatrolManagerContants.getPatrolRecondsInfo(), GsonUtil.format(initRequest()));
			System.out.println("返回的数据为："+r);
			mResult = GsonUtil.parseMessage(r, PatrolRecondsInfoDto.class);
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
	
	public abstract RecondsInfoId initRequest();
}
