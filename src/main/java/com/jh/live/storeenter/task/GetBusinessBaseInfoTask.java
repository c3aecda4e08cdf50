/*
 * Abstract task that loads a business's basic info; subclasses supply the request body through
 * initRequest, which doTask calls each time it builds the request. The reply is parsed into
 * mResult and handed to the callback by success. fail forwards the error with the no-network flag
 * and substitutes ERRMSG when the message is null or empty.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetBusinessBaseInfoTask extends JHBaseTask{
	
	private static final String ERRMSG = "获取商家基本信息失败";
	private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress") 
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateStoreBasicInfoOne";

	private Context mContext;
	private boolean mIsNoNetWork = false;

	private ResBusniessBaseInfo mResult;
	private ICallBack<ResBusniessBaseInfo> mCallback;
	
	public GetBusinessBaseInfoTask(Context context, 
			ICallBack<ResBusniessBaseInfo> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}


	@Override
	public void doTask() throws JHException {
		
		if(!NetStatus.hasNet(mContext)){
			mIsNoNetWork = true;
			String noNetError = mContext.getString(R.string.errcode_network_unavailable);
			throw new JHException(noNetError);
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			// initRequest is called here, after the connectivity check, so the request is built
			// only when a connection exists.
			String resData = webClient.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(resData, ResBusniessBaseInfo.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(null != mCallback){
			// TextUtils.isEmpty treats null and the empty string alike, so either is replaced by
			// ERRMSG before the callback sees it.
			if(TextUtils.isEmpty(errorMessage)){
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqBusniessBaseInfo initRequest();

}
