/*
 * Submits the live-stream cooperation data held in a SubmitAddLiveListReq and returns the parsed
 * SubmitAddLiveListResp through an ICallBack. doTask() serializes the request, posts it to the
 * fixed submitCooperateLiveInfo URL and keeps the response in mRes. success() and fail() later
 * relay mRes or the error message to the callback. fail() passes the message on unchanged, and
 * mIsNoNetWork is true only when doTask() found no network.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.SubmitAddLiveListReq;
import com.jh.live.storeenter.dto.resp.SubmitAddLiveListResp;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public class SubmitAddLiveTask extends JHBaseTask {

	private Context mContext;
	private ICallBack<SubmitAddLiveListResp> mCallback;
	private SubmitAddLiveListResp mRes;

	private SubmitAddLiveListReq mReq;// 请求Dto
	
	private boolean mIsNoNetWork = false;

	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateLiveInfo";

	public SubmitAddLiveTask(Context context, SubmitAddLiveListReq req,ICallBack<SubmitAddLiveListResp> cb) {
		super();
		this.mReq=req;
		this.mContext = context;
		this.mCallback = cb;
	}


	@Override
	public void doTask() throws JHException {

		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();

				// The request is serialized when the task runs, not at construction, so changes
				// made to the mReq object in between are included.
				String req = TextUtil.parseHttpVersionRequst(mReq);
				String result = client.request(url, req);// 调用提交直播信息接口
				mRes = GsonUtils.parseMessage(result,
						SubmitAddLiveListResp.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException("请求异常");
			}
		} else {
			
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getResources().getString(R.string.errcode_network_unavailable));
		}

	}

	@Override
	public void success() {
		super.success();
		if (mCallback != null) {
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String obj) {
		// Both outcome methods notify the base class before the callback.
		super.fail(obj);
		if (mCallback != null) {
			mCallback.fail(obj,mIsNoNetWork);
		}
	}
}
