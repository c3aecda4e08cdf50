/*
 * Fetches store data. doTask checks the network, serialises the StoreId built by initRequest,
 * sends it to the patrol stores URL and parses the reply into PatrolStoresDto; success delivers
 * that object to the callback and fail delivers the error message.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.StoreId;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolStoresDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取门店数据
 */
public abstract class PatrolStoresTask extends JHBaseTask {
	/**
	 * Assigned only in doTask, so it holds a result only after doTask has completed.
	 */
	private PatrolStoresDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolStoresDto> mCallback;
	private static final String ERRMSG = "获取门店数据失败";

	public PatrolStoresTask(Context context,
			IPatrolCallBack<PatrolStoresDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract StoreId initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.getPatrolStoresUrl();
			StoreId objData = initRequest();
			String jsonStr = client.request(url, GsonUtil.format(objData));

			System.out.println("返回的门店数据为：" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolStoresDto.class);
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
		// Base handling first; the callback is optional.
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
