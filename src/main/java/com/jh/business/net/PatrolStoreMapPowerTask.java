/*
 * Fetches the powers of one unit. doTask checks the network, serialises the PatrolStorePowerParam
 * from initRequest, sends it to the single-unit power URL and parses the reply into
 * PatrolStoreMapPowerDto; success passes it to the callback and fail passes the error text.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreMapPowerDto;
import com.jh.business.net.params.PatrolStorePowerParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 单位权能
 *
 */
public abstract class PatrolStoreMapPowerTask extends JHBaseTask {
	private PatrolStoreMapPowerDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolStoreMapPowerDto> mCallback;
	/**
	 * Used only when the web client is not set up; offline errors come from a string resource.
	 */
	private static final String ERRMSG = "获取最后一次巡查记录失败";

	public PatrolStoreMapPowerTask(Context context,
			IPatrolCallBack<PatrolStoreMapPowerDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract PatrolStorePowerParam initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.getPatrolOneStorePower();
			PatrolStorePowerParam params = initRequest();
			String objData = GsonUtil.format(params);
			String jsonStr = client.request(url, objData);

			System.out.println("执行了,结果为" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolStoreMapPowerDto.class);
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
		// The base failure handling runs before the callback, which may be null.
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
