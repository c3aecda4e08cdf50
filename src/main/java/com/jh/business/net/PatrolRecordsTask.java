/*
 * Fetches the patrol record list. doTask sends the JSON of the RecondsId from initRequest to
 * getPatrolList, parses the reply as PatrolRecordsDto and keeps it in mResult. success later gives
 * that object to the callback, so it relies on doTask having completed. fail calls super.fail and
 * then passes the message on.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.model.RecondsId;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolRecordsTask extends JHBaseTask {
	private static final String ERRMSG = "获取门店数据失败";
	private Context mContext;
	private IPatrolCallBack<PatrolRecordsDto> mCallback;
	private PatrolRecordsDto mResult;
	
	public PatrolRecordsTask(Context context, IPatrolCallBack<PatrolRecordsDto> callBack) {
		mContext = context;
		mCallback = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// Without a network connection the task ends here, before initRequest is called.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String r = webClient.request(PatrolManagerContants.getPatrolList(), GsonUtil.format(initRequest()));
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
	
	public abstract RecondsId initRequest();
}
