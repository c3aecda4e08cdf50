/*
 * Fetches the undertaking list for a store. doTask posts the JSON of the PromiseStoreId from
 * initRequest to GetUndertakingList on the rip base, parses the reply into PatrolPromise and
 * stores it in mResult. success passes that stored object to the callback, so it depends on doTask
 * having run first. fail calls super.fail and then passes the error text to the callback.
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

public abstract class PatrolPromiseTask extends JHBaseTask {
	private static final String ERRMSG = "获取数据失败";
	private Context mContext;
	private IPatrolCallBack<PatrolPromise> mCallback;
	private PatrolPromise mResult;
	
	public PatrolPromiseTask(Context context, IPatrolCallBack<PatrolPromise> callBack) {
		mContext = context;
		mCallback = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// Offline, the task stops here, so initRequest is never called.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String r = webClient.request(PatrolManagerContants.GetUndertakingList(), GsonUtil.format(initRequest()));
			System.out.println("返回的门店数据为："+r);
			mResult = GsonUtil.parseMessage(r, PatrolPromise.class);
			return;
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void success() {
		// A null callback is allowed; the result is then simply not delivered.
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String error) {
		super.fail(error);
		if (null != mCallback) {
			mCallback.fail(error);
		}
	}
	
	public abstract PromiseStoreId initRequest();
}
