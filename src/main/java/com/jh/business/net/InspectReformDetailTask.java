/*
 * Fetches one reform-detail record as a JHBaseTask. A subclass builds the request in initRequest,
 * and doTask serializes it with GsonUtil and sends it to the inspect-reform-detail URL. The reply
 * is parsed into a PatrolInspectReformDetailDto and kept in mResult. success hands that stored
 * field to the callback, so it is null unless doTask has completed. fail informs the base class
 * and then the callback.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.net.params.InspectReformDetailParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class InspectReformDetailTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolInspectReformDetailDto> mCallback;
	private PatrolInspectReformDetailDto mResult;
	/**
	 * Replaces the text of an uninitialized web client exception, so callers see only this fixed
	 * message.
	 */
	private static final String ERRMSG = "获取执法详情失败";

	public InspectReformDetailTask(Context context,IPatrolCallBack<PatrolInspectReformDetailDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	@Override
	public void doTask() throws JHException{
		// Connectivity is checked before initRequest is called, so an offline run never builds a
		// request body.
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(
						PatrolManagerContants.getInspectReformDetailUrl(), GsonUtil.format(initRequest()));
				mResult = GsonUtil.parseMessage(res, PatrolInspectReformDetailDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		}else {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
	}
	
	@Override
	public void success(){
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public abstract PatrolBaseOutParam<InspectReformDetailParam> initRequest();

	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
}
