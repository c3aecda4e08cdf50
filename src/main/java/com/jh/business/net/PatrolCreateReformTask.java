/*
 * Submits a reform task. A subclass wraps a PatrolCreateReformParam in a PatrolBaseOutParam
 * through initRequest. doTask serializes that wrapper, sends it to the create-reform URL, prints
 * the reply and parses it into a PatrolCreateReformDto stored in mResult. success delivers that
 * stored reply to the callback. fail reaches the base class and then the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolCreateReformParam;
import com.jh.business.net.returnDto.PatrolCreateReformDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class PatrolCreateReformTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolCreateReformDto> mCallback;
	private PatrolCreateReformDto mResult;
	/**
	 * Used only when the shared web client is uninitialized; connectivity failures use a separate
	 * localized string instead.
	 */
	private static final String ERRMSG = "提交数据失败";

	public PatrolCreateReformTask(Context context,IPatrolCallBack<PatrolCreateReformDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	@Override
	public void doTask() throws JHException{
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(
						PatrolManagerContants.getCreateReformTaskUrl(), GsonUtil.format(initRequest()));
				System.out.println("提交返回数据为："+res);
				mResult = GsonUtil.parseMessage(res, PatrolCreateReformDto.class);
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
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public abstract PatrolBaseOutParam<PatrolCreateReformParam> initRequest();

	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
}
