/*
 * Loads the basic option data for patrol management. A subclass returns an AppId from initRequest,
 * and doTask serializes it and sends it to the basic-options URL. The reply is printed and then
 * parsed into a PatrolBasicOptionsDto kept in mResult. success passes that field on, while fail
 * notifies the base class before the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.AppId;
import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolBasicOptionsTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolBasicOptionsDto> mCallback;
	private PatrolBasicOptionsDto mResult;
	private static final String ERRMSG = "获取巡查管理的基础数据失败";

	public PatrolBasicOptionsTask(Context context,IPatrolCallBack<PatrolBasicOptionsDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	@Override
	public void doTask() throws JHException{
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(
						PatrolManagerContants.getPatrolBasicOptionsUrl(), GsonUtil.format(initRequest()));
				// The raw reply is printed before parsing, so it appears on standard output even
				// if parsing yields nothing.
				System.out.println("执行了,结果为"+res);
				mResult = GsonUtil.parseMessage(res, PatrolBasicOptionsDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		}else {
			// Throwing here replaces any network request, and the message comes from the localized
			// resource, not ERRMSG.
			throw new JHException(mContext
					.getString(R.string.patrol_errcode_network_unavailable));
		}
	}
	
	@Override
	public void success(){
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public abstract AppId initRequest();

	@Override
	public void fail(String errorMsg) {
		// The base class handles the error first; listeners hear of it only when a callback was
		// given.
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
}
