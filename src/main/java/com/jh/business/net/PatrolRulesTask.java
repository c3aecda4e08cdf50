/*
 * Loads the list of patrol rules with their current handling state. doTask requires a network,
 * serialises the PromiseStoreId from initRequest, sends it to the rules list URL and parses the
 * reply into a PatrolPromise; success delivers that result to the callback and fail delivers the
 * message.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PromiseStoreId;
import com.jh.business.net.returnDto.PatrolPromise;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取巡查规则当前处理状态列表
 *
 */
public abstract class PatrolRulesTask extends JHBaseTask {
	private PatrolPromise mResult; // 返回结果
	/**
	 * Used both to check the network and to read the offline error text, so it must not be null.
	 */
	private Context mContext;
	private IPatrolCallBack<PatrolPromise> mCallback;
	private static final String ERRMSG = "获取数据失败";

	public PatrolRulesTask(Context context,
			IPatrolCallBack<PatrolPromise> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract PromiseStoreId initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.GetRulesList();
			String objData = GsonUtil.format(initRequest());
			String jsonStr = client.request(url, objData);

			System.out.println("返回的门店数据为：" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolPromise.class);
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
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
