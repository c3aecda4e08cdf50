/*
 * Abstract task that fetches business license info. Unlike the other tasks here, it gets its
 * endpoint from HttpUtils.getBusinessLicense instead of a URL field. Subclasses build a
 * ReqBusinessLicenseDto in initRequest, and doTask sends it through the shared web client and
 * parses the reply into mResult. success forwards that result, and fail forwards the message
 * (ERRMSG when empty) plus the no-network flag.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetBusinessLicenseTask extends JHBaseTask{
	
	private static final String ERRMSG = "获取食品经营许可证失败";

	private Context mContext;
	private boolean mIsNoNetWork = false;

	private ResBusinessLicenseInfoDto mResult;
	private ICallBack<ResBusinessLicenseInfoDto> mCallback;
	
	public GetBusinessLicenseTask(Context context, 
			ICallBack<ResBusinessLicenseInfoDto> callback) {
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
			// The address is read from HttpUtils on every run, inside the try block and after the
			// connectivity check.
			String resData = webClient.request(HttpUtils.getBusinessLicense(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(resData, ResBusinessLicenseInfoDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The same ERRMSG text is also the fallback that fail uses for a null or empty
			// message.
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
	
	public abstract ReqBusinessLicenseDto initRequest();

}
