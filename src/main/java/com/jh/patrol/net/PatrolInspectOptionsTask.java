/*
 * Fetches the inspection check items from the inspect options URL on the task framework. A
 * subclass supplies an AppId, which is sent as JSON. The reply is parsed into
 * PatrolInspectOptionsDto and stored for success to deliver, while fail passes the error message
 * on to the callback.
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
import com.jh.patrol.model.PatrolInspectOptionsDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolInspectOptionsTask extends JHBaseTask{
	private static final String ERRMSG = "获取巡检检察项数据失败";
	private IPatrolCallBack<PatrolInspectOptionsDto> mCallback;
	private Context mContext;
	private PatrolInspectOptionsDto mResult;
	
	public PatrolInspectOptionsTask(Context context,IPatrolCallBack<PatrolInspectOptionsDto> callback){
		mContext = context;
		mCallback = callback;
	}
	
	public void doTask()throws JHException{
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient request = ContextDTO.getWebClient();
			// This is the same request pattern as the basic options tasks. Only the URL and the
			// result type differ.
			String result = request.request(PatrolManagerContants.getPatrolInspectOptionsUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolInspectOptionsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// A missing web-client context becomes ERRMSG, and the original exception is only
			// printed.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	};

	public abstract AppId initRequest();
	
	/**
	 * The callback may receive null if doTask never reached the parse step.
	 */
	public void success(){
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public void fail(String errorMessage){
		super.fail(errorMessage);
		if(null != mCallback){
			mCallback.fail(errorMessage);
		}
	}
	
}
