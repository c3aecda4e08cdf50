/*
 * Fetches one page of the user's own letters from getMyStoreExposOne and parses the reply into
 * GetMyLetterResp. The request body is the GsonUtil JSON of the GetMyLetterReq given at
 * construction, wrapped under a requestDto key. success forwards the parsed reply, and fail gives
 * the callback a fixed message along with the no-network flag.
 */
package com.jh.supervisecom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.GetMyLetterReq;
import com.jh.supervisecom.entity.resp.GetMyLetterResp;
import com.jh.util.GsonUtil;

public class GetMyLetterTask extends JHBaseTask {

	private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/" + "getMyStoreExposOne";
	private Context mContext;
	private GetMyLetterReq mReq;
	private ICallBack<GetMyLetterResp> mCallback;
	private GetMyLetterResp mRes;
	private boolean mIsNoNetWork = false;
	
	public GetMyLetterTask(Context context,GetMyLetterReq req, ICallBack<GetMyLetterResp> callback) {
		mContext = context;
		mReq = req;
		mCallback = callback;
	}
	
	
	
	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			// The flag is set before throwing so fail can report the offline case.
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient jhClient = ContextDTO.getWebClient();
			// The body becomes {"requestDto": <request JSON>} before TextUtil wraps it.
			String paramStr = "{\"requestDto\":" + GsonUtil.format(mReq)+"}";
			paramStr = TextUtil.parseHttpVersionRequst(paramStr);
			String content = jhClient.request(url, paramStr);
			mRes = GsonUtil.parseMessage(content, GetMyLetterResp.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("请求异常");
		}
	}

	@Override
	public void success() {
		super.success();
		if(mCallback != null){
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(mCallback != null){
			// The incoming errorMessage is not passed on: the callback always receives 请求失败, and
			// isNoNetWork is what tells the offline case apart.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}

}
