/*
 * Fetches the base data for patrol management from the rule-list endpoint. The subclass provides
 * an AppId through initRequest(), which doTask sends as JSON. The reply is parsed into a
 * PatrolRuleDto that is held until success() passes it to the callback, while fail() forwards the
 * message.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.AppId;
import com.jh.patrol.model.PatrolRuleDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：获取巡查管理的基础数据
 * 
 * @category com.jh.patrol.net
 * 
 */

public abstract class PatrolRuleTask extends JHBaseTask {
	private PatrolRuleDto mResult;
	private Context mContext;
	/**
	 * May be null; success and fail then do nothing beyond the base-class fail handling.
	 */
	private IPatrolCallBack<PatrolRuleDto> mCallback;
	private static final String ERRMSG ="获取巡查管理的基础数据失败";

	public PatrolRuleTask(Context context, IPatrolCallBack<PatrolRuleDto> callback) {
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
			String result = client.request(PatrolManagerContants.getPatrolRuleList(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolRuleDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取巡查管理的基础数据失败");
		}
		
	}

	/**
	 * Evaluated after the connectivity check and the client lookup, just before the request is
	 * sent.
	 */
	public abstract AppId initRequest();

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
