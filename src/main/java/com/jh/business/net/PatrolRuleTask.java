/*
 * Fetches the patrol rule list. doTask checks connectivity, turns the AppId built by a subclass's
 * initRequest into JSON, sends it to the rule list URL and parses the reply into a PatrolRuleDto
 * in mResult; success then passes mResult to the callback and fail passes the error text.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.AppId;
import com.jh.business.model.PatrolRuleDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 条件选择的请求
 *
 */
public abstract class PatrolRuleTask extends JHBaseTask {
	private PatrolRuleDto mResult; // 返回结果
	private Context mContext;
	private IPatrolCallBack<PatrolRuleDto> mCallback;
	private static final String ERRMSG = "获取巡查管理的基础数据失败";

	public PatrolRuleTask(Context context,
			IPatrolCallBack<PatrolRuleDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	public abstract AppId initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = PatrolManagerContants.getPatrolRuleList();
			// Called once per run, after the network check, so the request body is built fresh
			// each time.
			AppId objData = initRequest();
			String jsonStr = client.request(url, GsonUtil.format(objData));

			System.out.println("执行了,结果为" + jsonStr);
			mResult = GsonUtil.parseMessage(jsonStr, PatrolRuleDto.class);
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
