/*
 * Searches patrol units for the map. doTask requires a network, serialises the
 * PatrolSearchStoreParam2 from initRequest, sends it to the map search URL and parses the reply
 * into PatrolStoreMapDto, the same result type the map list task uses; success and fail relay the
 * result or error to the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreMapDto;
import com.jh.business.net.params.PatrolSearchStoreParam2;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 巡查单位地图搜索
 *
 */
public abstract class PatrolStoreMapSearchTask extends JHBaseTask {
	private PatrolStoreMapDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolStoreMapDto> mCallback;
	/**
	 * Reported only when the shared web client is uninitialised.
	 */
	private static final String ERRMSG = "获取巡查单位搜索数据失败";

	public PatrolStoreMapSearchTask(Context context,
			IPatrolCallBack<PatrolStoreMapDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract PatrolSearchStoreParam2 initRequest();

	@Override
	public void doTask() throws JHException {
		// Checked before initRequest, so an offline run never builds the search parameters.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.searchPatrolMapList();
			String objData = GsonUtil.format(initRequest());
			String jsonStr = client.request(url, objData);

			System.out.println("执行了,结果为" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolStoreMapDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		// Delivers whatever doTask parsed; without a callback nothing is delivered.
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
