/*
 * Fetches the inspection options that need reform. A subclass returns an
 * InspenctOptionForReformParam from initRequest, and doTask serializes it and sends it to the
 * options-for-reform URL. Unlike several sibling tasks, it parses the reply into an
 * InspenctOptionForReformListDto without printing it, and keeps the result in mResult. success
 * relays that field; fail informs the base class and then the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.net.params.InspenctOptionForReformParam;
import com.jh.business.net.returnDto.InspenctOptionForReformListDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolInspectOptionsForReformTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<InspenctOptionForReformListDto> mCallback;
	private InspenctOptionForReformListDto mResult;
	private static final String ERRMSG = "获取待整改检查项数据失败";

	public PatrolInspectOptionsForReformTask(Context context,IPatrolCallBack<InspenctOptionForReformListDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	@Override
	public void doTask() throws JHException{
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(
						PatrolManagerContants.getPatrolInspectOptionsForReformUrl(), GsonUtil.format(initRequest()));
				// Parsing writes mResult directly, so a later success call sees the most recent
				// reply.
				mResult = GsonUtil.parseMessage(res, InspenctOptionForReformListDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		}else {
			throw new JHException(mContext
					.getString(R.string.patrol_errcode_network_unavailable));
		}
	}
	
	@Override
	public void success(){
		// A null callback makes success a no-op; the parsed result stays in mResult.
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public abstract InspenctOptionForReformParam initRequest();

	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
}
