/*
 * Retrieves the full set of patrol point records. doTask posts the JSON form of the RecondsId from
 * initRequest() to the patrol list URL through the shared web client and keeps the parsed
 * PatrolRecordsDto. success() delivers it and fail() reports the error, each only when a callback
 * was passed in.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolRecordsDto;
import com.jh.patrol.model.RecondsId;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：获取所有巡查点数据
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolRecordsTask extends JHBaseTask {
	/**
	 * Holds the parsed response between doTask and success; it is null until a request completes.
	 */
	private PatrolRecordsDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolRecordsDto> mCallback;
	private static final String ERRMSG ="获取门店数据失败";

	public PatrolRecordsTask(Context context, IPatrolCallBack<PatrolRecordsDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			// The client comes from ContextDTO; if it has not been initialised, the catch below
			// turns that into a JHException with a fixed message.
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolList(),
					GsonUtil.format(initRequest()));
			System.out.println("返回的数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取门店数据失败");
		}
		
	}

	public abstract RecondsId initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null){
			mCallback.fail(errorMessage);
		}
	}
	
}
