/*
 * Requests a list from the undertaking-add-list endpoint. A subclass supplies a PromiseStoreId
 * through initRequest, and doTask serializes it, sends it and parses the reply into a
 * PatrolAddPromise held in mResult. success passes that field to the callback. fail reports to the
 * base class before the callback. Without a network, doTask throws immediately with the localized
 * unavailable-network string.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PromiseStoreId;
import com.jh.business.net.returnDto.PatrolAddPromise;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolAddPromiseListTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolAddPromise> mCallback;
	private PatrolAddPromise mResult;
	private static final String ERRMSG = "获取数据失败";
	
	public PatrolAddPromiseListTask(Context context,IPatrolCallBack<PatrolAddPromise> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
 				// initRequest runs on every doTask call, so the body reflects subclass state at
 				// execution time, not at construction.
 				String res = client.request(PatrolManagerContants.GetUndertakingAddList(), GsonUtil.format(initRequest()));
				System.out.println("返回的门店数据为：" + res);
				mResult = GsonUtil.parseMessage(res, PatrolAddPromise.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
	  	}else{
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
	}
	
	@Override
	public void success() {
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	@Override
	public void fail(String errorMsg) {
		// The base class is notified first; a null callback is simply skipped, so the task can run
		// without a listener.
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
	
	public abstract PromiseStoreId initRequest();

}
