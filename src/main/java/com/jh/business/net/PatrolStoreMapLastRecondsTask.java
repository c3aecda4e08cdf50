/*
 * Fetches a unit's most recent patrol record. doTask requires a network, takes the
 * PatrolRecondsLastParam built by initRequest, sends it as JSON to the last-records URL and parses
 * the reply into PatrolMapRecordsDto; success and fail then report the result or the error to the
 * callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolMapRecordsDto;
import com.jh.business.model.PatrolRecondsLastParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 单位最后一次巡查信息
 *
 */
public abstract class PatrolStoreMapLastRecondsTask extends JHBaseTask {
	private PatrolMapRecordsDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolMapRecordsDto> mCallback;
	/**
	 * Text reported when the shared web client is not initialised; the offline case uses a string
	 * resource instead.
	 */
	private static final String ERRMSG = "获取最后一次巡查记录失败";

	public PatrolStoreMapLastRecondsTask(Context context,
			IPatrolCallBack<PatrolMapRecordsDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract PatrolRecondsLastParam initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.getPatrolLastReconds();
			PatrolRecondsLastParam objData = initRequest();
			// The parameter is serialised right at the call, so the request body is exactly what
			// initRequest returned.
			String jsonStr = client.request(url, GsonUtil.format(objData));

			System.out.println("执行了,结果为" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolMapRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		// Skipped when no callback was given.
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
