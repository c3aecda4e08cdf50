/*
 * Abstract task that submits a cooperation audit request and reports a ResBusinessLicenseDto to an
 * ICallBack. Subclasses supply the request through initRequest(). doTask() calls it when the task
 * runs, serializes it and posts it to the submitCooperateAudit URL. The parsed reply is kept in
 * mResult for success(). fail() uses the fixed ERRMSG when no message is given and passes
 * mIsNoNetWork, so the caller can tell a missing network from other errors.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqSubmitAuditDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class SubmitAuditTask extends JHBaseTask{
	private final String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateAudit";
	private Context mContext;
	private ICallBack<ResBusinessLicenseDto> mCallback;
	private ResBusinessLicenseDto mResult;
	private static final String ERRMSG = "提交审核失败";
	private boolean mIsNoNetWork = false;
	
	public SubmitAuditTask(Context context,ICallBack<ResBusinessLicenseDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	
	/**
	 * Called inside doTask() on each run, and only when a network is available, to build the
	 * request body.
	 */
	public abstract ReqSubmitAuditDto initRequest();
	
	@Override
	public void doTask() throws JHException {
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String reqStr = TextUtil.parseHttpVersionRequst(initRequest());
				String result = client.request(url, reqStr);
				mResult = GsonUtils.parseMessage(result, ResBusinessLicenseDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		} else {
			
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getResources().getString(R.string.errcode_network_unavailable));
		}
	}
	
	@Override
	public void fail(String obj) {
		super.fail(obj);
		if(mCallback != null){
			// Example: fail(null) or fail("") delivers ERRMSG, while fail("timeout") delivers
			// "timeout" unchanged.
			String msg = ERRMSG;
			if(!TextUtils.isEmpty(obj)){
				msg = obj;
			}
			mCallback.fail(msg,mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if(mCallback != null){
			mCallback.success(mResult);
		}
	}
	
}
