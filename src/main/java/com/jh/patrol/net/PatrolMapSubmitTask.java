/*
 * Submits electronic scoring results on the task framework. doTask checks connectivity, posts the
 * JSON of the subclass's PatrolMapSubmitInit to the electronic save URL and parses the reply into
 * PatrolSubmitDto. success passes that DTO to the callback, and fail forwards the message.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolMapSubmitInit;
import com.jh.patrol.model.PatrolSubmitDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolMapSubmitTask  extends JHBaseTask{
	private static final String ERRMSG = "提交数据失败";
	private IPatrolCallBack<PatrolSubmitDto> mCallback;
	private Context mContext;
	private PatrolSubmitDto mResult;
	
	public PatrolMapSubmitTask(Context context,IPatrolCallBack<PatrolSubmitDto> callback){
		mContext = context;
		mCallback = callback;
	}
	
	public void doTask()throws JHException{
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient request = ContextDTO.getWebClient();
			// The body is whatever initRequest returns, serialized as it stands.
			String result = request.request(PatrolManagerContants.getPatrolOnLineSaveUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("提交返回数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolSubmitDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Only a missing web-client context is converted to the submit failure message.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	};

	/**
	 * Called once per doTask run to build the submission payload.
	 */
	public abstract PatrolMapSubmitInit initRequest();
	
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
