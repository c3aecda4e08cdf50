/*
 * Loads the patrol units shown on the map. doTask checks the network, serialises the
 * PatrolRectangleMapParam2 from initRequest, sends it to the map list URL and parses the reply
 * into PatrolStoreMapDto; success hands it to the callback and fail hands over the error message.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolRectangleMapParam2;
import com.jh.business.model.PatrolStoreMapDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 巡查门店地图工作类
 *
 */
public abstract class PatrolStoreMapTask extends JHBaseTask {
	private PatrolStoreMapDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolStoreMapDto> mCallback;
	private static final String ERRMSG = "查数据失败";

	public PatrolStoreMapTask(Context context,
			IPatrolCallBack<PatrolStoreMapDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	/**
	 * Called once per doTask, after the network check, to build the request body.
	 */
	public abstract PatrolRectangleMapParam2 initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.getPatrolMapList();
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
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMsg) {
		// Base handling comes first; a null callback is skipped.
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
