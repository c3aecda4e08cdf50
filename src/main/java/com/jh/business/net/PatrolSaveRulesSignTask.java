/*
 * Saves the signing state of patrol rules. doTask needs a network, serialises the
 * PatrolSaveRulesDto from initRequest, sends it to the rules sign URL and parses the reply as
 * PatrolSaveRules; success forwards that object and fail forwards the error text to the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolSaveRulesDto;
import com.jh.business.net.returnDto.PatrolSaveRules;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 保存规则签字信息
 *
 */
public abstract class PatrolSaveRulesSignTask extends JHBaseTask {
	private PatrolSaveRules mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolSaveRules> mCallback;
	private static final String ERRMSG = "获取数据失败";

	public PatrolSaveRulesSignTask(Context context,
			IPatrolCallBack<PatrolSaveRules> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract PatrolSaveRulesDto initRequest();

	@Override
	public void doTask() throws JHException {
		// The offline check comes first, so no body is built and no client is fetched without a
		// network.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.SaveRulesSignStatus();
			String objData = GsonUtil.format(initRequest());
			String jsonStr = client.request(url, objData);

			System.out.println("返回的门店数据为：" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolSaveRules.class);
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
