/*
 * Fetches the patrol basic options from the server on the task framework. doTask checks
 * connectivity, sends the JSON of the subclass-supplied AppId to the basic options URL and parses
 * the reply into mResult. success then hands mResult to the callback, while fail passes the error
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
import com.jh.patrol.model.PatrolBasicOptionsDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolBaseTask extends JHBaseTask{
	private static final String ERRMSG = "获取巡查管理的基础数据失败";
	private IPatrolCallBack<PatrolBasicOptionsDto> mCallback;
	private Context mContext;
	private PatrolBasicOptionsDto mResult;
	
	public PatrolBaseTask(Context context,IPatrolCallBack<PatrolBasicOptionsDto> callback){
		mContext = context;
		mCallback = callback;
	}
	
	/**
	 * mResult is written here and read in success, so success reports whatever this call parsed.
	 */
	public void doTask()throws JHException{
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient request = ContextDTO.getWebClient();
			String result = request.request(PatrolManagerContants.getPatrolBasicOptionsUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolBasicOptionsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	};

	/**
	 * Subclasses build the request body. It is serialized with GsonUtil.format exactly as
	 * returned.
	 */
	public abstract AppId initRequest();
	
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
