/*
 * Loads the inspection options for patrols. A subclass supplies an AppId through initRequest,
 * which doTask serializes and sends to the inspect-options URL. The reply is printed and then
 * parsed into a PatrolInspectOptionsDto held in mResult. success gives that stored value to the
 * callback. fail passes the error to the base class before the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.AppId;
import com.jh.business.model.PatrolInspectOptionsDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 
 * 获取巡检检察项任务
 * 
 * @ClassName: PatrolInspectOptionsTask
 * 
 * @Description:  获取巡检检察项任务
 *
 */
public abstract class PatrolInspectOptionsTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolInspectOptionsDto> mCallback;
	private PatrolInspectOptionsDto mResult;
	private static final String ERRMSG = "获取巡检检察项数据失败";

	public PatrolInspectOptionsTask(Context context,IPatrolCallBack<PatrolInspectOptionsDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	@Override
	public void doTask() throws JHException{
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(
						PatrolManagerContants.getPatrolInspectOptionsUrl(), GsonUtil.format(initRequest()));
				// Output goes to standard output, not an Android log, and includes the whole
				// response body.
				System.out.println("执行了,结果为"+res);
				mResult = GsonUtil.parseMessage(res, PatrolInspectOptionsDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				// The stack trace is printed and the cause is dropped; callers only get ERRMSG.
				throw new JHException(ERRMSG);
			}
		}else {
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
		// The base class runs first, so its handling precedes the callback's.
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
}
