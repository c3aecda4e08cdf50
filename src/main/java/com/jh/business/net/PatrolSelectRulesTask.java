/*
 * Fetches the details of one rule. doTask checks the network, serialises the RulesSelect from
 * initRequest, sends it to the get-by-id URL and parses the reply into PatrolSelectPromise;
 * success gives that result to the callback and fail gives it the error message.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.RulesSelect;
import com.jh.business.net.returnDto.PatrolSelectPromise;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 规则详情
 *
 */
public abstract class PatrolSelectRulesTask extends JHBaseTask {
	/**
	 * Set by doTask and read by success; it stays null until a reply has been parsed.
	 */
	private PatrolSelectPromise mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolSelectPromise> mCallback;
	private static final String ERRMSG = "获取数据失败";

	public PatrolSelectRulesTask(Context context,
			IPatrolCallBack<PatrolSelectPromise> callback) {
		mContext = context;
		mCallback = callback;
	}

	/**
	 * Supplies the request body; called on every doTask run after the network check.
	 */
	public abstract RulesSelect initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.GetById();
			String objData = GsonUtil.format(initRequest());
			String jsonStr = client.request(url, objData);

			System.out.println("返回的门店数据为：" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolSelectPromise.class);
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
		// The base class sees the error before the callback, and the callback is optional.
		super.fail(errorMsg);
		if (null != mCallback) {
			mCallback.fail(errorMsg);
		}
	}
}
