/*
 * Loads the two-level operate-type list for store base info from the store service and hands the
 * parsed StoreBaseInfoOprateRes to an ICallBack. doTask must run before success or fail: it checks
 * connectivity, sends the serialized request through the shared ContextDTO web client, and keeps
 * the parsed reply in mRes for success to forward. fail forwards the message and whether the
 * failure was a missing connection.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetBaseInfoOpreateReq;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public class GetBaseInfoOpreateTask extends JHBaseTask {
	
	private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getTwoLevelOperateTypeList";

	private Context mContext;
	/**
	 * Becomes true only on the no-connection path in doTask; an uninitialized web client still
	 * reports false.
	 */
	private boolean mIsNoNetWork = false;

	private GetBaseInfoOpreateReq req;
	private StoreBaseInfoOprateRes mRes;
	private ICallBack<StoreBaseInfoOprateRes> mCallback;
    
	public GetBaseInfoOpreateTask(Context context, GetBaseInfoOpreateReq req, 
    		ICallBack<StoreBaseInfoOprateRes> callback) {
    	this.mContext = context;
    	this.req = req;
    	this.mCallback = callback;
    }

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			String noNetError = mContext.getString(R.string.errcode_network_unavailable);
			throw new JHException(noNetError);
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String resData = webClient.request(url, TextUtil.parseHttpVersionRequst(req));
			mRes = GsonUtils.parseMessage(resData, StoreBaseInfoOprateRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("请求异常");
		}
	}
	
	@Override
	public void success() {
		super.success();
		if (null != mCallback) {
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		
		if (null != mCallback) {
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}
}
