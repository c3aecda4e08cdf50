/*
 * Fetches the details of a single patrol as a background task. doTask posts the JSON form of the
 * RecondsInfoId built by the subclass in initRequest() to the patrol-details URL and parses the
 * reply into mResult. success() then hands that result to the callback, and fail() forwards the
 * error text.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolRecondsInfoDto;
import com.jh.patrol.model.RecondsInfoId;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：获取每次巡查的详情
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolRecordsInfoTask extends JHBaseTask {
	/**
	 * Set only by doTask, so it stays null if success runs without a completed request.
	 */
	private PatrolRecondsInfoDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolRecondsInfoDto> mCallback;
	private static final String ERRMSG ="获取巡查详情失败";

	public PatrolRecordsInfoTask(Context context, IPatrolCallBack<PatrolRecondsInfoDto> callback) {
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
			String result = client.request(PatrolManagerContants.getPatrolRecondsInfo(),
					GsonUtil.format(initRequest()));
			System.out.println("返回的数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolRecondsInfoDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取巡查详情失败");
		}
		
	}

	public abstract RecondsInfoId initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	@Override
	public void fail(String errorMessage) {
		// The base-class handling runs first, then the callback, which is skipped when none was
		// given.
		super.fail(errorMessage);
		if (mCallback != null){
			mCallback.fail(errorMessage);
		}
	}

}
