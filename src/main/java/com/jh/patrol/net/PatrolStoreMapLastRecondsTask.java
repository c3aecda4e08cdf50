/*
 * In map mode, fetches the last patrol record of stores. The subclass builds a
 * PatrolRecondsLastParam in initRequest(), and doTask sends it as JSON to the last-records URL.
 * The answer is parsed into a PatrolMapRecordsDto, which success() passes on; fail() relays the
 * error after the base class handles it.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolMapRecordsDto;
import com.jh.patrol.model.PatrolRecondsLastParam;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：地图模式下，获取门店最后一次巡查记录
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolStoreMapLastRecondsTask extends JHBaseTask {
	private PatrolMapRecordsDto mResult;
	private Context mContext;
	/**
	 * Receives either the parsed DTO or the failure message; a null callback is allowed and simply
	 * gets nothing.
	 */
	private IPatrolCallBack<PatrolMapRecordsDto> mCallback;
	private static final String ERRMSG ="获取最后一次巡查记录失败";

	public PatrolStoreMapLastRecondsTask(Context context, IPatrolCallBack<PatrolMapRecordsDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The one-store records task uses the same parameter type, but here the request goes
			// to the last-records endpoint.
			String result = client.request(PatrolManagerContants.getPatrolLastReconds(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolMapRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取最后一次巡查记录失败");
		}
		
	}

	public abstract PatrolRecondsLastParam initRequest();

	@Override
	public void success() {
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

}
