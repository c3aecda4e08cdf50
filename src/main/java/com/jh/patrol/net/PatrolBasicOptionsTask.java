/*
 * Fetches the patrol basic options, following the same flow as PatrolBaseTask: connectivity check,
 * POST of the subclass's AppId as JSON, then parsing into PatrolBasicOptionsDto. The parsed result
 * is kept in mResult until success delivers it to the callback, and fail forwards the message
 * after the base class handles it.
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
import com.jh.patrol.model.PatrolBasicOptionsDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolBasicOptionsTask extends JHBaseTask{
	private static final String ERRMSG = "获取巡查管理的基础数据失败";
	private IPatrolCallBack<PatrolBasicOptionsDto> mCallback;
	private Context mContext;
	private PatrolBasicOptionsDto mResult;
	
	public PatrolBasicOptionsTask(Context context,IPatrolCallBack<PatrolBasicOptionsDto> callback){
		mContext = context;
		mCallback = callback;
	}
	
	@Override
	public void doTask()throws JHException{
		// Without a network the task fails with the localized unavailable message before any
		// request is built.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient request = ContextDTO.getWebClient();
			String result = request.request(PatrolManagerContants.getPatrolBasicOptionsUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			// The raw reply is printed first, then parsed. mResult holds whatever
			// GsonUtil.parseMessage returns for it.
			mResult = GsonUtil.parseMessage(result, PatrolBasicOptionsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	};

	/**
	 * Supplies the request object, which is built fresh on each doTask run.
	 */
	public abstract AppId initRequest();
	
	
	/**成功回调方法**/
	public void success(){
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	/**失败回调方法**/
	public void fail(String errorMessage){
		super.fail(errorMessage);
		if(null != mCallback){
			mCallback.fail(errorMessage);
		}
	}
	
}
