/*
 * Abstract task that loads a business's extended classification info. It takes the same request
 * type, ReqBusniessBaseInfo, as the base-info task, but calls a different endpoint and parses into
 * ResBusniessExInfo. Subclasses build the request in initRequest; doTask checks connectivity,
 * sends the request, and stores the parsed result for success to pass on, while fail forwards the
 * message and the no-network flag.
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
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetBusinessExInfoTask extends JHBaseTask{

	/**
	 * Public, unlike the base-info task's message. It is used both as the text of the
	 * uninitialized-client exception and as the fallback when fail receives a null or empty
	 * message.
	 */
	public static final String ERRMSG = "获取归类信息失败";
	private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress") 
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateBusExtInfo";

	private Context mContext;
	private boolean mIsNoNetWork = false;

	private ResBusniessExInfo mResult;
	private ICallBack<ResBusniessExInfo> mCallback;
	
	public GetBusinessExInfoTask(Context context, ICallBack<ResBusniessExInfo> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}


	@Override
	public void doTask() throws JHException {
		
		// Sets mIsNoNetWork before throwing so that fail, which runs later, reports this case as a
		// missing connection.
		if(!NetStatus.hasNet(mContext)){
			mIsNoNetWork = true;
			String noNetError = mContext.getString(R.string.errcode_network_unavailable);
			throw new JHException(noNetError);
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String resData = webClient.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(resData, ResBusniessExInfo.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(null != mCallback){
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
